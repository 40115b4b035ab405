/*
 * Adapts an untyped callback to DialogueViewModel: selector 0 forwards a Boolean permission
 * result, and other selectors pass a String to deleteTurn.
 */
package app.dialogue

import com.quavador.feature.dialogue.DialogueViewModel

class DialogueTurnCallback(
    val model: DialogueViewModel,
    val selector: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (selector) {
            0 -> model.onMicPermissionResult(value as Boolean)
            else -> model.deleteTurn(value as String)
        }
    }
}
