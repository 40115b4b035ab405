package app.compose.lambdas

import P2.h_2
import androidx.compose.runtime.MutableState
import model.Choice

/** Writes the callback argument into [state]; [kind] selects the expected argument type. */
internal class StateSetterLambda(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any {
    /**
     * The expected argument type depends on kind; a mismatched argument throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0, 3, 4, 5, 8 -> state.value = p1 as String
            // Kind 6 ignores the argument and flips the stored Boolean.
            6 -> state.value = !(state.value as Boolean)
            7 -> state.value = p1 as Choice
            1, 2 -> state.value = p1 as h_2
        }
        return Unit
    }
}
