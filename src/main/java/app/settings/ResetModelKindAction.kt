package app.settings

import app.model.BallState
import com.quavador.feature.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes one kind's installed model directory on the IO dispatcher, clears the
 * matching model state in the view model, then refreshes it.
 */
class ResetModelKindAction(private val kind: BallState, private val model: SettingsViewModel) {
    suspend operator fun invoke() {
        // Files are deleted on IO first, so the view model state is cleared only after the
        // directory is gone.
        withContext(Dispatchers.IO) { InstallModelAction(kind, model)() }
        when (kind) {
            BallState.MT -> model.confirmDeleteMtModel()
            BallState.LLM -> model.clearLlmModel()
            BallState.ASR_JA -> model.clearAsrSlot(AsrModelSlot.JA)
            BallState.ASR_KO -> model.clearAsrSlot(AsrModelSlot.KO)
            BallState.ASR_INTL -> model.clearAsrSlot(AsrModelSlot.WHISPER)
            // The other kinds have no view-model state beyond their folder.
            else -> Unit
        }
        // Runs last so the refresh reads state after the kind was cleared.
        model.refresh()
    }
}
