/*
 * Progress state for either a network download or a local copy (isCopying), holding a whole-number
 * percentage and an optional source label.
 */
package app.modeldownload

data class DownloadProgress(
    val progress: Int,
    val isCopying: Boolean = false,
    val sourceName: String = "",
) : DownloadState() {
    /** Positional form used by ModelDownloadViewModel: (isCopying, sourceName, progress). */
    constructor(isCopying: Boolean, sourceName: String, progress: Int) : this(progress, isCopying, sourceName)

    override fun toString(): String =
        "Downloading(progress=$progress, isCopying=$isCopying, sourceName=$sourceName)"
}
