/*
 * Suspend block that processes one recorded turn: auto mode hands only the PCM samples to the view
 * model, otherwise the transcript goes with them.
 */
package app.dialogue

import com.quavador.feature.dialogue.DialogueViewModel
import kotlinx.coroutines.CoroutineScope

class ProcessTurnSuspendLambda(
    val autoMode: Boolean,
    val model: DialogueViewModel,
    val pcmSamples: ShortArray,
    val transcript: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (autoMode) {
            model.processAutoMode(pcmSamples)
        } else {
            model.processManualMode(transcript, pcmSamples)
        }
    }
}
