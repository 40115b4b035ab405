/*
 * Lays out the recording controls at the bottom of the dialogue screen as a centered row that
 * shows either one shared chip for both languages or one chip per language. The combined flag
 * picks the layout. speakerState supplies the language labels, the per-side recording flags and
 * the processing flag. The callbacks are passed unchanged to the chips' tap and long-press
 * handlers, and a small spinner joins the row while processing is under way.
 */
package app.dialogue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Bottom action chips for overlap vs dual-button mode.
 */
internal class BottomRecordBarContent(
    val combined: Boolean,
    val speakerState: DialogueUiState,
    val recordingAuto: Boolean,
    val enabled: Boolean,
    val onTapOverlap: () -> Unit,
    val onLongPressOverlap: () -> Unit,
    val onTapFirst: () -> Unit,
    val onLongPressFirst: () -> Unit,
    val onTapSecond: () -> Unit,
    val onLongPressSecond: () -> Unit,
) {
    /**
     * Declared as operator invoke so a caller renders an instance by calling it like a function;
     * it reads only the values given to the constructor.
     */
    @Composable
    operator fun invoke() {
        // The outer Box fills the width and centers its child, so on wide screens the row, capped
        // at 650 dp, sits in the middle instead of hugging the start edge.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier
                    .widthIn(max = 650.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // When combined is true only the two overlap callbacks are wired up and the four
                // per-side ones are ignored; otherwise the reverse holds.
                if (combined) {
                    // The recording highlight follows recordingAuto (both sides recording in auto
                    // mode), the same flag that picks what a tap does.
                    recordChip(
                        label = LangLabels.languageLabel(speakerState.langA) + " / " + LangLabels.languageLabel(speakerState.langB),
                        isRecording = recordingAuto,
                        enabled = enabled,
                        onTap = onTapOverlap,
                        onLongPress = onLongPressOverlap,
                        modifier = Modifier.weight(1f),
                    )
                    // Chips carry weight(1f), so the fixed 20 dp spinner is measured first and the
                    // weighted chips share whatever width remains.
                    if (speakerState.isProcessing) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            strokeWidth = 2.dp,
                        )
                    }
                } else {
                    // Each side's chip is disabled while the other side records: with isRecordingA
                    // true and enabled true, this chip stays enabled so it can be tapped again,
                    // while the second chip gets enabled = false.
                    recordChip(
                        label = LangLabels.languageLabel(speakerState.langA),
                        isRecording = speakerState.isRecordingA,
                        enabled = enabled && !speakerState.isRecordingB,
                        onTap = onTapFirst,
                        onLongPress = onLongPressFirst,
                        modifier = Modifier.weight(1f),
                    )
                    // Here the spinner sits between the two language chips rather than after a
                    // single chip.
                    if (speakerState.isProcessing) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            strokeWidth = 2.dp,
                        )
                    }
                    // Mirrors the first chip with the A and B flags swapped, so the two chips
                    // split the remaining width equally.
                    recordChip(
                        label = LangLabels.languageLabel(speakerState.langB),
                        isRecording = speakerState.isRecordingB,
                        enabled = enabled && !speakerState.isRecordingA,
                        onTap = onTapSecond,
                        onLongPress = onLongPressSecond,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}
