/*
 * Handles text-to-speech initialisation. On success it sets the locale, attaches a progress
 * listener and speaks the text, flushing anything already queued. On failure it shuts the engine
 * down and resumes the waiting coroutine. Once speaking is queued, TtsUtteranceListener does the
 * resuming, and it shares the same Ref and continuation.
 */
package app.dialogue

import android.speech.tts.TextToSpeech
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import java.util.Locale

class TtsInitListener(
    private val continuation: Continuation<Unit>,
    private val ttsRef: Ref.ObjectRef<TextToSpeech?>,
    private val locale: Locale,
    private val text: String
) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status != TextToSpeech.SUCCESS) {
            ttsRef.element?.shutdown()
            continuation.resume(Unit)
            return
        }
        val tts = ttsRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property tts has not been initialized")
        tts.setLanguage(locale)
        tts.setOnUtteranceProgressListener(
            TtsUtteranceListener(ttsRef, continuation)
        )
        // The timestamp gives each call its own ID, and the progress listener does not read it.
        val utteranceId = "dialogue_${System.currentTimeMillis()}"
        val result = tts.speak(
            text,
            TextToSpeech.QUEUE_FLUSH,
            null as android.os.Bundle?,
            utteranceId
        )
        // This only resumes when queueing fails at once. Otherwise the waiting coroutine is
        // resumed later by the utterance listener.
        if (result == TextToSpeech.ERROR) {
            tts.shutdown()
            continuation.resume(Unit)
        }
    }
}
