package app.settings

/**
 * Progress of a settings download (LLM, CAM++): [Idle], [Downloading], [Ready] or [Failed].
 * DownloadStatus.Downloading(...) and DownloadStatus.Error(...) build the top-level cases.
 */
sealed class DownloadStatus {
    data object Idle : DownloadStatus()
    data object Ready : DownloadStatus()

    companion object {
        fun Downloading(progress: Int, sourceLabel: String): DownloadStatus = app.settings.Downloading(progress, sourceLabel)

        fun Error(msg: String): DownloadStatus = Failed(msg)
    }
}

/** ProgressFraction reads the progress as percent. */
val Downloading.percent: Int get() = progress
