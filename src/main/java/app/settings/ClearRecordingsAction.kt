package app.settings

import com.quavador.feature.settings.SettingsViewModel
import kotlinx.coroutines.flow.update
import java.io.File

/**
 * Deletes every `.wav` in `filesDir/memos/`, then marks the UI state as holding
 * no recordings.
 */
class ClearRecordingsAction(private val model: SettingsViewModel) {
    suspend operator fun invoke() {
        val memos = File(model.appContext.filesDir, "memos")
        if (memos.isDirectory) {
            // Only an exact lowercase "wav" extension matches, so "a.WAV" and files without a dot
            // are kept.
            memos.listFiles()
                ?.filter { it.name.substringAfterLast('.', "") == "wav" }
                ?.forEach { it.delete() }
        }
        // Runs even when the memos directory is missing.
        model._uiState.update { it.copy(recordingsBytes = 0L, hasRecordings = false) }
    }
}
