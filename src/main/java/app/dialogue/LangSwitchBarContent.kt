/*
 * Lays out a centered bar of language pickers for sides A and B, with a swap button between them
 * and an auto-speak toggle at the end. Both pickers get the same filtered language list, the same
 * customCodes and the same add/remove callbacks. They differ only in the current code they read
 * from uiState and in their select callback.
 */
package app.dialogue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.lambdas.CustomLanguagePicker
import app.compose.lambdas.LangEntry
import app.inference.LanguageCodes

/**
 * Two language pickers around a swap button, with a trailing button that calls onToggleAutoSpeak.
 * Both pickers offer only languages whose code is in effectiveCodes.
 */
@Composable
fun LangSwitchBarContent(
    langOptions: List<LangEntry>,
    uiState: DialogueUiState,
    customCodes: Set<String>,
    onLangASelected: (String) -> Unit,
    onAddLang: (String) -> Unit,
    onRemoveLang: (String) -> Unit,
    effectiveCodes: List<String>,
    onLangBSelected: (String) -> Unit,
    onToggleAutoSpeak: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), contentAlignment = Alignment.Center) {
        // Fills the available width up to 650dp, and the outer Box centers the row on wider
        // screens.
        Row(modifier = Modifier.widthIn(max = 650.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // This empty 40dp spacer matches the 40dp auto-speak slot at the end, so the two
            // weighted pickers get equal widths and the swap button stays on the bar's center
            // line.
            Box(modifier = Modifier.width(40.dp))
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // Only languages whose code is in the effective list are offered
                val effectiveLangs = langOptions.filter { it.code in effectiveCodes }
                // The whole set of effective codes resolves to a single code, so even three
                // effective languages still yield only one allowed code for this picker.
                val autoDetectedLang = LanguageCodes.resolveLanguageCode(effectiveLangs.map { it.code }.toSet())
                val allowedCodes = setOf(autoDetectedLang)
                CustomLanguagePicker(currentCode = uiState.langA, customCodes = customCodes, allLangs = effectiveLangs, allowedCodes = allowedCodes, modifier = Modifier.fillMaxWidth(), onSelect = onLangASelected, onAdd = onAddLang, onRemove = onRemoveLang)
            }
            Box(modifier = Modifier.padding(horizontal = 8.dp), contentAlignment = Alignment.Center) {
                // Swap handler is rebuilt only when its inputs change
                val onSwapClick = remember(onLangASelected, uiState, onLangBSelected) { FieldChangeAction(onLangASelected, uiState, onLangBSelected, 0) }
                IconButton(onClick = onSwapClick, modifier = Modifier.size(36.dp), content = DialogueMenuLambdas.listLambda)
            }
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // This is the same filter as on side A, so both pickers list the same languages.
                val effectiveLangs = langOptions.filter { it.code in effectiveCodes }
                val autoDetectedB = LanguageCodes.resolveLanguageCode(effectiveLangs.map { it.code }.toSet())
                // As on side A, exactly one code is allowed here, resolved from the same input
                // set.
                val allowedCodesB = setOf(autoDetectedB)
                CustomLanguagePicker(currentCode = uiState.langB, customCodes = customCodes, allLangs = effectiveLangs, allowedCodes = allowedCodesB, modifier = Modifier.fillMaxWidth(), onSelect = onLangBSelected, onAdd = onAddLang, onRemove = onRemoveLang)
            }
            Box(modifier = Modifier.width(40.dp), contentAlignment = Alignment.CenterEnd) {
                // The icon is rebuilt from uiState on each recomposition and is invoked at once as
                // the button's content.
                IconButton(onClick = onToggleAutoSpeak, modifier = Modifier.size(36.dp)) { AutoSpeakIcon(uiState, 0)() }
            }
        }
    }
}
