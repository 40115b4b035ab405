/*
 * Wraps a DialogueViewModel as a no-argument function that calls clearHistory whatever value
 * selector holds.
 */
package app.dialogue

import com.quavador.feature.dialogue.DialogueViewModel

class DialogueClearHistoryAction(
    private val receiver: DialogueViewModel,
    val selector: Int
) : Function0<Unit> {
    override fun invoke() {
        when (selector) {
            0 -> receiver.clearHistory()
            else -> receiver.clearHistory()
        }
    }
}
