/*
 * Reads frames from the recorder while the UI state stays RECORDING, and passes each frame to the
 * raw PCM buffer, the feature pipeline, voice detection and the audio channel.
 */
package app.memo

import android.media.AudioRecord

internal suspend fun AudioCaptureLoop(bufferSize: Int, viewModel: com.quavador.feature.memo.MemoViewModel, recorder: AudioRecord) {
    val buffer = ShortArray(bufferSize / 2)
    try {
        while (viewModel._uiState.value.recordingState == RecordingState.RECORDING) {
            val read = recorder.read(buffer, 0, buffer.size)
            if (read > 0) {
                val frame = buffer.copyOf(read)
                // The frame is copied again for spareBuffer, so processFrame below gets an array
                // of its own.
                viewModel.pcmBuffer.add(viewModel.audioPipeline.spareBuffer.process(frame.copyOf()))
                val featureFrame = viewModel.audioPipeline.processFrame(frame)
                val isVoice = viewModel.audioPipeline.detectVoice(featureFrame)
                val durationMs = viewModel._uiState.value.durationMs
                viewModel.accumulateVadSpan(featureFrame, isVoice, durationMs)
                viewModel.audioChannel.send(featureFrame)
            }
        }
    } finally {
        // This also runs on cancellation or a failed read, so the open voice span is flushed and
        // channel consumers see the channel close.
        viewModel.flushVadSpan(viewModel._uiState.value.durationMs)
        viewModel.audioChannel.close()
    }
}
