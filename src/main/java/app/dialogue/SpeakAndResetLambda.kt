package app.dialogue

import app.voice.VoiceOptions
import com.quavador.feature.dialogue.DialogueViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update

class SpeakAndResetLambda(
    val viewModel: DialogueViewModel,
    val speakRequest: ConversationState,
    val text: String,
    val voiceOptions: VoiceOptions,
    val turnId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The finally block also runs on failure or cancellation, so the markers below are handled
        // either way.
        try {
            viewModel.speakWithFallback(speakRequest.fallbackSpeakerId, text, voiceOptions)
        } finally {
            // Only clear the speaking marker if this turn is still the one being spoken.
            if (viewModel.speakingTurnId == turnId) {
                viewModel.speakingTurnId = null
                viewModel._uiState.update { it.copy(speakingTurnId = null) }
            }
            // speakJob is set to null only while it is this turn's job and still reports active. A finished job
            // keeps its reference.
            val speakJob = viewModel.speakJob
            if (speakJob != null && speakJob.isActive && speakJob === scope.coroutineContext[Job]) {
                viewModel.speakJob = null
            }
        }
    }
}
