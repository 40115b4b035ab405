package app.floatingball.overlay

import app.dialogue.DialogueFlowCollector
import com.quavador.R
import com.quavador.floatingball.FloatingBallService
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

suspend fun translationRequestJob(
    svc: FloatingBallService,
    effSrc: String,
    effTgt: String,
    errorState: BallState,
    resetStatus: () -> Unit
) {
    val succeeded = Ref.BooleanRef()
    try {
        svc.clipTranslator.translate(effSrc, effTgt)
            .collect(DialogueFlowCollector(svc, succeeded, errorState, resetStatus, 1))
    } catch (e: CancellationException) {
        // Rethrown so that a cancelled job is never reported as a failed translation.
        throw e
    } catch (e: Throwable) {
        // On failure, make sure a terminal state is set
        if (!succeeded.element) {
            // Skipped if the collector already set a terminal state, so the error state is applied
            // at most once.
            succeeded.element = true
            svc.statusFlow.value = errorState
            resetStatus()
        }
        // Show a failure message if no result text arrived
        if (svc.resultTextFlow.value.isBlank()) {
            // Only blank output is replaced; partial result text is kept.
            svc.resultTextFlow.value = svc.getString(R.string.ball_translation_failed)
        }
    }
}
