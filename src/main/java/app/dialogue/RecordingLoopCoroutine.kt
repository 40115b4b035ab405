/*
 * Reads samples from an AudioRecord while the view model reports recording, passes each chunk
 * through the audio pipeline and appends the result to the shared recording buffer while holding
 * its lock.
 */
package app.dialogue

import android.media.AudioRecord
import com.quavador.feature.dialogue.DialogueViewModel

internal class RecordingLoopCoroutine(
    private val viewModel: DialogueViewModel,
    private val audioRecord: AudioRecord,
    private val bufferSize: Int,
) {
    suspend operator fun invoke() {
        // bufferSize is halved for the ShortArray, so 3200 gives 1600 samples and an odd size
        // rounds down.
        val buffer = ShortArray(bufferSize / 2)
        while (viewModel.isRecording) {
            val read = audioRecord.read(buffer, 0, buffer.size)
            // A negative count is an AudioRecord error code.
            if (read < 0) {
                break
            }
            if (read > 0) {
                // Trims the copy to the read count, so a short read does not pass samples left
                // over from an earlier read.
                val pcm = buffer.copyOf(read)
                val processed = viewModel.audioPipeline.process(pcm)
                synchronized(viewModel.recordingBuffer) {
                    for (element in processed) {
                        viewModel.recordingBuffer.add(element)
                    }
                }
            }
        }
    }
}
