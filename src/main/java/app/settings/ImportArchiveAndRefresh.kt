/*
 * Runs the archive copy on the IO dispatcher, then refreshes the settings model once the copy has
 * finished, back on the caller's context.
 */
package app.settings

import android.net.Uri
import app.model.BallState
import com.quavador.feature.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportArchiveAndRefresh(
    private val model: SettingsViewModel,
    private val ballState: BallState,
    private val uri: Uri,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            CopyModelArchive(model, ballState, uri)()
        }
        model.refresh()
    }
}
