/*
 * Holds a payload and, when run is awaited, hands it to the view model's auto-mode processing.
 */
package app.dialogue

import com.quavador.feature.dialogue.DialogueViewModel

class AutoModeSuspendLambda(
    private val viewModel: DialogueViewModel,
    private val payload: ShortArray
) {
    suspend fun run() {
        viewModel.processAutoMode(payload)
    }
}
