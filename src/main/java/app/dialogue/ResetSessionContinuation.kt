/*
 * Discards the current session and opens an active one for the unchanged language pair, then
 * clears the turns and re-subscribes to them.
 */
package app.dialogue

import com.quavador.feature.dialogue.DialogueViewModel
import kotlinx.coroutines.flow.update

suspend fun DialogueViewModel.resetSession() {
    // With no current session, nothing is deleted or reset.
    val sessionId = _uiState.value.currentSessionId ?: return
    repository.deleteSession(sessionId)
    val currentLangA = _uiState.value.langA
    val currentLangB = _uiState.value.langB
    val session = repository.getOrCreateActiveSession(currentLangA, currentLangB)
    _uiState.update { it.copy(turns = emptyList(), currentSessionId = session.id) }
    observeTurnsForCurrentSession()
}
