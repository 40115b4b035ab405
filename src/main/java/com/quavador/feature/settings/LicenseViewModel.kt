/*
 * Holds licence screen state in a single flow. That state starts as Invalid with empty fields and
 * is then filled from the verifier's current result and device code. Editing the token resets the
 * status. Activation trims the token, sets LOADING and hands off to ActivateLicenseAction, and
 * clearing removes the stored licence.
 */
package com.quavador.feature.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.ActivateLicenseAction
import app.settings.LicenseLoadState
import app.settings.LicenseUiState
import com.quavador.core.common.LicenseResult
import com.quavador.core.common.LicenseVerifier
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LicenseViewModel @Inject constructor(
    val licenseVerifier: LicenseVerifier
) : ViewModel() {

    internal val _uiState = MutableStateFlow(
        LicenseUiState(
            currentResult = LicenseResult.Invalid,
            tokenInput = "",
            activationStatus = LicenseLoadState.IDLE,
            errorMessage = null,
            deviceCode = ""
        )
    )
    val uiState: StateFlow<LicenseUiState> = _uiState

    init {
        _uiState.update {
            // These values overwrite the placeholders, so observers may first see Invalid and an
            // empty device code.
            it.copy(currentResult = licenseVerifier.getCurrentResult(), deviceCode = licenseVerifier.deviceCode())
        }
    }

    fun onTokenInputChanged(value: String) {
        // Typing clears any earlier status or error, so a stale result never stays beside new
        // input.
        _uiState.update { it.copy(tokenInput = value, activationStatus = LicenseLoadState.IDLE, errorMessage = null) }
    }

    fun onActivate() {
        // Example: "  abc " is sent as "abc"; an all-space token returns with no state change.
        val token = _uiState.value.tokenInput.trim()
        if (token.isBlank()) return

        _uiState.update { it.copy(activationStatus = LicenseLoadState.LOADING) }
        viewModelScope.launch { ActivateLicenseAction(this@LicenseViewModel, token)() }
    }

    /** Called by the licence screen's activate button. */
    fun activateLicense() = onActivate()

    /**
     * The device code is kept, since it comes from the verifier and not from the stored licence.
     */
    fun onClearLicense() {
        licenseVerifier.clearLicense()
        _uiState.update {
            it.copy(
                currentResult = LicenseResult.Invalid,
                tokenInput = "",
                activationStatus = LicenseLoadState.IDLE,
                errorMessage = null
            )
        }
    }
}
