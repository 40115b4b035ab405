/*
 * Switches the source language: a running controller is stopped first, and then, only if the code
 * differs from the current one, the code is stored on the bus, saved under "caption_src_lang",
 * reported to the menu, and a recognizer rebuild is requested for it.
 */
package app.captioning.ui

import app.captions.RecognizerRebuildRequest
import com.quavador.feature.captioning.ui.CaptionViewModel
import kotlinx.coroutines.CoroutineScope

public class SetSourceLanguageContinuation(private val viewModel: CaptionViewModel, private val code: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.isRunning.value) viewModel.controller.stop()
        val bus = viewModel.bus
        if (code != bus.srcLang.value) {
            bus.srcLang.value = code
            bus.prefs.getPrefs().edit().putString("caption_src_lang", code).apply()
            DialogueMenuLambdas.onSourceLanguageChanged(code)
            bus.translatedFlow.tryEmit(RecognizerRebuildRequest(code))
        }
    }
}
