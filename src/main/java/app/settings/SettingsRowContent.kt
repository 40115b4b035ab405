package app.settings

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.dialogue.StateResetAction
import components.ImportLabel

/**
 * Text button content for two rows. Constructor argument order sets id: state first gives 1,
 * onClick first gives 0.
 */
class SettingsRowContent private constructor(
    @JvmField val id: Int,
    @JvmField val state: MutableState<*>,
    @JvmField val onClick: () -> Unit,
) : Function2<Any?, Any?, Any?> {

    constructor(state: MutableState<*>, onClick: () -> Unit) : this(1, state, onClick)

    constructor(onClick: () -> Unit, state: MutableState<*>) : this(0, state, onClick)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (id) {
            // CamplusEntryRow (SettingsScreen.kt:1615)
            0 -> runComposable(o, o1) {
                val onClick = this.onClick
                // The click action is rebuilt only when onClick changed or nothing is
                // remembered yet. Otherwise recompositions reuse the same instance. This
                // row keys on onClick alone.
                TextButton(
                    // The two rows pass different ids to StateResetAction.
                    onClick = remember(onClick) { StateResetAction(onClick, this.state, 14) } as () -> Unit,
                    content = SettingsScreenLambdas.entryButtonLabel,
                )
            }
            // ImportRow (ImportRow.kt:115)
            else -> runComposable(o, o1) {
                val state = this.state
                val onClick = this.onClick
                // This row rebuilds when either state or onClick changes.
                TextButton(
                    onClick = remember(state, onClick) { StateResetAction(onClick, state, 17) } as () -> Unit,
                    content = ImportLabel.content,
                )
            }
        }
        return Unit
    }

    // Runs content with the composer and change flags handed to this compiled composable lambda.
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }
}
