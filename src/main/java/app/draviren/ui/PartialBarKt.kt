/*
 * Shows in-progress text as a translucent black rounded card with white text that animates in and
 * out. The card appears once the string gains non-whitespace content and leaves when it becomes
 * empty or holds only whitespace.
 */
package app.draviren.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** Shows [partial] while it is not blank. */
@Composable
fun partialBar(partial: String, modifier: Modifier = Modifier) {
    AnimatedVisibility(visible = partial.isNotBlank(), modifier = modifier) {
        // The 12dp padding sits outside the Surface and keeps the card away from its surroundings,
        // while the inner 16 by 12dp padding keeps the text off the card edge.
        androidx.compose.material3.Surface(
            color = androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.65f),
            shape = RoundedCornerShape(14.dp),
            modifier = Modifier.padding(12.dp),
        ) {
            Text(
                partial,
                color = Color.White,
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}
