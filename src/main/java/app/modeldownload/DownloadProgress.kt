package app.modeldownload

/**
 * isCopying marks a local file copy rather than a network download. sourceName stays empty while
 * copying.
 */
data class DownloadProgress(
    val progress: Int,
    val isCopying: Boolean = false,
    val sourceName: String = "",
) : DownloadState() {
    override fun toString(): String =
        "Downloading(progress=$progress, isCopying=$isCopying, sourceName=$sourceName)"
}
