/*
 * Switches the target language in the same order as the source switch: stop a running controller,
 * then on a real change store, persist, report and request a rebuild keyed by the current source
 * language, not the new target.
 */
package app.captioning.ui

import app.captions.RecognizerRebuildRequest
import com.quavador.feature.captioning.ui.CaptionViewModel
import kotlinx.coroutines.CoroutineScope

public class SetTargetLanguageContinuation(private val viewModel: CaptionViewModel, private val code: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.isRunning.value) viewModel.controller.stop()
        val bus = viewModel.bus
        if (code != bus.tgtLang.value) {
            bus.tgtLang.value = code
            bus.prefs.getPrefs().edit().putString("caption_tgt_lang", code).apply()
            DialogueMenuLambdas.onTargetLanguageChanged(code)
            bus.translatedFlow.tryEmit(RecognizerRebuildRequest(bus.srcLang.value))
        }
    }
}
