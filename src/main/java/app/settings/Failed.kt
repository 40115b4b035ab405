/*
 * Holds the text reason for a download status that failed.
 */
package app.settings

data class Failed(val reason: String) : DownloadStatus()
