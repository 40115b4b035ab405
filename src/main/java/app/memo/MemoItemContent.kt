/*
 * Renders one lazy-list entry by index, casting the element to a saved memo or a speaker segment
 * depending on the mode. The three callbacks are shared across modes with different meanings: memo
 * rows pass the memo for opening, selection toggling and deletion, while segment cards pass a
 * segment-and-label pair for renaming, the segment for editing and the segment for playback.
 * Selection and display options are read from the UI state snapshot given at construction, so a
 * changed state is shown only by a new instance.
 */
package app.memo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.quavador.R
import com.quavador.core.data.memo.MemoEntity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Item content for the memo lists: [mode] 0 renders a saved memo row with
 * a selection checkbox and a delete button, any other value renders a
 * transcript segment card.
 */
internal class MemoItemContent(
    private val items: List<Any>,
    private val uiState: MemoUiState,
    private val onRowClick: (Any) -> Unit,
    private val onCheckedChange: (Any) -> Unit,
    private val onIconClick: (Any) -> Unit,
    private val mode: Int,
) {
    /**
     * The index must lie within items, and the element must match the mode's type, or the cast
     * throws.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        when (mode) {
            0 -> {
                val item = items[index] as MemoEntity
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onRowClick(item) }
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The box is checked when the memo's id is in the selected set; toggling only
                    // reports the memo, so the box changes only once a new state with an updated
                    // set arrives.
                    Checkbox(
                        checked = uiState.selectedHistoryIds.contains(item.id),
                        onCheckedChange = { onCheckedChange(item) },
                        modifier = Modifier.size(36.dp),
                    )
                    Spacer(Modifier.width(8.dp))
                    // The weight gives the text column all width left after the checkbox, spacer
                    // and delete button, which keeps the button at the right edge and lets long
                    // titles ellipsize.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            item.title,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // The formatter is built on every recomposition using the device locale,
                        // and createdAt is read as epoch milliseconds.
                        val date = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
                            .format(Date(item.createdAt))
                        Text(
                            // Save time · recording length.
                            "$date · ${formatShortTime(item.durationMs)}",
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                    IconButton(
                        onClick = { onIconClick(item) },
                        modifier = Modifier.size(36.dp),
                    ) {
                        Icon(Icons.Default.Delete, contentDescription = null, modifier = Modifier.size(20.dp))
                    }
                }
            }

            else -> {
                // This branch expects every element of items to be a segment.
                val item = items[index] as SpeakerSegment
                // Map the raw speakerId (e.g. "speaker_0") to a 1-based
                // default label; a label set in uiState.speakerLabels
                // replaces it.
                val speakerNumber = item.speakerId.removePrefix("speaker_").toIntOrNull()
                // Worked example: "speaker_2" parses to 2, giving label argument 3; an id like
                // "guest" fails to parse, falls back to 0, and gives argument 1.
                val defaultLabel = stringResource(R.string.memo_speaker_default, (speakerNumber ?: 0) + 1)
                // Custom labels are keyed by the raw speakerId, not by the computed number.
                val displayLabel = uiState.speakerLabels[item.speakerId] ?: defaultLabel
                // Rename sends a Pair of the segment and the label currently shown, so the handler
                // can prefill it.
                SpeakerSegmentCard(
                    segment = item,
                    displayLabel = displayLabel,
                    showOriginal = uiState.showSource,
                    showTranslation = uiState.showTranslation,
                    hasAudio = uiState.hasAudioReady,
                    onRenameSpeaker = { onRowClick(item to displayLabel) },
                    onEditSegment = { onCheckedChange(item) },
                    onPlay = { onIconClick(item) },
                )
            }
        }
    }
}
