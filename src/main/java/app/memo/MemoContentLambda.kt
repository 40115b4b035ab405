/*
 * Renders one small piece of the memo screen, chosen by an integer kind, from a MemoUiState
 * snapshot. Kind 0 shows the live transcript text. Kind 1 shows a language-model status row. Kind
 * 2 shows the source toggle icon and kind 3 the translation toggle icon. Any other value falls
 * back to the live text. The class holds no state of its own; each invocation reads only the
 * fields of the uiState it was built with.
 */
package app.memo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.material.icons.filled.TextFormat
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavador.R

class MemoContentLambda(
    private val uiState: MemoUiState,
    private val kind: Int,
) {
    /**
     * As an operator invoke, an instance can be called like a composable function, e.g.
     * MemoContentLambda(state, 2)(), and it must be called from within composition.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Text(
                text = uiState.liveText,
                modifier = Modifier.padding(10.dp),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.bodySmall,
            )

            1 -> Row(
                modifier = Modifier.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // When isLlmInstalled is true the row shows a spinner with a loading message; when
                // false it shows an info icon with a not-ready message instead.
                if (uiState.isLlmInstalled) {
                    // The 14 dp size matches the info icon in the other branch, so the row's
                    // leading element has the same size in either state.
                    CircularProgressIndicator(
                        modifier = Modifier.size(14.dp),
                        strokeWidth = 2.dp,
                    )
                    Text(
                        text = stringResource(R.string.memo_ai_llm_loading),
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        style = MaterialTheme.typography.bodySmall,
                    )
                } else {
                    // A null contentDescription marks the icon as decorative, since the text next
                    // to it already carries the message.
                    Icon(Icons.Filled.Info, contentDescription = null, modifier = Modifier.size(14.dp), tint = MaterialTheme.colorScheme.onSecondaryContainer)
                    Text(
                        stringResource(R.string.memo_ai_llm_not_ready),
                        color = MaterialTheme.colorScheme.onSecondaryContainer, style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // showSource changes both the glyph (TextFields versus TextFormat) and the tint; when
            // it is off, the tint is onSurfaceVariant with alpha set to 0.4 by the first argument
            // of Color.copy.
            2 -> Icon(
                if (uiState.showSource) Icons.Filled.TextFields else Icons.Filled.TextFormat,
                contentDescription = stringResource(R.string.memo_toggle_source),
                modifier = Modifier.size(20.dp),
                tint = if (uiState.showSource) TextJoiner.activeTint(MaterialTheme) else MaterialTheme.colorScheme.onSurfaceVariant.copy(
                    0.4f,
                ),
            )

            // The glyph here is fixed, so unlike kind 2, only the tint shows whether translation
            // is on.
            3 -> Icon(
                Icons.Filled.Translate,
                contentDescription = stringResource(R.string.memo_toggle_translation),
                modifier = Modifier.size(20.dp),
                tint = if (uiState.showTranslation) TextJoiner.activeTint(MaterialTheme) else MaterialTheme.colorScheme.onSurfaceVariant.copy(
                    0.4f,
                ),
            )

            else -> {
                // Same live text as kind 0, used from a nested call site
                Text(
                    text = uiState.liveText,
                    modifier = Modifier.padding(10.dp),
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
