/*
 * Draws a centered language bar with a source picker, a swap button and a target picker. The
 * current source and target come from uiState, and every choice is passed on to TranslateViewModel
 * methods. Both pickers get the same selectedCodes state and the same add and remove handlers. The
 * source side also offers "auto" on top of the listed codes. Because uiState and selectedCodes are
 * read while composing, a change in either recomposes the bar.
 */
package app.translate.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.lambdas.CustomLanguagePicker
import app.compose.lambdas.LangEntry
import app.inference.LanguageCodes
import com.quavador.feature.translate.TranslateViewModel

@Composable
internal fun TranslateLanguageBar(
    languages: List<LangEntry>,
    viewModel: TranslateViewModel,
    uiState: State<TranslateUiState>,
    selectedCodes: State<Set<String>>,
    targetLanguages: List<LangEntry>,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        tonalElevation = 1.dp,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Caps the row at 600 dp and centers it in the full-width Box. On wide screens the
            // pickers therefore stop growing, and on narrow screens the row fills the width less
            // 16 dp padding on each side.
            Row(
                modifier = Modifier
                    .widthIn(max = 600.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each picker gets weight 1f, so they split the width left over after the swap
                // button equally. For example, a 600 dp row loses 32 dp to padding and 52 dp to
                // the button box (36 + 16), leaving 516, so each picker gets 258.
                Box(modifier = Modifier.weight(1f)) {
                    // The source picker receives selectedCodes plus "auto", and a set holding
                    // "auto" plus the code that resolveLanguageCode picks from every code in
                    // languages.
                    CustomLanguagePicker(
                        uiState.value.sourceLang,
                        selectedCodes.value + "auto",
                        languages,
                        setOf("auto", LanguageCodes.resolveLanguageCode(languages.map { it.code }.toSet())),
                        onSelect = viewModel::onSourceLangChanged,
                        onAdd = viewModel::addTargetLang,
                        onRemove = viewModel::removeTargetLang,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                Box(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The swap itself is left entirely to viewModel.onSwapLanguages; this button
                    // only triggers it.
                    IconButton(
                        onClick = viewModel::onSwapLanguages,
                        modifier = Modifier.size(36.dp),
                        content = TranslateScreenLambdas.swapButtonContent,
                    )
                }
                Box(modifier = Modifier.weight(1f)) {
                    // Unlike the source side, this picker lists targetLanguages and resolves its
                    // code from that list alone, with no "auto" entry.
                    CustomLanguagePicker(
                        uiState.value.targetLang,
                        selectedCodes.value,
                        targetLanguages,
                        setOf(LanguageCodes.resolveLanguageCode(targetLanguages.map { it.code }.toSet())),
                        onSelect = viewModel::onTargetLangChanged,
                        onAdd = viewModel::addTargetLang,
                        onRemove = viewModel::removeTargetLang,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}
