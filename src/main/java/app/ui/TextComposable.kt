/*
 * Draws one of four text layouts picked by kind; only the last one reads scope. Kind 0 is a dimmed
 * one-line language label and kind 1 a one-line small label. Kind 2 is a full-width bar on the
 * theme's surfaceVariant colour. Any other kind is a full-size box inside the given padding,
 * holding scrollable body text.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Composable content: a short language label, a small label, a partial-text bar, or a scrollable padded text. */
class TextComposable(val text: String, val kind: Int) {

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // Four known language codes map to fixed short labels. Any other code is shown as
                // it is, so an unmapped language still appears as its raw code.
                val label = when (text) {
                    "zh-HK" -> "\u4E2D\u6E2F"
                    "zh-TW" -> "\u4E2D\u53F0"
                    "zh" -> "\u4E2D\u7B80"
                    "yue" -> "\u7CA4"
                    else -> text
                }
                // Alpha 0.7 dims the white text, and maxLines = 1 cuts a long label instead of
                // wrapping it.
                Text(text = label, color = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.7f), fontSize = 11.sp, maxLines = 1)
            }
            1 -> {
                Text(
                    text = text,
                    maxLines = 1,
                    style = androidx.compose.material3.MaterialTheme.typography.labelSmall,
                )
            }
            2 -> {
                Surface(
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    color = androidx.compose.ui.Modifier.Companion.let { androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant },
                ) {
                    Text(text = text)
                }
            }
            else -> {
                // scope must be a PaddingValues here; any other type throws ClassCastException.
                Box(
                    modifier = androidx.compose.ui.Modifier.fillMaxSize().padding(scope as PaddingValues),
                    contentAlignment = androidx.compose.ui.Alignment.TopStart,
                ) {
                    // The scroll state is remembered, so the position survives recomposition.
                    // Padding placed after verticalScroll sits inside the scrolled content.
                    Text(
                        text = text,
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
