/*
 * Ends a spoken utterance by shutting down the shared engine and resuming the suspended coroutine,
 * whether playback finishes or fails.
 */
package app.dialogue

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class TtsUtteranceListener(
    private val ttsRef: Ref.ObjectRef<TextToSpeech?>,
    private val continuation: Continuation<Unit>
) : UtteranceProgressListener() {
    /**
     * Nothing happens on start; only completion or an error ends the wait.
     */
    override fun onStart(utteranceId: String?) {}
    override fun onDone(utteranceId: String?) {
        (ttsRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property tts has not been initialized")).shutdown()
        // The engine is shut down before the coroutine resumes, so code after the wait finds it
        // already released.
        continuation.resume(Unit)
    }
    override fun onError(utteranceId: String?) {
        (ttsRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property tts has not been initialized")).shutdown()
        continuation.resume(Unit)
    }
}
