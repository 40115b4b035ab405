/*
 * Holds a license verifier and an enabled flag; only these two become properties.
 */
package app.inference

import com.quavador.core.common.LicenseVerifier

class LicenseState(
    val licenseVerifier: LicenseVerifier,
    deviceCapabilityDetector: inference.LicenseClock,
    modelPreferences: ModelSettings,
    val enabled: Boolean,
)
