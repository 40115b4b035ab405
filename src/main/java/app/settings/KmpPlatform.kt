package app.settings

/** Platform values used as defaults before the view model reads the real ones. */
object KmpPlatform {
    /** Empty until LicenseViewModel puts in LicenseVerifier.deviceCode(). */
    val deviceCode: String = ""
}
