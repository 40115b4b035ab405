/*
 * Wraps a DialogueViewModel as a one-string callback: selectors 0 and 1 toggle a favorite, and any
 * other value deletes a session.
 */
package app.dialogue

import com.quavador.feature.dialogue.DialogueViewModel

class DialogueFavoriteAdapter(
    private val receiver: DialogueViewModel,
    val selector: Int
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        when (selector) {
            0 -> receiver.toggleFavorite(value)
            1 -> receiver.toggleFavorite(value)
            else -> receiver.deleteSession(value)
        }
    }
}
