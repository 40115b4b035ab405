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
    onNewSession: () -> Unit,
    onFontSize: () -> Unit,
    onClearHistory: () -> Unit,
    langEntries: List<LangEntry>,
    spokenCodes: List<String>,
    state: DialogueUiState,
    customCodes: Set<String>,
    onLangAChanged: (String) -> Unit,
    onAddLang: (String) -> Unit,
    onRemoveLang: (String) -> Unit,
    onLangBChanged: (String) -> Unit,
    onToggleAutoSpeak: () -> Unit,
    onStandardLayout: () -> Unit,
) {
    // Keeps the order of langEntries, not of spokenCodes, so the entry chosen as primary follows
    // the list order.
    val selectedEntries = langEntries.filter { it.code in spokenCodes }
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
                onAction1 = onNewSession,
                onAction2 = onFontSize,
                onAction3 = onClearHistory,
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
                // The left picker reports changes through onLangAChanged; the right one uses
                // onLangBChanged. Both share the same customCodes, entries and primary code.
                CustomLanguagePicker(
                    currentCode = state.langA,
                    customCodes = customCodes,
                    allLangs = selectedEntries,
                    allowedCodes = setOf(primaryCode),
                    onSelect = onLangAChanged,
                    onAdd = onAddLang,
                    onRemove = onRemoveLang
                )
            }
            // The swap calls onLangAChanged with langB and then reads langA. It relies on state still
            // holding the old langA after the first call; if that call updated it first, both
            // sides would end up as langB.
            Box(
                modifier = Modifier.width(40.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Swaps the two selected languages
                IconButton(
                    onClick = {
                        onLangAChanged(state.langB)
                        onLangBChanged(state.langA)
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
                    currentCode = state.langB,
                    customCodes = customCodes,
                    allLangs = selectedEntries,
                    allowedCodes = setOf(primaryCode),
                    onSelect = onLangBChanged,
                    onAdd = onAddLang,
                    onRemove = onRemoveLang
                )
            }
        }
        // 76 dp holds the two 36 dp buttons with 4 dp to spare.
        Row(
            modifier = Modifier.width(76.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End,
        ) {
            // The icon shows state.autoSpeak as it was when this row was composed.
            IconButton(
                onClick = onToggleAutoSpeak,
                modifier = Modifier.size(36.dp),
                content = { AutoSpeakIcon(state, 1)() },
            )
            IconButton(
                onClick = onStandardLayout,
                modifier = Modifier.size(36.dp),
                content = DialogueComposables.footerHintLambda,
            )
        }
    }
}
