/*
 * Emits one of several small Compose widgets, chosen by a fixed integer, and all of them read and
 * write one shared MutableState. The composable body is kept in a stored lambda, and invoke
 * forwards the composer and change flags to it. The state's runtime type must match the branch:
 * the text fields need a String, the tabs a Number, and the icons and the dropdown arrow a
 * Boolean. Any other type makes a cast throw during composition.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.memo.MemoComposableSingletons
import app.memo.StateSetterAction
import app.settings.ButtonLabels
import com.quavador.R

/** Composable content bound to [state]; [kind] selects which piece of UI is emitted. */
@OptIn(ExperimentalMaterial3Api::class)
internal class ComposeContentLambda(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?, Any?) -> Any {
    /**
     * Kinds not listed below, such as 11 or -1, fall to the last branch: an 18 dp copy icon that
     * turns into a check while the Boolean is true.
     */
    private val content: @Composable () -> Unit = {
        when (kind) {
            // Edits go through StateSetterLambda kind 4, which stores the text as a String.
            // Because remember is keyed on state, a new setter is built only when a different
            // state object arrives.
            4 ->
                OutlinedTextField(
                    value = state.value as String,
                    onValueChange = remember(state) { StateSetterLambda(state, 4) } as (String) -> Unit,
                    modifier = Modifier.fillMaxWidth(),
                    label = MemoComposableSingletons.speakerLabelFieldLabel,
                    singleLine = true,
                )
            // This multi-line field shows 3 to 6 lines, and its setter uses kind 3, which
            // StateSetterLambda also handles as a plain String write.
            6 ->
                OutlinedTextField(
                    value = state.value as String,
                    onValueChange = remember(state) { StateSetterLambda(state, 3) } as (String) -> Unit,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 6,
                    minLines = 3,
                )
            // This branch differs from the fallback icon by using CheckCircle, the default size
            // and a localized description.
            7 ->
                Icon(
                    imageVector = if (state.value as Boolean) Icons.Default.CheckCircle else Icons.Default.ContentCopy,
                    contentDescription = stringResource(R.string.license_device_code_copied),
                    tint = if (state.value as Boolean) MaterialTheme.colorScheme.primary else LocalContentColor.current,
                )
            5 -> {
                // A tab is selected only while the value is 0 or 1, so a value of 2 leaves both
                // unselected. toInt truncates, so 1.7 selects the second tab.
                Tab(
                    selected = (state.value as Number).toInt() == 0,
                    onClick = remember { AsrSlotMapping(state, 29) },
                    text = MemoComposableSingletons.firstTabLabel,
                )
                Tab(
                    selected = (state.value as Number).toInt() == 1,
                    onClick = remember { StateSetterAction(state, 0) },
                    text = MemoComposableSingletons.secondTabLabel,
                )
            }
            // Each handler gets the same state and a number that is passed on unchanged. remember
            // without keys keeps one handler instance for this call site.
            0 ->
                IconButton(onClick = remember { AsrSlotMapping(state, 0) }, content = EngineDescription.iconButtonContent)
            8 ->
                TextButton(onClick = remember { StateSetterAction(state, 12) }, content = ButtonLabels.entryRowButtonLabel)
            10 ->
                TextButton(onClick = remember { StateSetterAction(state, 6) }, content = ButtonLabels.settingsButtonLabel)
            1 ->
                TextButton(onClick = remember { StateSetterAction(state, 5) }, content = MemoComposableSingletons.firstActionLabel)
            2 ->
                TextButton(onClick = remember { AsrSlotMapping(state, 18) }, content = MemoComposableSingletons.secondActionLabel)
            9 ->
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = state.value as Boolean)
            3 ->
                TextButton(onClick = remember { AsrSlotMapping(state, 27) }, content = MemoComposableSingletons.thirdActionLabel)
            else ->
                Icon(
                    imageVector = if (state.value as Boolean) Icons.Default.Check else Icons.Default.ContentCopy,
                    contentDescription = "Copy",
                    modifier = Modifier.size(18.dp),
                    tint = if (state.value as Boolean) MaterialTheme.colorScheme.primary else LocalContentColor.current,
                )
        }
    }

    /** p1 is the Composer and p2 the change flags of a composable lambda without parameters. */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // At runtime a parameterless @Composable lambda takes the Composer and change flags as two
        // extra arguments, which is what makes this Function2 cast work.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(p1 as Composer, p2 as Int)
        return Unit
    }
}
