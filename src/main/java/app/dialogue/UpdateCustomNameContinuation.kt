/*
 * Launches a coroutine on the view model's scope that hands the turn id and new custom name to the
 * repository.
 */
package app.dialogue

import androidx.lifecycle.viewModelScope
import com.quavador.feature.dialogue.DialogueViewModel
import kotlinx.coroutines.launch

private fun DialogueViewModel.updateCustomName(turnId: String, customName: String) {
    viewModelScope.launch {
        repository.updateTurnCustomName(turnId, customName)
    }
}
