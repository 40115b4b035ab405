package app.settings

import android.net.Uri
import com.quavador.feature.settings.SettingsViewModel

/**
 * Single-argument settings callbacks, selected by [actionKind]:
 * 0 = setUiLocale(value as String?)
 * 1 = setBallTargetLang(value as String)
 * 2 = cleanup days (Int: <0 disables auto-cleanup, else enables it with that many days)
 * 3 = importZipBundle (Uri?, null ignored)
 * 4 = importMtFile (Uri?, null ignored)
 * any other = importLlmFile (Uri?, null ignored)
 */
class SettingsActionHandler(
    private val viewModel: SettingsViewModel,
    private val actionKind: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (actionKind) {
            0 -> viewModel.setUiLocale(arg as String?)
            // Unlike kind 0, a null here throws.
            1 -> viewModel.setBallTargetLang(arg as String)
            2 -> {
                val v = arg as Int
                // Negative only disables and leaves the stored days alone; zero or more enables,
                // for example 7 enables with 7 days.
                if (v < 0) viewModel.setAutoCleanupEnabled(false)
                else {
                    viewModel.setAutoCleanupEnabled(true)
                    viewModel.setCleanupDays(v)
                }
            }
            // A wrong argument type throws ClassCastException; a null Uri does nothing.
            3 -> (arg as Uri?)?.let { viewModel.importZipBundle(it) }
            4 -> (arg as Uri?)?.let { viewModel.importMtFile(it) }
            else -> (arg as Uri?)?.let { viewModel.importLlmFile(it) }
        }
    }
}
