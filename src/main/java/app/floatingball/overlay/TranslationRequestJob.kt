package app.floatingball.overlay

import app.dialogue.DialogueFlowCollector
import com.quavador.R
import com.quavador.floatingball.FloatingBallService
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

suspend fun translationRequestJob(
    svc: FloatingBallService,
    text: String,
    targetLang: String,
    doneState: BallState,
    onFirstResult: () -> Unit
) {
    val doneStateSet = Ref.BooleanRef()
    try {
        svc.clipTranslator.translate(text, targetLang)
            .collect(DialogueFlowCollector(svc, doneStateSet, doneState, onFirstResult, 1))
    } catch (e: CancellationException) {
        // Rethrown so that a cancelled job is never reported as a failed translation.
        throw e
    } catch (e: Throwable) {
        // On failure, make sure a terminal state is set
        if (!doneStateSet.element) {
            // Skipped if the collector already set a terminal state, so the done state is applied
            // at most once.
            doneStateSet.element = true
            svc.statusFlow.value = doneState
            onFirstResult()
        }
        // Show a failure message if no result text arrived
        if (svc.resultTextFlow.value.isBlank()) {
            // Only blank output is replaced; partial result text is kept.
            svc.resultTextFlow.value = svc.getString(R.string.ball_translation_failed)
        }
    }
}
