/*
 * Feeds samples to the model in chunks, and each chunk is buffered, checked for speech, added to
 * the VAD span at its start offset and sent on the audio channel; afterwards it flushes the span
 * at endMs and closes the channel.
 */
package app.memo

import com.quavador.feature.memo.MemoViewModel

class PcmChunkPusher(
    val samples: ShortArray,
    val model: MemoViewModel,
    val endMs: Long
) {
    suspend operator fun invoke(): Boolean {
        val chunk = 3200
        var offset = 0
        var offsetMs = 0L
        while (offset < samples.size) {
            val end = minOf(offset + chunk, samples.size)
            val slice = samples.copyOfRange(offset, end)
            model.pcmBuffer.add(slice.copyOf())
            val hasSpeech = model.audioPipeline.detectSpeech(slice)
            model.accumulateVadSpan(slice, hasSpeech, offsetMs)
            model.audioChannel.send(slice)
            // Chunk length in milliseconds at 16 kHz
            val durationMs = slice.size * 1000L / 16000
            offset = end
            offsetMs += durationMs
        }
        model.flushVadSpan(endMs)
        return model.audioChannel.close(null)
    }
}
