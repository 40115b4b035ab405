/*
 * Renders one detected text block as a lazy-list row: the chosen text, an optional dimmed original
 * under it, and a divider, taking the block from the held list by index.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.memo.speech.TextBlock

internal class DetectedBlockItem(
    private val items: List<TextBlock>,
    private val showTranslated: Boolean,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be a valid position in items.
        val block = items[index]
        val displayText = if (!showTranslated) block.text else (block.translation ?: block.text)
        // The original appears as a second line only while translations are shown and this block
        // has one.
        val originalText = if (showTranslated && block.translation != null) block.text else null
        Text(text = displayText, style = MaterialTheme.typography.bodyMedium, color = Color.White)
        if (originalText != null) {
            Text(text = originalText, style = MaterialTheme.typography.bodySmall, color = Color.White.copy(alpha = 0.6f))
        }
        HorizontalDivider(color = Color.White.copy(alpha = 0.2f))
    }
}
