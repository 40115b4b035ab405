/*
 * Wipes one ASR slot's model from two places: the importer's directory for the slot and a fixed
 * folder under the app's files directory chosen by the slot's ordinal. It then nulls the slot's
 * stored path preference and resets the engine. The file deletions block, so callers run this off
 * the main thread.
 */
package app.settings

import com.quavador.feature.settings.SettingsViewModel
import java.io.File

// Deletes the slot's model folders, clears its stored directory preference and resets the ASR engine.
internal suspend fun asrModelFolderResetCoroutine(viewModel: SettingsViewModel, slot: AsrModel) {
    val importer = viewModel.asrFolderImporter
    importer.getModelDir(slot).deleteRecursively()
    val filesDir = importer.context.getFilesDir()
    // Ordinals 0 to 4 map to fixed folders, and 0 sits under asr/ rather than models/asr/. Any
    // other ordinal throws.
    when (slot.ordinal) {
        0 -> File(filesDir, "asr/zh-en")
        1 -> File(filesDir, "models/asr/ja")
        2 -> File(filesDir, "models/asr/ko")
        3 -> File(filesDir, "models/asr/whisper_base")
        4 -> File(filesDir, "models/asr/sensevoice")
        else -> throw NoWhenBranchMatchedException()
    }.deleteRecursively()
    // Slot 4 has no stored directory key, so only its folders are removed.
    when (slot.ordinal) {
        0 ->
            viewModel.modelPreferences
            .preferences()
            .edit()
            .putString("zh_en_asr_dir", null)
            .apply()
        1 ->
            viewModel.modelPreferences
            .preferences()
            .edit()
            .putString("ja_asr_dir", null)
            .apply()
        2 ->
            viewModel.modelPreferences
            .preferences()
            .edit()
            .putString("ko_asr_dir", null)
            .apply()
        3 ->
            viewModel.modelPreferences
            .preferences()
            .edit()
            .putString("whisper_medium_dir", null)
            .apply()
        4 -> Unit
        else -> throw NoWhenBranchMatchedException()
    }
    viewModel.asrEngine.reset()
    return
}
