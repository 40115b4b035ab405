/*
 * Imports an ASR model into one slot. It marks the slot as importing and clears its error, then
 * runs ImportAsrFolderAction on the IO dispatcher. On success it stores the resulting path under a
 * per-slot preference key, resets the ASR engine, clears the flag and refreshes. On failure it
 * clears the flag and records the exception message.
 */
package app.settings

import android.net.Uri
import com.quavador.feature.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApplyAsrModelFile(slot: AsrModelSlot, uri: Uri, model: SettingsViewModel) {
    model.updateAsrSlot(slot) { state -> state.copy(isImporting = true, lastError = null) }
    val result = withContext(Dispatchers.IO) { ImportAsrFolderAction(slot, uri, model)() }
    result.onSuccess { file ->
        // Remember where the imported model of this slot lives
        when (slot) {
            AsrModelSlot.ZH_EN ->
                model.modelPreferences.prefs.edit().putString("zh_en_asr_dir", file.absolutePath).apply()
            AsrModelSlot.JA ->
                model.modelPreferences.prefs.edit().putString("ja_asr_dir", file.absolutePath).apply()
            AsrModelSlot.KO ->
                model.modelPreferences.prefs.edit().putString("ko_asr_dir", file.absolutePath).apply()
            AsrModelSlot.WHISPER ->
                model.modelPreferences.prefs.edit().putString("whisper_medium_dir", file.absolutePath).apply()
            // SenseVoice saves no directory, but still resets the engine and refreshes.
            AsrModelSlot.SENSEVOICE -> Unit
        }
        model.asrEngine.reset()
        model.updateAsrSlot(slot) { state -> state.copy(isImporting = false) }
        model.refresh()
    }.onFailure { e ->
        model.updateAsrSlot(slot) { state -> state.copy(isImporting = false, lastError = e.message) }
    }
}
