/*
 * Supplies the four buttons of the settings delete dialogs as compiled composable lambdas, chosen
 * by kind: 0 and 2 confirm deleting memo recordings or the MT model, while 1 and 3 dismiss. Each
 * branch hands the incoming composer and change flags to runComposable, which draws a TextButton
 * with a fixed label from ButtonLabels. Each click handler is held by remember keyed on the view
 * model.
 */
package app.settings

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.dialogue.ViewModelActionAdapter
import com.quavador.feature.settings.SettingsViewModel

/**
 * Any kind other than 0, 1 or 2 falls to the else branch, so it yields the MT-model dismiss
 * button.
 */
class DeleteDialogButton(
    @JvmField val model: SettingsViewModel,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * composer must be a Composer and flag an Int, or the casts in runComposable throw
     * ClassCastException.
     */
    override fun invoke(composer: Any?, flag: Any?): Any? {
        when (kind) {
            // Confirm button of the delete-recordings dialog (SettingsComponents.settingsScreen)
            0 -> runComposable(composer, flag) {
                val vm = model
                // Keyed on vm, remember keeps one handler across recompositions and builds a new
                // one only when a different view model arrives.
                TextButton(
                    onClick = remember(vm) { ViewModelActionRef(1, vm) },
                    content = ButtonLabels.deleteMemoAudio,
                )
            }
            // Dismiss button of the delete-recordings dialog
            1 -> runComposable(composer, flag) {
                val vm2 = model
                TextButton(
                    onClick = remember(vm2) { ViewModelActionRef(2, vm2) },
                    content = ButtonLabels.cancelMemoAudio,
                )
            }
            // Confirm button of the MT-model delete dialog
            2 -> runComposable(composer, flag) {
                val vm3 = model
                // Only this button takes the theme's error colour for its label.
                TextButton(
                    onClick = remember(vm3) { ViewModelActionRef(4, vm3) },
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                    content = ButtonLabels.deleteMtModel,
                )
            }
            // Dismiss button of the MT-model delete dialog
            else -> runComposable(composer, flag) {
                val vm4 = model
                TextButton(
                    onClick = remember(vm4) { ViewModelActionAdapter(vm4, 29) },
                    content = ButtonLabels.cancelMtModel,
                )
            }
        }
        // Function2 must return a value, so Unit is returned once the button has been drawn.
        return Unit
    }

    // Runs content with the composer and change flags handed to this compiled composable lambda.
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }
}
