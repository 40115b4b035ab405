/*
 * Three possible outcomes of a license check; only Valid carries a tier string.
 */
package com.quavador.core.common

/** License verification result. */
sealed class LicenseResult {
    data class Valid(val tier: String) : LicenseResult()
    object Expired : LicenseResult()
    object Invalid : LicenseResult()
}
