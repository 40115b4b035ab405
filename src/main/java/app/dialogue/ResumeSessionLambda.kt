/*
 * Resumes a stored session: when the repository returns it, the UI state is reset to no turns with
 * the session's languages and id, and only then are its turns observed; a null result leaves state
 * untouched.
 */
package app.dialogue

import com.quavador.feature.dialogue.DialogueViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ResumeSessionLambda(
    val viewModel: DialogueViewModel,
    val sessionId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dialogueSession = viewModel.repository.resumeSession(sessionId) ?: return
        viewModel._uiState.update {
            it.copy(
                turns = emptyList(),
                langA = dialogueSession.langA,
                langB = dialogueSession.langB,
                currentSessionId = dialogueSession.id
            )
        }
        viewModel.observeTurnsForCurrentSession()
    }
}
