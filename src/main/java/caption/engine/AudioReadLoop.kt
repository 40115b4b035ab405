package caption.engine

import android.media.AudioRecord
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive

/**
 * Reads PCM frames from the recorder until the producer is cancelled.
 */
internal class AudioReadLoop(
    private val recorderRef: Ref.ObjectRef<AudioRecord?>,
    private val sampleBuffer: ShortArray,
) {
    suspend fun ProducerScope<ShortArray>.invokeLoop() {
        while (isActive) {
            // The recorder must already be assigned before this flow is collected. A read of zero
            // or a negative error code sends nothing.
            val n = recorderRef.element!!.read(sampleBuffer, 0, sampleBuffer.size)
            // Each frame is copied so downstream never aliases the shared read buffer.
            if (n > 0) trySend(sampleBuffer.copyOf(n))
        }
        awaitClose()
    }
}
