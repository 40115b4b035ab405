/*
 * Suspend block that speaks text through the view model's fallback speech path using the request's
 * speakerId, leaving turn and job state alone.
 */
package app.dialogue

import app.voice.VoiceOptions
import com.quavador.feature.dialogue.DialogueViewModel
import kotlinx.coroutines.CoroutineScope

class SpeakWithFallbackLambda(
    val viewModel: DialogueViewModel,
    val speakRequest: ConversationState,
    val text: String,
    val voiceOptions: VoiceOptions,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.speakWithFallback(speakRequest.speakerId, text, voiceOptions)
    }
}
