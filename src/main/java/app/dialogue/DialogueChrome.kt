package app.dialogue

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The face-to-face bar's menu items (F2FRowContent). */
object DialogueChrome {
    @Composable
    fun dropdownMenuContent(
        onAction1: () -> Unit,
        onAction2: () -> Unit,
        onAction3: () -> Unit,
        expandedState: MutableState<Boolean>,
    ) {
        Column { DropdownMenuContent(onAction1, onAction2, onAction3, expandedState, 1)(this) }
    }
}
