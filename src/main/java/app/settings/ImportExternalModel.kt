/*
 * Extracts a zip bundle from the Uri through the model's external importer on the IO dispatcher,
 * and returns whatever extract yields.
 */
package app.settings

import android.net.Uri
import app.bundle.ZipBundleExtractor
import com.quavador.feature.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportExternalModel(
    private val model: SettingsViewModel,
    private val uri: Uri,
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        ZipBundleExtractor(model.externalModelImporter, uri).extract()
    }
}
