package app.settings

import com.quavador.core.common.LicenseResult
import com.quavador.feature.settings.LicenseViewModel
import kotlinx.coroutines.flow.update

/**
 * Activates a license token and stores the verifier's result; an expired or invalid
 * token sets an error key that the UI maps to a localized message.
 */
class ActivateLicenseAction(private val model: LicenseViewModel, private val tokenInput: String) {
    /**
     * The token is passed exactly as typed.
     */
    suspend operator fun invoke() {
        val result = model.licenseVerifier.activateLicense(tokenInput)
        // The copy keeps tokenInput and deviceCode, so the entered token and the device code stay
        // on screen.
        model._uiState.update {
            it.copy(
                currentResult = result,
                activationStatus = when (result) {
                    is LicenseResult.Valid -> ActivationStatus.SUCCESS
                    // Expired and Invalid both give ERROR; only errorMessage tells them apart.
                    LicenseResult.Expired -> ActivationStatus.ERROR
                    LicenseResult.Invalid -> ActivationStatus.ERROR
                },
                errorMessage = when (result) {
                    is LicenseResult.Valid -> null
                    // These keys must match the ones handled in localizeErrorMessage.
                    LicenseResult.Expired -> "license_expired"
                    LicenseResult.Invalid -> "license_invalid"
                },
            )
        }
    }
}
