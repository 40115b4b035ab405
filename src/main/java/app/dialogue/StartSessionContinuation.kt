/*
 * Starts a new repository session for the current language pair, then clears the shown turns and
 * stores the new session id.
 */
package app.dialogue

import androidx.lifecycle.viewModelScope
import com.quavador.feature.dialogue.DialogueViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun DialogueViewModel.startSession() {
    viewModelScope.launch {
        val state = _uiState.value
        val session = repository.startNewSession(state.langA, state.langB)
        _uiState.update {
            it.copy(
                turns = emptyList(),
                currentSessionId = session.id
            )
        }
        // Runs only after the state already holds the new session id.
        observeTurnsForCurrentSession()
    }
}
