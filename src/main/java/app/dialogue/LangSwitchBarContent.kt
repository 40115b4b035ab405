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
 * Two language pickers around a swap button, with a trailing button that calls transcribeIcon.
 * Both pickers offer only languages whose code is in effectiveCodes.
 */
@Composable
fun LangSwitchBarContent(
    langOptions: List<LangEntry>,
    uiState: DialogueUiState,
    recordBtn: Set<String>,
    onLangASelected: (String) -> Unit,
    onLangBSelected: (String) -> Unit,
    onManageLangs: (String) -> Unit,
    effectiveCodes: List<String>,
    onSwap: (String) -> Unit,
    transcribeIcon: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), contentAlignment = Alignment.Center) {
        // Capped at 650dp and centred by the outer Box, so the bar does not stretch across wide
        // screens.
        Row(modifier = Modifier.widthIn(max = 650.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // Matches the 40dp trailing Box so the swap button stays at the horizontal centre.
            Box(modifier = Modifier.width(40.dp))
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // Only languages whose code is in the effective list are offered
                val effectiveLangs = langOptions.filter { it.code in effectiveCodes }
                // The auto-detected code is derived from the filtered codes only, so it follows
                // the same effectiveCodes limit.
                val autoDetectedLang = LanguageCodes.resolveLanguageCode(effectiveLangs.map { it.code }.toSet())
                // The picker takes a set, so the single resolved code is wrapped in a one-element
                // set.
                val langComponent = setOf(autoDetectedLang)
                CustomLanguagePicker(currentCode = uiState.langA, customCodes = recordBtn, allLangs = effectiveLangs, allowedCodes = langComponent, modifier = Modifier.fillMaxWidth(), onSelect = onLangASelected, onAdd = onLangBSelected, onRemove = onManageLangs)
            }
            Box(modifier = Modifier.padding(horizontal = 8.dp), contentAlignment = Alignment.Center) {
                // Swap handler is rebuilt only when its inputs change
                val onSwapClick = remember(onLangASelected, uiState, onSwap) { FieldChangeAction(onLangASelected, uiState, onSwap, 0) }
                IconButton(onClick = onSwapClick, modifier = Modifier.size(36.dp), content = DialogueMenuLambdas.listLambda)
            }
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // Same filter as the left picker, so both sides always offer the same languages.
                val effectiveLangs = langOptions.filter { it.code in effectiveCodes }
                val autoDetectedB = LanguageCodes.resolveLanguageCode(effectiveLangs.map { it.code }.toSet())
                val langComponentB = setOf(autoDetectedB)
                CustomLanguagePicker(currentCode = uiState.langB, customCodes = recordBtn, allLangs = effectiveLangs, allowedCodes = langComponentB, modifier = Modifier.fillMaxWidth(), onSelect = onSwap, onAdd = onLangBSelected, onRemove = onManageLangs)
            }
            Box(modifier = Modifier.width(40.dp), contentAlignment = Alignment.CenterEnd) {
                IconButton(onClick = transcribeIcon, modifier = Modifier.size(36.dp)) { AutoSpeakIcon(uiState, 0)() }
            }
        }
    }
}
