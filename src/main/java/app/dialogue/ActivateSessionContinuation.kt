package app.dialogue

import com.quavador.feature.dialogue.DialogueViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun DialogueViewModel.activateSession(scope: CoroutineScope) {
    val current = _uiState.value
    val session = repository.getOrCreateActiveSession(current.langA, current.langB)
    // The UI adopts the session's stored pair, which may differ from the requested one.
    // Auto-mode support is checked against that stored pair.
    _uiState.update { it.copy(langA = session.langA, langB = session.langB, currentSessionId = session.id, isAutoModeSupported = supportsAutoMode(session.langA, session.langB)) }
    observeTurnsForCurrentSession()
    // Not awaited: activateSession returns before the sync finishes.
    scope.launch(dispatchers.defaultDispatcher) { applySessionLanguage(session) }
}
