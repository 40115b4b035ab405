/*
 * Runs the view model's external model importer's importAll on the IO dispatcher and returns its
 * result to the suspending caller.
 */
package app.settings

import app.bundle.importAll
import com.quavador.feature.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExternalModelImportAction(private val viewModel: SettingsViewModel) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        viewModel.externalModelImporter.importAll()
    }
}
