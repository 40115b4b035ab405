/*
 * Shows one of three content sets chosen by caseIndex from the memo UI state. The first is a
 * summarize label that becomes a spinner while a summary runs. The second is the summary rendered
 * as Markdown on a tinted surface, and the third is a delete label with the count of selected
 * history items. The composable keeps no state and only reads the state passed in.
 */
package app.memo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavador.R

@Composable
fun MemoButtonContent2(
    caseIndex: Int,
    uiState: MemoUiState,
) {
    // Only 0 and 1 have their own branches, so any other value, negative ones included, shows the
    // delete content.
    when (caseIndex) {
        // While isSummarizing is true, the spinner and loading text take the place of the icon and
        // summarize label.
        0 -> if (uiState.isSummarizing) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp, color = MaterialTheme.colorScheme.onPrimary)
            Spacer(modifier = Modifier.width(8.dp))
            Text(stringResource(R.string.memo_ai_loading))
        } else {
            Icon(Icons.Filled.AutoAwesome, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(modifier = Modifier.width(6.dp))
            Text(stringResource(R.string.memo_ai_summarize_btn))
        }
        1 -> Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.secondaryContainer
    ) {
            // A null summaryText renders as an empty string, so the surface still appears.
            MarkdownRenderer(
                markdown = uiState.summaryText ?: "",
                modifier = Modifier.padding(12.dp)
            )
        }
        else -> {
            Icon(
                Icons.Filled.Delete,
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The number of selected ids fills the string's format argument; for example, three
            // selected items pass 3.
            Text(
                stringResource(
                    R.string.memo_history_delete_selected,
                    uiState.selectedHistoryIds.size
                )
            )
        }
    }
}
