package app.settings

import com.quavador.core.common.LicenseResult

// ---------------------------------------------------------------------------
// UI state types
// ---------------------------------------------------------------------------

data class LicenseUiState(
    val currentResult: LicenseResult = LicenseResult.Invalid,
    val tokenInput: String = "",
    val activationStatus: ActivationStatus = ActivationStatus.IDLE,
    /** English error code (mapped to localized strings in UI layer). */
    val errorMessage: String? = null,
    val deviceCode: String = KmpPlatform.deviceCode,
)
