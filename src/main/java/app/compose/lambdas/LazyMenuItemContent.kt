/*
 * Renders one lazy list item whose shape is chosen by caseIndex, casting the four untyped fields
 * to what that case needs. Case 0 reads them as a change callback, a choose callback, the menu's
 * open flag and the search text. Every other case reads them as the UI state, an Android context,
 * a coroutine scope and a snackbar host. A field of the wrong type fails at its cast.
 */
package app.compose.lambdas

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.lambdas.LangEntry
import app.memo.speech.TextBlock
import app.ui2.DraviRenUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lazy list item content. Case 0 renders a language menu entry,
 * any other case renders a caption block row.
 */
class LazyMenuItemContent(val items: List<*>,
    val dataState: Any?, val onEvent: Any?, val menuState: Any?, val extra: Any?,
    val caseIndex: Int) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        when (caseIndex) {
            0 -> {
                val langEntry = items[index] as LangEntry; val onChange = dataState as (String) -> Unit
                ; val onChoose = onEvent as (String) -> Unit; val menuState = menuState
                as MutableState<Boolean>
                val queryState = extra as MutableState<String>
                // The click lambda is remembered on both callbacks and the entry, but not on the
                // two state objects, so it keeps the ones captured when it was first built.
                DropdownMenuItem(
                    text = {
                        Text(langEntry.displayName ?: langEntry.code)
                    },
                    onClick = remember(onChange, langEntry, onChoose) {
                        {
                            // A selection closes the menu first, then passes the code to both
                            // callbacks, and finally clears the search text.
                            menuState.value = false
                            onChange(langEntry.code)
                            onChoose(langEntry.code)
                            queryState.value = ""
                        }
                    },
                    trailingIcon = {
                        IconButton(onClick = { onChange(langEntry.code) }) {
                            // The check button only calls onChange, so the menu stays open and the
                            // search text is left as it is.
                            Icon(Icons.Filled.Check, contentDescription = null)
                        }
                    }
                )
            }
            else -> {
                // Because showTranslation is read during composition, a change to it recomposes
                // this row.
                val block = items[index] as TextBlock; val dataState = dataState as State<DraviRenUiState>
                ; val context = onEvent as Context
                val coroutineScope = menuState as CoroutineScope
                val snackbarHostState = extra as SnackbarHostState
                // Primary text is the translation when shown; the original text goes below it.
                val primary = if (dataState.value.showTranslation) block.translation ?: block.text else block.text
                // With showTranslation on and a translation present, primary is the translation
                // and secondary is the original text. With it on but the translation null, primary
                // falls back to the text and secondary is null. With it off, only the text is
                // shown.
                val secondary = if (dataState.value.showTranslation && block.translation != null) block.text else null
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // The weight lets the text column take the remaining width, which keeps the 36
                    // dp button at the row's end.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(primary, style = MaterialTheme.typography.bodyMedium)
                        if (secondary != null) {
                            Spacer(Modifier.height(2.dp))
                            Text(
                                secondary,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                    // The handler is keyed on the primary text, so toggling translation rebuilds
                    // it, and it always copies the line shown first.
                    IconButton(
                        onClick = remember(context, primary, coroutineScope) {
                            {
                                // If no clipboard service is returned, nothing is copied, but the
                                // snackbar still appears.
                                val clipboard = context.getSystemService(ClipboardManager::class.java)
                                clipboard?.setPrimaryClip(ClipData.newPlainText(null, primary))
                                // showSnackbar suspends until the snackbar is dismissed, so it
                                // runs in a coroutine on the passed scope.
                                coroutineScope.launch { snackbarHostState.showSnackbar("Copied") }
                            }
                        },
                        modifier = Modifier.size(36.dp)) {
                        Icon(Icons.Filled.Share, contentDescription = null)
                    }
                }

                // The divider is drawn under every row except the last
                // one.
                if (index != items.lastIndex) {
                    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                }
            }
        }
    }
}
