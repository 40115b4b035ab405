package app.dialogue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.lambdas.CustomLanguagePicker
import app.compose.lambdas.LangEntry
import app.inference.LanguageCodes

/**
 * Dialogue toolbar row. The menu button and the right-hand buttons have fixed widths, and the two
 * language pickers split whatever width is left.
 */
@Composable
fun F2FRowContent(
    expandedState: MutableState<Boolean>,
    onMenuAction: () -> Unit,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    items: List<LangEntry>,
    selectedCodes: List<String>,
    header: DialogueUiState,
    options: Set<String>,
    onSelect: (String) -> Unit,
    onRename: (String) -> Unit,
    onDelete: (String) -> Unit,
    onAdd: (String) -> Unit,
    onLeadingClick: () -> Unit,
    onTrailingClick: () -> Unit,
) {
    // Keeps the order of items, not of selectedCodes, so the entry chosen as primary follows the
    // list order.
    val selectedEntries = items.filter { it.code in selectedCodes }
    // With no selected entries this passes an empty set to resolveLanguageCode.
    val primaryCode = LanguageCodes.resolveLanguageCode(setOfNotNull(selectedEntries.map { it.code }.firstOrNull()))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Box(
            modifier = Modifier.width(48.dp),
            contentAlignment = Alignment.Center,
        ) {
            IconButton(
                onClick = { expandedState.value = true },
                modifier = Modifier.size(32.dp),
                content = DialogueComposables.toolbarLambda,
            )
        }
        DropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = { expandedState.value = false },
        ) {
            DialogueChrome.dropdownMenuContent(
                onAction1 = onMenuAction,
                onAction2 = onPrimaryAction,
                onAction3 = onSecondaryAction,
                expandedState = expandedState,
            )
        }
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // The left picker reports changes through onSelect; the right one uses onAdd. Both
                // share the same options, entries and primary code.
                CustomLanguagePicker(
                    currentCode = header.langA,
                    customCodes = options,
                    allLangs = selectedEntries,
                    allowedCodes = setOf(primaryCode),
                    onSelect = onSelect,
                    onAdd = onRename,
                    onRemove = onDelete
                )
            }
            // The swap calls onSelect with langB and then reads langA. It relies on header still
            // holding the old langA after the first call; if that call updated it first, both
            // sides would end up as langB.
            Box(
                modifier = Modifier.width(40.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Swaps the two selected languages
                IconButton(
                    onClick = {
                        onSelect(header.langB)
                        onAdd(header.langA)
                    },
                    modifier = Modifier.size(40.dp),
                    content = DialogueComposables.tooltipLambda,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                CustomLanguagePicker(
                    currentCode = header.langB,
                    customCodes = options,
                    allLangs = selectedEntries,
                    allowedCodes = setOf(primaryCode),
                    onSelect = onAdd,
                    onAdd = onRename,
                    onRemove = onDelete
                )
            }
        }
        // 76 dp holds the two 36 dp buttons with 4 dp to spare.
        Row(
            modifier = Modifier.width(76.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End,
        ) {
            // The icon shows header.autoSpeak as it was when this row was composed.
            IconButton(
                onClick = onLeadingClick,
                modifier = Modifier.size(36.dp),
                content = { AutoSpeakIcon(header, 1)() },
            )
            IconButton(
                onClick = onTrailingClick,
                modifier = Modifier.size(36.dp),
                content = DialogueComposables.footerHintLambda,
            )
        }
    }
}
