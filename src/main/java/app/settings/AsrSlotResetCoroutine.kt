/*
 * Runs the slot's folder wipe on the IO dispatcher. Then, back on the caller's context, it updates
 * the slot and refreshes the view model.
 */
package app.settings

import app.bundle.MappingFunction
import com.quavador.feature.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun asrSlotResetCoroutine(viewModel: SettingsViewModel, slot: AsrModel) {
    withContext(Dispatchers.IO) {
        asrModelFolderResetCoroutine(viewModel, slot)
    }
    viewModel.updateAsrSlot(slot, MappingFunction(27))
    viewModel.refresh()
    return
}
