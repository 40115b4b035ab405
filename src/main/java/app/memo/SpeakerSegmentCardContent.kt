/*
 * Renders the inner content of a transcript segment card. A header row shows the speaker name,
 * start time and a play button, and below it the original text, the translation or both appear
 * depending on two flags. Taps on the name go through TapGestureHandler. The play button only
 * forwards onPlayClick, so the caller decides what playback does.
 */
package app.memo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.SpeakerSegmentCardContent(
    showOriginal: Boolean,
    segment: SpeakerSegment,
    showTranslation: Boolean,
    onDoubleTap: () -> Unit,
    onTap: () -> Unit,
    hasDoubleTap: Boolean,
    speakerName: String,
    onPlayClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 说话人名 + 时间戳
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets the name take all leftover width, which pushes the time and play
            // button to the right end. The pointerInput keys restart the gesture block whenever
            // either callback or hasDoubleTap changes, so it never runs with outdated lambdas.
            Text(
                modifier = Modifier.weight(1f).pointerInput(onDoubleTap, onTap, hasDoubleTap, block =
                    TapGestureHandler(
                        onTap = { onTap() },
                        onDoubleTap = { onDoubleTap() },
                        hasDoubleTap = hasDoubleTap
                    )
                ),
                text = speakerName,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold
            )
            // Only the segment's start is formatted here; endMs is not displayed.
            Text(
                text = formatShortTime(segment.startMs),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.width(4.dp))
            IconButton(onClick = onPlayClick, modifier = Modifier.size(24.dp)) {
                Icon(
                    imageVector = Icons.Default.PlayArrow,
                    contentDescription = "播放",
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }

        // Blank text is skipped just like hidden text, so a whitespace-only segment adds no empty
        // line.
        if (showOriginal && segment.text.isNotBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                segment.text,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        if (showTranslation && segment.translatedText.isNotBlank()) {
            // A divider separates the two texts only when the original was actually drawn above.
            // Otherwise a 4 dp spacer gives the same gap below the header that the original text
            // would get. For example, showOriginal = false with a translation present gives a
            // spacer followed by the translation.
            if (showOriginal && segment.text.isNotBlank()) {
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 4.dp)
                )
            } else {
                Spacer(modifier = Modifier.height(4.dp))
            }
            // The secondary colour sets the translation apart from the original, which uses the
            // default text colour.
            Text(
                segment.translatedText,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.secondary
            )
        }
    }
}
