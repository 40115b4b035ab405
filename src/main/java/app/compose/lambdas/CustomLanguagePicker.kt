/*
 * Renders the current language's display name and, while a remembered flag is true, a dialog that
 * lists languages filtered by a trimmed search query. CustomLanguagePicker creates the dialog flag
 * and the query text once and passes both state objects to MemoComposeLambda and
 * ScreenContentLambda, so those lambdas can read and write them. Selection, add and remove are
 * passed through unchanged to the caller's callbacks.
 */
package app.compose.lambdas

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.quavador.R

/**
 * Language picker: shows the current language and opens a searchable dialog
 * in which languages can be selected, added or removed.
 */

// ── Built-in language codes, listed first in the dialog in this order ──────────
internal val supportedLanguages = listOf("en","zh","zh-TW","es","fr","ja","ko","ar")

/** Opens or closes the picker dialog (SelectLanguageAction closes it after a pick). */
fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
internal fun CustomLanguagePicker(
    currentCode: String,
    customCodes: Set<String>,
    allLangs: List<LangEntry>,
    allowedCodes: Set<String>?,
    label: String? = null,
    onSelect: (String) -> Unit,
    onAdd: (String) -> Unit,
    onRemove: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the open flag and query survive recomposition; the state objects themselves
    // are shared with the child lambdas, not just their values.
    val showDialogState = remember { mutableStateOf(false) }
    var showDialog by showDialogState
    val queryState = remember { mutableStateOf("") }
    var query by queryState

    // Falls back to the raw code when allLangs has no matching entry, so an unknown code "xx" is
    // shown as "xx".
    val display = allLangs.firstOrNull { it.code == currentCode }?.displayName ?: currentCode

    MemoComposeLambda(
        kind = 0,
        state = showDialogState,
        target = modifier,
        payload = display,
    )(currentComposer, 0)

    if (showDialog) {
        // Trimming makes a whitespace-only query count as empty, which shows every language.
        val q = query.trim()
        // Filter all languages (including custom) by the query, then split
        val attLangs = if (q.isEmpty()) allLangs else allLangs.filter {
            // Case-insensitive match on name or code, so "FR" matches code "fr".
            it.displayName.contains(q, ignoreCase = true) || it.code.contains(q, ignoreCase = true)
        }
        // Built-in languages in the order of supportedLanguages, taken from all languages
        val builtinLangs = supportedLanguages.mapNotNull { code ->
            allLangs.firstOrNull { it.code == code }
        }
        // Every filtered entry lands in exactly one of these two lists, split by customCodes;
        // builtinLangs ignores the query and drops codes absent from allLangs.
        val customInSearch = attLangs.filter { it.code in customCodes }
        val builtinInSearch = attLangs.filter { it.code !in customCodes }

        AlertDialog(
            onDismissRequest = { showDialog = false; query = "" },
            confirmButton = {},
            dismissButton = {
                TextButton(onClick = { showDialog = false; query = "" }) {
                    ScaledText(stringResource(R.string.settings_close))
                }
            },
            title = {
                ScaledText(stringResource(R.string.settings_language), fontWeight = FontWeight.SemiBold)
            },
            text = {
                ScreenContentLambda(
                    query = queryState,
                    showDialog = showDialogState,
                    q = q,
                    currentCode = currentCode,
                    builtinLangs = builtinLangs,
                    customLangs = customInSearch,
                    otherLangs = builtinInSearch,
                    allowedCodes = allowedCodes,
                    onSelect = onSelect,
                    onRemove = onRemove,
                    onAdd = onAdd,
                )(currentComposer, 0)
            },
        )
    }
}
