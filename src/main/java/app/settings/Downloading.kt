/*
 * Holds a download's progress and source label as one DownloadStatus case.
 */
package app.settings

data class Downloading(
    val progress: Int,
    val sourceLabel: String,
) : DownloadStatus()
