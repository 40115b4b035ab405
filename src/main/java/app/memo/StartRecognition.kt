package app.memo

import app.captioning.ui.CaptionFlowCollector2
import com.quavador.feature.memo.MemoViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Feeds the recording's audio channel through the ASR engine and collects the recognition results.
 */
class StartRecognition(
    private val viewModel: MemoViewModel,
) {
    suspend operator fun invoke() {
        val ref = kotlin.jvm.internal.Ref.IntRef()
        // With receiveAsFlow, each audio element reaches exactly one collector.
        val results = viewModel.asrEngine.transcribe(viewModel.audioChannel.receiveAsFlow())
        // This suspends until the result flow completes or the coroutine is cancelled.
        results.collect(CaptionFlowCollector2(2, viewModel, ref))
    }
}
