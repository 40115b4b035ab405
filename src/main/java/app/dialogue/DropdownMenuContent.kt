/*
 * Builds the three items of one of two dropdown menus, mapping the first, second and third action
 * to the first, second and third item in both menus. Each onClick handler is a StateResetAction
 * remembered with the action as its only key. It therefore keeps the expandedState it was first
 * built with until that action changes. Labels and leading icons come from fixed
 * DialogueScreenLambdas values, with a different set for each menu.
 */
package app.dialogue

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Wraps three shared actions into menu items. Every item closes over the same expandedState and
 * passes its own number, 0 to 5, to StateResetAction.
 */
internal class DropdownMenuContent(
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onThirdAction: () -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val kind: Int,
) {

    // Kind 0 fills the standard top bar menu, any other kind the face-to-face screen menu.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            0 -> {
                val kebab = onFirstAction
                val expanded = expandedState
                // Number 0 marks the first item of this menu; numbers 0 to 2 here and 3 to 5 below
                // never repeat, so each of the six items passes its own value.
                DropdownMenuItem(
                    text = DialogueScreenLambdas.RecordingOverlayLambda,
                    onClick = remember(kebab) {
                        StateResetAction(kebab, expanded, 0)
                    },
                    leadingIcon = DialogueScreenLambdas.InputBarLambda,
                )
                // Same pattern as the first item, with the second action and number 1.
                val forward = onSecondAction
                val expanded2 = expandedState
                DropdownMenuItem(
                    text = DialogueScreenLambdas.ErrorBannerLambda,
                    onClick = remember(forward) {
                        StateResetAction(forward, expanded2, 1)
                    },
                    leadingIcon = DialogueScreenLambdas.PromptDialogLambda,
                )
                // Third item: the third action with number 2.
                val copy = onThirdAction
                val expanded3 = expandedState
                DropdownMenuItem(
                    text = DialogueScreenLambdas.MainStatsLambda,
                    onClick = remember(copy) {
                        StateResetAction(copy, expanded3, 2)
                    },
                    leadingIcon = DialogueScreenLambdas.BubbleLambda,
                )
            }

            else -> {
                // Same three actions in the same order, but with other label and icon lambdas and
                // numbers 3 to 5.
                val f2fKebab = onFirstAction
                val f2fExpanded = expandedState
                DropdownMenuItem(
                    text = DialogueScreenLambdas.PermissionLambda,
                    onClick = remember(f2fKebab) {
                        StateResetAction(f2fKebab, f2fExpanded, 3)
                    },
                    leadingIcon = DialogueScreenLambdas.ExportLambda,
                )
                val f2fForward = onSecondAction
                val f2fExpanded2 = expandedState
                DropdownMenuItem(
                    text = DialogueScreenLambdas.SettingsLambda,
                    onClick = remember(f2fForward) {
                        StateResetAction(f2fForward, f2fExpanded2, 4)
                    },
                    leadingIcon = DialogueScreenLambdas.MenuLambda,
                )
                val f2fCopy = onThirdAction
                val f2fExpanded3 = expandedState
                DropdownMenuItem(
                    text = DialogueScreenLambdas.HintLambda,
                    onClick = remember(f2fCopy) {
                        // The last item passes 5, the highest number either menu uses.
                        StateResetAction(f2fCopy, f2fExpanded3, 5)
                    },
                    leadingIcon = DialogueScreenLambdas.StatusLambda,
                )
            }
        }
    }
}
