package app.settings

/** Progress of a licence activation as the licence screen shows it. */
enum class ActivationStatus { IDLE, LOADING, SUCCESS, ERROR }

/** The name LicenseViewModel uses for [ActivationStatus]. */
typealias LicenseLoadState = ActivationStatus
