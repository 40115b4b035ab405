/*
 * Same forwarding as speakContinuation, except the text arrives in a Ref.ObjectRef and its current
 * element is read at call time.
 */
package app.dialogue

import app.memo.speech.TtsAlignment
import com.quavador.feature.dialogue.DialogueViewModel
import kotlin.jvm.internal.Ref

@Suppress("unused")
suspend fun speakWithFallbackContinuation(
    model: DialogueViewModel,
    text: Ref.ObjectRef<String>,
    language: String,
    onFallback: TtsAlignment
) {
    model.speakWithFallback(text.element, language, onFallback)
}
