package app.dialogue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.language.nativeLanguageLabel

/** Record row for speaker A; in dual-language mode it drives both languages at once. */
@Composable
fun DialogueRowContent(
    isDualLanguage: Boolean,
    uiState: DialogueUiState,
    enabled: Boolean,
    onStartAuto: () -> Unit,
    onStart: () -> Unit,
    onStopAuto: () -> Unit,
    onStop: () -> Unit,
) {
    if (isDualLanguage) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            // One chip covers both languages, so it shows recording if either flag is set and is
            // gated only by enabled; a press runs onStartAuto, its release onStopAuto.
            recordChip(
                label = nativeLanguageLabel(uiState.langA) + " / " + nativeLanguageLabel(uiState.langB),
                isRecording = uiState.isRecordingA || uiState.isRecordingB,
                enabled = enabled,
                onTap = onStartAuto,
                onLongPress = onStopAuto,
                modifier = Modifier.fillMaxWidth(0.8f).height(36.dp)
            )
        }
    } else {
        Row(
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            // Disabled while B records, so only one single-language recording runs at a time; the
            // press runs onStart, its release onStop.
            recordChip(
                label = nativeLanguageLabel(uiState.langA),
                isRecording = uiState.isRecordingA,
                enabled = enabled && !uiState.isRecordingB,
                onTap = onStart,
                onLongPress = onStop,
                modifier = Modifier.fillMaxWidth(0.8f).height(36.dp)
            )
        }
    }
}

/** Record row for speaker B; in dual-language mode it drives both languages at once. */
@Composable
fun DialogueRowContentB(
    isDualLanguage: Boolean,
    uiState: DialogueUiState,
    enabled: Boolean,
    onStartAuto: () -> Unit,
    onStart: () -> Unit,
    onStopAuto: () -> Unit,
    onStop: () -> Unit,
) {
    if (isDualLanguage) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            // Identical to A's dual chip with the same handlers, so both rows act the same in
            // dual-language mode.
            recordChip(
                label = nativeLanguageLabel(uiState.langA) + " / " + nativeLanguageLabel(uiState.langB),
                isRecording = uiState.isRecordingA || uiState.isRecordingB,
                enabled = enabled,
                onTap = onStartAuto,
                onLongPress = onStopAuto,
                modifier = Modifier.fillMaxWidth(0.8f).height(36.dp)
            )
        }
    } else {
        Row(
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            // Mirror of A's row: disabled while A records; the press runs onStart, its release
            // onStop.
            recordChip(
                label = nativeLanguageLabel(uiState.langB),
                isRecording = uiState.isRecordingB,
                enabled = enabled && !uiState.isRecordingA,
                onTap = onStart,
                onLongPress = onStop,
                modifier = Modifier.fillMaxWidth(0.8f).height(36.dp)
            )
        }
    }
}
