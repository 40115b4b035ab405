/*
 * Passes the turn id to the repository's favorite toggle inside a coroutine on the view model's
 * scope.
 */
package app.dialogue

import androidx.lifecycle.viewModelScope
import com.quavador.feature.dialogue.DialogueViewModel
import kotlinx.coroutines.launch

private fun DialogueViewModel.toggleFavorite(turnId: String) {
    viewModelScope.launch {
        repository.toggleTurnFavorite(turnId)
    }
}
