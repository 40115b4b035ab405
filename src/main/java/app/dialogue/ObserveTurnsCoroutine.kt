/*
 * Collects the repository's turns for dialogueId into a kind 1 DialogueStateCollector, suspending
 * until that flow completes or the coroutine is cancelled.
 */
package app.dialogue

import com.quavador.feature.dialogue.DialogueViewModel
import app.ui.DialogueStateCollector

internal class ObserveTurnsCoroutine(
    private val viewModel: DialogueViewModel,
    private val dialogueId: String,
) {
    suspend operator fun invoke() {
        viewModel.repository.observeTurns(dialogueId)
            .collect(DialogueStateCollector(viewModel, 1))
    }
}
