/*
 * Feeds an audio file from a URI through the view model's recording pipeline. It puts the UI into
 * a processing state, stops playback and decodes the file on the default dispatcher. If decoding
 * fails it returns to idle with an error. Otherwise it clears the shared segment, PCM and
 * voice-span state on the view model, starts processing and consumption, switches to the recording
 * state, streams the samples to speech recognition and then calls onStopRecording.
 */
package app.memo

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.quavador.R
import com.quavador.feature.memo.MemoViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImportAudioLambda(
    val viewModel: MemoViewModel,
    val audioUri: Uri,
) {
    suspend fun run() {
        viewModel._uiState.update { it.copy(recordingState = RecordingState.PROCESSING, recordingDurationMs = 0L, liveText = "", dialogueSegments = emptyList(), hasAudioReady = false, error = null) }
        viewModel.stopPlayback()

        val samples = withContext(viewModel.dispatchers.defaultDispatcher) {
            DecodeAudioLambda(viewModel, audioUri).run()
        }

        // A null result and an empty array both count as failure, and the view model's buffers are
        // left untouched.
        if (samples == null || samples.isEmpty()) {
            viewModel._uiState.update { it.copy(recordingState = RecordingState.IDLE, error = viewModel.appContext.getString(R.string.memo_import_failed)) }
            return
        }

        // Reset accumulated state
        viewModel.accumulatedSegments.clear()
        viewModel.pcmBuffer.clear()
        viewModel.vadSpanAccumulator.clear()
        viewModel.collectedVadSpans.clear()
        // The span flag and start time are reset along with the lists, so a span left open earlier
        // cannot carry into the imported audio.
        viewModel.vadSpanActive = false
        viewModel.vadSpanStartMs = 0L

        withContext(viewModel.dispatchers.defaultDispatcher) { ProcessPcmLambda(viewModel).run() }
        viewModel.viewModelScope.launch(viewModel.dispatchers.ioDispatcher) { ConsumeAudioLambda(viewModel).run() }
        // Int.MAX_VALUE capacity makes the channel unbounded, so sends into it never suspend.
        viewModel.audioChannel = Channel(Int.MAX_VALUE)

        // Duration of 16 kHz samples in milliseconds
        val durationMs = samples.size * 1000L / 16000
        viewModel._uiState.update { it.copy(recordingState = RecordingState.RECORDING, recordingDurationMs = durationMs) }

        viewModel.launchAsrCollect()

        // This suspends until streaming returns, so onStopRecording runs only after every sample
        // has been handed to StreamAsrLambda.
        withContext(viewModel.dispatchers.defaultDispatcher) {
            StreamAsrLambda(samples, viewModel, durationMs).run()
        }

        viewModel.onStopRecording()
    }
}
