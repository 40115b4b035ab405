package app.bundle

/** Download state of one model kind (ModelCache.getOrCreate). */
sealed class ActivationStatus {
    data object Idle : ActivationStatus()
    data object Starting : ActivationStatus()
    data class Downloading(val percent: Int) : ActivationStatus()
    data class Failed(val message: String) : ActivationStatus()
}
