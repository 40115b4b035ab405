/*
 * Forwards text, language and the TtsAlignment callback unchanged to
 * DialogueViewModel.speakWithFallback, suspending until that call returns.
 */
package app.dialogue

import app.memo.speech.TtsAlignment
import com.quavador.feature.dialogue.DialogueViewModel

@Suppress("unused")
suspend fun speakContinuation(
    model: DialogueViewModel,
    text: String,
    language: String,
    onFallback: TtsAlignment
) {
    model.speakWithFallback(text, language, onFallback)
}
