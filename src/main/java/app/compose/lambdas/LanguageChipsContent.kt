/*
 * Builds a language picker section from a list of entries as a callable object: the caller
 * constructs it with data, then invokes it during composition. In mode 0 it draws the heading and
 * divider and creates a second instance in mode 1 inside a FlowRow to emit the chips. The query
 * and expanded states pass through unchanged to each chip's click handler.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavador.R

// Mode 0 renders the section header, the chip row and a divider; any other mode renders only the chips.
internal class LanguageChipsContent(
    private val common: ArrayList<LangEntry>,
    private val selected: String,
    private val onPick: (String) -> kotlin.Unit,
    private val queryState: MutableState<*>,
    private val expandedState: MutableState<*>,
    private val mode: Int,
) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                Text(
                    stringResource(R.string.lang_picker_common),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(start = 4.dp, bottom = 6.dp),
                )
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // Mode 1 is required here because it emits only chips as FlowRow children, so
                    // they wrap; mode 0 would build this same section again without end.
                    LanguageChipsContent(common, selected, onPick, queryState, expandedState, 1)()
                }
                HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
            }
            else -> {
                // A chip is selected only when its code equals selected exactly, so none is
                // highlighted if nothing matches, and entries sharing a code are all highlighted.
                common.forEach { entry ->
                    val isSelected = entry.code == selected
                    FilterChip(
                        selected = isSelected,
                        onClick = remember(onPick, entry) {
                            LanguageChipClick(onPick, entry, queryState, expandedState, 0)
                        },
                        label = { LanguageChipLabel(entry) },
                    )
                }
            }
        }
    }
}
