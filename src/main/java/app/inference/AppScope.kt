/*
 * Groups a context, a license verifier and an enabled flag, and opens the private usage
 * preferences file only on first access.
 */
package app.inference

import android.content.Context
import android.content.SharedPreferences
import com.quavador.core.common.LicenseVerifier

public class AppScope(
    public val context: Context,
    public val licenseVerifier: LicenseVerifier,
    public val enabled: Boolean,
) {
    /**
     * Opening is deferred until value is read, so constructing AppScope does no disk work.
     */
    public val usagePrefs: Lazy<SharedPreferences> =
        lazy { context.getSharedPreferences("apex_usage_prefs", Context.MODE_PRIVATE) }
}
