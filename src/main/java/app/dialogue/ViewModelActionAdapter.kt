/*
 * Maps each zero-argument UI action to one view-model method chosen by selector, so one class
 * stands in for many callbacks. The receiver is typed Any and cast in each branch, so the selector
 * must match the kind of view model passed in, or the cast throws ClassCastException. Selectors
 * 0–3 target DialogueViewModel, 4–14 MemoViewModel, 15–16 LicenseViewModel, and 17 onward
 * SettingsViewModel.
 */
package app.dialogue

import com.quavador.feature.dialogue.DialogueViewModel
import com.quavador.feature.memo.MemoViewModel
import com.quavador.feature.settings.LicenseViewModel
import com.quavador.feature.settings.SettingsViewModel

class ViewModelActionAdapter(
    private val receiver: Any,
    val selector: Int
) : Function0<Unit> {
    override fun invoke() {
        // Selector is fixed at construction, so each instance makes the same single call every
        // time; any value above 28 or below 0 reaches the else branch and calls
        // cancelDeleteMtModel.
        when (selector) {
            0 -> (receiver as DialogueViewModel).toggleAutoSpeak()
            1 -> (receiver as DialogueViewModel).toggleAutoMode()
            2 -> (receiver as DialogueViewModel).dismissError()
            // Selector 3 reaches the same toggleAutoSpeak call as selector 0, and selector 14
            // makes the same history-sheet toggle as selector 8.
            3 -> (receiver as DialogueViewModel).toggleAutoSpeak()
            4 -> (receiver as MemoViewModel).onSelectAllHistory()
            5 -> (receiver as MemoViewModel).onDeselectAllHistory()
            6 -> (receiver as MemoViewModel).onDeleteSelectedHistory()
            7 -> (receiver as MemoViewModel).onNewRecording()
            8 -> (receiver as MemoViewModel).onToggleHistorySheet()
            9 -> (receiver as MemoViewModel).onToggleSource()
            10 -> (receiver as MemoViewModel).onToggleTranslation()
            11 -> (receiver as MemoViewModel).onRequestSummary()
            12 -> (receiver as MemoViewModel).clearQaHistory()
            13 -> (receiver as MemoViewModel).onPlayPause()
            14 -> (receiver as MemoViewModel).onToggleHistorySheet()
            15 -> (receiver as LicenseViewModel).onActivate()
            16 -> (receiver as LicenseViewModel).onClearLicense()
            17 -> (receiver as SettingsViewModel).cancelLlmDownload()
            18 -> (receiver as SettingsViewModel).dismissLlmDownloadStatus()
            19 -> (receiver as SettingsViewModel).clearLlmModel()
            20 -> (receiver as SettingsViewModel).clearLlmImportError()
            // Selectors 21–23 act on the Camplus model: they start or cancel its download, or
            // delete it.
            21 -> (receiver as SettingsViewModel).startCamplusDownload()
            22 -> (receiver as SettingsViewModel).cancelCamplusDownload()
            23 -> (receiver as SettingsViewModel).deleteCamplusModel()
            24 -> (receiver as SettingsViewModel).dismissImportResult()
            25 -> (receiver as SettingsViewModel).requestDeleteMtModel()
            26 -> (receiver as SettingsViewModel).clearMtImportError()
            27 -> (receiver as SettingsViewModel).reloadMtEngine()
            28 -> (receiver as SettingsViewModel).showDeleteMemoAudioConfirm()
            else -> (receiver as SettingsViewModel).cancelDeleteMtModel()
        }
    }
}
