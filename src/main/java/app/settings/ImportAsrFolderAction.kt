package app.settings

import android.net.Uri
import com.quavador.feature.settings.SettingsViewModel

/**
 * Imports the ASR model folder at [uri] into [slot] and returns the importer's result.
 */
class ImportAsrFolderAction(
    private val slot: AsrModelSlot,
    private val uri: Uri,
    private val model: SettingsViewModel,
) {
    /**
     * This action makes no dispatcher switch of its own and returns the importer's result
     * unchanged.
     */
    suspend operator fun invoke() = model.asrFolderImporter.importModelFromUri(uri, slot)
}
