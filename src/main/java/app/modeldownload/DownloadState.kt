package app.modeldownload

/** State of the first-run MT model gate (ModelDownloadViewModel.state). */
sealed class DownloadState

/** Nothing started yet: the gate offers download, file pick or limited mode. */
data object IdleState : DownloadState()

/** The MT model file is in place (found at start or downloaded). */
data object ReadyState : DownloadState()

/** The user chose to go on without the MT model. */
data object LimitedModeState : DownloadState()

/** A manually picked file was copied and passed the size check. */
data object PlacementVerifiedState : DownloadState()
