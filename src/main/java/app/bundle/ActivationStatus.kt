package app.bundle

/** Download state of one model kind (ModelCache.getOrCreate). */
sealed class ActivationStatus {
    data object Idle : ActivationStatus()
    data object Starting : ActivationStatus()
}

/** The name the settings view model uses for [ActivationStatus]. */
typealias ModelDownloadState = ActivationStatus
