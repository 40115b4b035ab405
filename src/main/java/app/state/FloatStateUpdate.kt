package app.state

import androidx.compose.runtime.MutableFloatState

/** Writes the chosen value into [state] (kind 1: the dialogue font scale from the font sheet). */
class FloatStateUpdate(private val state: MutableFloatState, private val kind: Int) : (Float) -> Unit {
    override fun invoke(value: Float) {
        state.floatValue = value
    }
}
