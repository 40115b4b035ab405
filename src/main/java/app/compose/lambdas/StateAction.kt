package app.compose.lambdas

import androidx.compose.runtime.MutableState

/**
 * Sets a screen flag: kind 11 toggles it (the dialogue history panel), 12 shows it (the font
 * sheet), any other kind (10, 17) clears it.
 */
class StateAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = when (kind) {
            11 -> !state.value
            12 -> true
            else -> false
        }
    }
}
