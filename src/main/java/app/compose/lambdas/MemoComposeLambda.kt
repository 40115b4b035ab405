/*
 * Runs one of three bodies, chosen by kind, behind a single two-argument function type. The bodies
 * read target, payload and state, cast to whatever each kind expects. Kinds 0 and 2 take p1 as a
 * Composer and p2 as change flags and emit UI through runComposable. Kind 1 takes a speaker name
 * and a flag, forwards them to the view model, then clears state. Every kind writes to the shared
 * MutableState in state, and any kind other than 0 to 2 returns Unit without doing anything.
 */
package app.compose.lambdas

import app.memo.MemoComposableSingletons
import app.memo.MemoUiState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AssistChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.quavador.feature.memo.MemoViewModel

/**
 * Several two-argument lambda bodies sharing one class; [kind] selects the body.
 */
class MemoComposeLambda : (Any?, Any?) -> Any? {
    /**
     * Selects the body in invoke: 0 draws a chip, 1 updates a speaker label and 2 draws the input
     * row.
     */
    val kind: Int
    /**
     * Its type depends on kind: a Modifier for 0, a MemoViewModel for 1 and a MemoUiState for 2.
     */
    val target: Any?
    val payload: Any?
    val state: Any?

    constructor(
        kind: Int,
        state: MutableState<*>?,
        target: Any?,
        payload: Any?,
    ) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.state = state
    }

    /**
     * Stores the same four fields as the first constructor, but takes them in a different order
     * and accepts state untyped.
     */
    constructor(target: Any?, state: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.state = state
        this.payload = payload
    }

    /**
     * The casts to MutableState<...> are unchecked, so a wrong element type is not caught where
     * the cast is made.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Here payload is the chip label and state is a Boolean flag.
            0 -> runComposable(p1 as Composer, p2 as Int) {
                Box(target as Modifier, contentAlignment = Alignment.Center) {
                    AssistChip(
                        onClick = remember { { (state as MutableState<Boolean>).value = true } },
                        label = { Text(payload as String) },
                        modifier = Modifier.fillMaxWidth(),
                        trailingIcon = CustomLanguagePickerSingletons.trailingIcon,
                    )
                }
            }
            1 -> {
                val speakerName = p1 as String
                val flag = p2 as Boolean
                val memoVm = target as MemoViewModel
                val speakerId = payload as String
                // speakerId comes from payload, while the name and flag come from the call
                // arguments.
                memoVm.onSetSpeakerLabel(speakerId, speakerName, flag)
                (state as MutableState<String?>).value = null
                // Returns Unit explicitly so this branch gives the same result as the others.
                Unit
            }
            2 -> runComposable(p1 as Composer, p2 as Int) {
                val rowModifier =
                    Modifier.fillMaxWidth().navigationBarsPadding()
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                val rowArrangement = Arrangement.spacedBy(8.dp)
                val rowAlignment = Alignment.CenterVertically
                // Fills the width, clears the navigation bar and spaces its children 8dp apart.
                Row(rowModifier, rowArrangement, rowAlignment) {
                    val textState = state as MutableState<String>
                    val composerText = textState.value
                    val uiState = target as MemoUiState
                    val isQaLoading = uiState.isQaLoading
                    val chatEnabled =
                        uiState.isSummaryAvailable && !isQaLoading
                    val kbOptions =
                        KeyboardOptions(imeAction = ImeAction.Send)
                    // The same callback serves both the keyboard Send action and the send button.
                    val onSend = payload as kotlin.jvm.functions.Function0<*>
                    val onSendAction: KeyboardActionScope.() -> Unit =
                        remember(onSend) { { onSend() } }
                    val kbActions = KeyboardActions(onSend = onSendAction)
                    OutlinedTextField(
                        value = composerText,
                        onValueChange = remember { { text: String -> textState.value = text } },
                        modifier = Modifier.weight(1f),
                        enabled = chatEnabled,
                        placeholder = MemoComposableSingletons.inputPlaceholder,
                        keyboardOptions = kbOptions,
                        keyboardActions = kbActions,
                        singleLine = true,
                    )
                    // Unlike the field, the button also needs non-blank text, so "  " keeps it
                    // disabled even when chat is enabled.
                    val sendEnabled = !textState.value.isBlank() && uiState.isSummaryAvailable && !isQaLoading
                    val onSendClick: () -> Unit = remember(onSend) { { onSend() } }
                    IconButton(
                        onClick = onSendClick,
                        modifier = Modifier.size(40.dp),
                        enabled = sendEnabled,
                        content = MemoComposableSingletons.sendIcon,
                    )
                }
            }
            else -> Unit
        }
    }

    // A composable lambda compiles to a (Composer, Int) function; run it with the caller's composer.
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
