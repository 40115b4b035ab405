/*
 * Serves as two completion callbacks that both ignore the Throwable argument. One shuts down a
 * text-to-speech engine held in a Ref, and the other resumes a suspended Unit continuation.
 */
package app.dialogue

import android.speech.tts.TextToSpeech
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class TtsCallbackAdapter(
    private val target: Any?,
    private val kind: Int
) : Function1<Throwable?, Unit> {
    // Kind 0 shuts the engine down; any other kind resumes the waiting coroutine.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Throwable?) {
        when (kind) {
            // A null engine throws rather than being skipped, so kind 0 must only run after the
            // Ref has been filled.
            0 -> ((target as Ref.ObjectRef<*>).element as TextToSpeech?
                ?: throw UninitializedPropertyAccessException("lateinit property tts has not been initialized")).shutdown()
            else -> (target as Continuation<Unit>).resume(Unit)
        }
    }
}
