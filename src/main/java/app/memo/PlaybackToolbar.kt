/*
 * Draws one playback row: a play/pause button, a seek slider and a position/duration label. The
 * slider works in fractions of the track, and onSeek hands callers back a value in milliseconds.
 */
package app.memo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun PlaybackToolbar(onClick: () -> Unit, durationMs: Long, positionMs: Long, onSeek: (Float) -> Unit, isPlaying: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        IconButton(onClick = onClick, modifier = Modifier.size(44.dp)) {
            CaptionPlaybackIconContent(isPlaying = isPlaying)
        }
        // A zero or negative duration gives 0 and avoids dividing by zero. For example, 1500 of
        // 3000 ms gives 0.5, and a position past the end clamps to 1.
        val progress = if (durationMs > 0) (positionMs.toFloat() / durationMs).coerceIn(0f, 1f) else 0f
        // The lambda is remembered on onSeek and durationMs, so the same callback is kept until
        // either of them changes. For example, a fraction of 0.25 of 4000 ms seeks to 1000f.
        Slider(value = progress, onValueChange = remember(onSeek, durationMs) { { fraction -> onSeek(fraction * durationMs) } }, modifier = Modifier.weight(1f))
        Text(text = "${formatShortTime(positionMs)}/${formatShortTime(durationMs)}", modifier = Modifier.padding(horizontal = 6.dp), maxLines = 1, style = MaterialTheme.typography.labelSmall)
    }
}
