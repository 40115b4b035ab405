/*
 * Wraps one no-argument action as a one-argument callback; caseIndex picks the type the input is
 * cast to before the action runs, and a wrong input type fails that cast.
 */
package app.dialogue

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.geometry.Offset
import androidx.sqlite.SQLiteStatement

class ActionCallbackLambda(
    val caseIndex: Int,
    val onAction: Function0<*>
) : Function1<Any?, Any?> {
    override fun invoke(
        input: Any?,
    ): Any? = when (caseIndex) {
        0 -> {
            val value: SwipeToDismissBoxValue = input as SwipeToDismissBoxValue
            val dismissed: Boolean
            // Only an end-to-start swipe runs the action and returns true, so the other swipe
            // values are refused.
            if (value === SwipeToDismissBoxValue.EndToStart) {
                onAction.invoke()
                dismissed = true
            } else {
                dismissed = false
            }
            dismissed
        }

        1 -> {
            input as KeyboardActionScope
            onAction.invoke()
            Unit
        }

        2, 3, 4, 5 -> {
            val offset: Offset = input as Offset
            onAction.invoke()
            Unit
        }

        else -> {
            input as SQLiteStatement
            // Unlike the other cases, this returns whatever the action itself returns.
            onAction.invoke()
        }
    }
}
