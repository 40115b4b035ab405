/*
 * Composables for the pieces of the memo screen: a recording banner, the two tab labels, the
 * recording tab with its transcript list, playback bar and record controls, the AI question tab,
 * the saved-memo history sheet, a segment card and a small markdown renderer. Most of them read a
 * MemoUiState and report taps through lambdas. The recording tab also reads MemoScreenHandlers
 * from LocalMemoScreenHandlers. MemoScreen provides that value, and MemoScreenBody provides it
 * again with its own import and toggle callbacks. Some slot content is built from lambda objects
 * given a kind number and is cast to the slot's composable type through composable.
 */
package app.memo

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileUpload
import androidx.compose.material.icons.filled.FiberManualRecord
import androidx.compose.material.icons.filled.IosShare
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.modeldownload.ComposeContent
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quavador.R
import com.quavador.core.data.memo.MemoEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** File name offered by the export pickers: memo_yyyyMMdd_HHmmss[.ext]. */
fun exportFileName(ext: String?): String {
    // Locale.US keeps the stamp in ASCII digits on any device locale. Date() is the current time
    // in the default time zone, so two exports in the same second get the same name.
    val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    // A null ext gives a name with no dot, memo_<stamp>, while "srt" gives memo_<stamp>.srt.
    return if (ext == null) "memo_$stamp" else "memo_$stamp.$ext"
}

fun updateFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun updateVisibleState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * T is erased, so nothing is checked inside this function. A mismatch shows up as a
 * ClassCastException where the result is assigned or later invoked.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composable(content: Any) = content as T

/**
 * What MemoScreenBody and its recording tab take from the screen beside the body's arguments; the
 * body sets onImport and the toggles from its own arguments.
 */
data class MemoScreenHandlers(
    val onRecord: () -> Unit,
    val onEditSegment: (SpeakerSegment) -> Unit,
    val onRenameSpeaker: (Pair<String, String>) -> Unit,
    val content: @Composable (PaddingValues) -> Unit,
    val snackbarHostState: SnackbarHostState,
    val exportDialog: MutableState<Boolean>,
    val onRetranslate: () -> Unit,
    val onRename: () -> Unit,
    val onPickLanguage: (Int) -> Unit,
    val onImport: () -> Any? = {},
    val onToggleSource: () -> Unit = {},
    val onToggleTranslation: () -> Unit = {},
)

/**
 * This is a static local with a null default, so a new value recomposes the whole provided subtree
 * rather than only its readers. Code outside a provider sees null: bottomBar copes with this
 * through safe calls, but MemoScreenBody does not.
 */
val LocalMemoScreenHandlers = staticCompositionLocalOf<MemoScreenHandlers?> { null }

/** Card shown while the microphone permission is missing. */
@Composable
fun ColumnScope.errorContent(permissionLauncher: ActivityResultLauncher<*>) {
    // Builds the card from ComposeContent with kind 2 and invokes it directly with this column
    // scope, the current composer and a zero flags argument.
    ComposeContent(permissionLauncher, 2)(this, currentComposer, 0)
}

/** Recording / processing banner with the running duration. */
@Composable
fun bannerContent(state: State<MemoUiState>) {
    // The State is read once at the top, so any change to the ui state recomposes the whole
    // banner.
    val s = state.value
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Only PROCESSING gets the spinner. Every other state shows the red dot and the recording
        // label.
        if (s.recordingState == RecordingState.PROCESSING) {
            CircularProgressIndicator(Modifier.size(14.dp), strokeWidth = 2.dp)
            Text(stringResource(R.string.memo_processing), style = MaterialTheme.typography.labelMedium)
        } else {
            Icon(Icons.Filled.FiberManualRecord, contentDescription = null, tint = Color.Red, modifier = Modifier.size(14.dp))
            Text(stringResource(R.string.memo_recording), style = MaterialTheme.typography.labelMedium)
        }
        Spacer(Modifier.weight(1f))
        // For example, 3599000 ms shows as 59:59, and reaching an hour adds an hour field.
        Text(formatShortTime(s.durationMs), style = MaterialTheme.typography.labelMedium)
    }
}

@Composable
fun tabLabels(selected: MutableState<Int>) {
    // Index 0 is the recording tab and 1 the second tab. A tap writes the caller's state, and the
    // selected flag follows from it.
    Tab(selected = selected.value == 0, onClick = { selected.value = 0 }, text = { Text(stringResource(R.string.memo_tab_record)) })
    Tab(selected = selected.value == 1, onClick = { selected.value = 1 }, text = composable(DialogueMenuLambdas(1)))
}

/** Recording tab: languages, transcript list with live text, playback bar and the record controls. */
@Composable
fun bottomBar(
    uiState: MemoUiState,
    recording: Boolean,
    isPlaying: Boolean,
    onPlayPause: () -> Unit,
    onSeek: (Long) -> Unit,
    seekAndPlay: (Long) -> Unit,
    onStopConfirm: (Boolean) -> Unit,
    onExport: (Boolean) -> Unit,
    isProcessing: Boolean,
) {
    // This may be null outside a provider. Every use below goes through a safe call, so the
    // buttons then do nothing.
    val handlers = LocalMemoScreenHandlers.current
    Column(Modifier.fillMaxSize()) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "${uiState.spokenLang} → ${uiState.bilingualTgtLang}",
                style = MaterialTheme.typography.labelMedium, modifier = Modifier.weight(1f),
            )
            // Without a provider that replaced them, the MemoScreenHandlers defaults are empty
            // lambdas and these taps do nothing.
            IconButton(onClick = { handlers?.onToggleSource?.invoke() }) { MemoContentLambda(uiState, 2).invoke() }
            IconButton(onClick = { handlers?.onToggleTranslation?.invoke() }) { MemoContentLambda(uiState, 3).invoke() }
        }
        val listState = rememberLazyListState()
        // The keys are the segment count and whether the live text is blank. The scroll effect
        // restarts when a segment is added or removed, or when live text appears or clears, but
        // not on every new character of live text.
        LaunchedEffect(uiState.speakerSegments.size, uiState.liveText.isBlank()) { ScrollToEndEffect(uiState, true, listState) }
        // The segment cards and the live row come from SwitchingLambda (kind 0).
        @Suppress("UNCHECKED_CAST")
        LazyColumn(
            Modifier.weight(1f).fillMaxWidth(), state = listState, contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
            content = SwitchingLambda(
                uiState, recording,
                { pair: Any -> (pair as Pair<SpeakerSegment, String>).let { handlers?.onRenameSpeaker?.invoke(it.first.speakerId to it.second) } },
                { segment: Any -> handlers?.onEditSegment?.invoke(segment as SpeakerSegment) },
                { segment: Any -> seekAndPlay((segment as SpeakerSegment).startMs) },
            ) as LazyListScope.() -> Unit,
        )
        // The bar is hidden while recording even if earlier audio is ready. The slider's Float is
        // truncated by toLong, so 1234.9f seeks to 1234 ms.
        if (uiState.hasAudioReady && !recording) {
            PlaybackToolbar(isPlaying, uiState.playbackDurationMs, uiState.playbackPositionMs, onPlayPause) { onSeek(it.toLong()) }
        }
        Row(
            Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            IconButton(onClick = { handlers?.onImport?.invoke() }, enabled = !recording) {
                Icon(Icons.Filled.FileUpload, contentDescription = stringResource(R.string.memo_import_audio))
            }
            // The button is disabled only while processing. Otherwise the tap goes to onRecord,
            // which in MemoScreen picks between a stop confirmation, starting, or a permission
            // request. The error colour marks it while recording.
            FilledIconButton(
                onClick = { handlers?.onRecord?.invoke() },
                enabled = !isProcessing,
                modifier = Modifier.size(64.dp),
                shape = CircleShape,
                colors = if (recording) IconButtonDefaults.filledIconButtonColors(containerColor = MaterialTheme.colorScheme.error) else IconButtonDefaults.filledIconButtonColors(),
            ) {
                if (isProcessing) {
                    CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp, color = MaterialTheme.colorScheme.onPrimary)
                } else {
                    Icon(
                        if (recording) Icons.Filled.Stop else Icons.Filled.Mic,
                        contentDescription = stringResource(if (recording) R.string.memo_stop else R.string.memo_record),
                        modifier = Modifier.size(32.dp),
                    )
                }
            }
            // Export needs at least one segment and no recording. It calls the caller's onExport
            // with true and does not go through the handlers.
            IconButton(onClick = { onExport(true) }, enabled = !recording && uiState.speakerSegments.isNotEmpty()) {
                Icon(Icons.Filled.IosShare, contentDescription = stringResource(R.string.memo_export_full))
            }
        }
    }
}

/** AI tab. */
@Composable
fun qaPanel(uiState: MemoUiState, onAsk: (String) -> Unit, onSummarize: () -> Unit, onClear: () -> Unit) {
    AiAssistantTabContent(uiState, onAsk, onSummarize, onClear, Modifier.fillMaxSize())
}

/** AI tab: LLM status, summary button and card, questions and answers, the question field. */
@Composable
fun AiAssistantTabContent(
    uiState: MemoUiState,
    onAsk: (String) -> Unit,
    onSummarize: () -> Unit,
    onClear: () -> Unit,
    modifier: Modifier,
) {
    // The draft is plain remembered state. It survives recomposition but is lost when the tab
    // leaves composition.
    val question = remember { mutableStateOf("") }
    Column(modifier.padding(12.dp)) {
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The notice card shows only while the summary feature is unavailable.
            if (!uiState.isSummaryAvailable) {
                Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)) {
                    MemoContentLambda(uiState, 1).invoke()
                }
            }
            // Summarize needs the feature, no summary in progress and at least one segment, so an
            // empty transcript keeps it disabled.
            Button(
                onClick = onSummarize,
                enabled = uiState.isSummaryAvailable && !uiState.isSummarizing && uiState.speakerSegments.isNotEmpty(),
            ) { MemoButtonContent2(0, uiState) }
            // The summary part appears once summaryText is non-null, even when it is an empty
            // string.
            if (uiState.summaryText != null) MemoButtonContent2(1, uiState)
            for (qa in uiState.qaHistory) {
                Text(qa.question, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
                Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)) {
                    Text(qa.answer, Modifier.padding(10.dp), style = MaterialTheme.typography.bodyMedium)
                }
            }
            if (uiState.isQaLoading) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
            if (uiState.qaHistory.isNotEmpty()) {
                OutlinedButton(onClick = onClear) { Text(stringResource(R.string.memo_ai_qa_clear)) }
            }
        }
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The field is disabled while an answer loads, so the draft cannot be edited
            // mid-request.
            OutlinedTextField(
                value = question.value,
                onValueChange = { question.value = it },
                modifier = Modifier.weight(1f),
                placeholder = composable(DialogueMenuLambdas(10)),
                enabled = uiState.isSummaryAvailable && !uiState.isQaLoading,
            )
            Spacer(Modifier.width(4.dp))
            // Sends the draft and clears it in the same click. Whitespace-only input keeps the
            // button disabled, but non-blank text is sent with its surrounding spaces.
            IconButton(
                onClick = { onAsk(question.value); question.value = "" },
                enabled = uiState.isSummaryAvailable && question.value.isNotBlank() && !uiState.isQaLoading,
                content = composable(DialogueMenuLambdas(11)),
            )
        }
    }
}

/** History of saved memos: select, delete, load. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryBottomSheet(
    uiState: MemoUiState,
    onDismiss: () -> Unit,
    onLoad: (MemoEntity) -> Unit,
    onToggleSelection: (String) -> Unit,
    onDelete: (String) -> Unit,
    onSelectAll: () -> Unit,
    onDeselectAll: () -> Unit,
    onDeleteSelected: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.memo_history_title), style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                // With 3 memos and 1 selected, Select all shows. With all 3 selected, Deselect all
                // shows. With an empty list, 0 < 0 fails and the else branch is skipped, so
                // neither button shows.
                if (uiState.selectedHistoryIds.size < uiState.historyList.size) {
                    TextButton(onClick = onSelectAll) { Text(stringResource(R.string.memo_history_select_all)) }
                } else if (uiState.historyList.isNotEmpty()) {
                    TextButton(onClick = onDeselectAll) { Text(stringResource(R.string.memo_history_deselect_all)) }
                }
            }
            if (uiState.selectedHistoryIds.isNotEmpty()) {
                TextButton(onClick = onDeleteSelected) { MemoButtonContent2(2, uiState) }
            }
            if (uiState.historyList.isEmpty()) {
                Text(
                    stringResource(R.string.memo_history_empty), Modifier.padding(vertical = 24.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            val items = uiState.historyList
            // Each callback receives Any and casts it to MemoEntity, so the item content must hand
            // back entries of items.
            val content = MemoItemContent(
                items, uiState,
                { onLoad(it as MemoEntity) },
                { onToggleSelection((it as MemoEntity).id) },
                { onDelete((it as MemoEntity).id) },
                0,
            )
            // The fixed 360 dp height gives the lazy list bounded constraints inside the sheet's
            // column.
            LazyColumn(Modifier.fillMaxWidth().height(360.dp)) {
                // Keying rows by memo id keeps row state with its memo when the list reorders.
                // Compose requires these keys to be unique and throws on a duplicate id.
                items(count = items.size, key = { items[it].id }) { index -> with(content) { invoke(index) } }
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}

/** One transcript segment: speaker (tap to rename, double tap to edit), time, play, text. */
@Composable
fun SpeakerSegmentCard(
    segment: SpeakerSegment,
    displayLabel: String,
    showOriginal: Boolean,
    showTranslation: Boolean,
    hasAudio: Boolean,
    onRenameSpeaker: () -> Unit,
    onEditSegment: () -> Unit,
    onPlay: () -> Unit,
) {
    Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        // A tap renames the speaker and a double tap edits the segment. The play click is
        // swallowed, not disabled, when hasAudio is false.
        SpeakerSegmentCardContent(
            showOriginal, segment, showTranslation,
            onDoubleTap = onEditSegment, onTap = onRenameSpeaker, hasDoubleTap = true,
            speakerName = displayLabel, onPlayClick = { if (hasAudio) onPlay() },
        )
    }
}

/** Playback bar: play/pause, seek slider, position/duration. */
@Composable
fun PlaybackToolbar(isPlaying: Boolean, durationMs: Long, positionMs: Long, onClick: () -> Unit, onSeek: (Float) -> Unit) {
    // This resolves to the other PlaybackToolbar overload, which has a different parameter order
    // (click, duration, position, seek, playing), so it is not a recursive call.
    PlaybackToolbar(onClick, durationMs, positionMs, onSeek, isPlaying)
}

/** Play or pause icon of the playback bar. */
@Composable
fun CaptionPlaybackIconContent(isPlaying: Boolean) {
    Icon(if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = null)
}

/** Summary markdown: "## " headings, "- " bullets, plain lines. */
@Composable
fun MarkdownRenderer(markdown: String, modifier: Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // Each line is trimmed before matching, so indented headings and bullets still match.
        for (line in markdown.lines()) {
            val t = line.trim()
            when {
                t.isEmpty() -> Spacer(Modifier.height(4.dp))
                // Any run of leading # marks makes a heading, so "## Plan" shows as "Plan". A line
                // such as "#tag" is also shown as a heading.
                t.startsWith("#") -> Text(t.trimStart('#').trim(), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
                // Only a dash or star followed by a space is a bullet: "- milk" shows as "• milk",
                // while "-milk" stays a plain line.
                t.startsWith("- ") || t.startsWith("* ") -> Text("• " + t.substring(2), style = MaterialTheme.typography.bodyMedium)
                else -> Text(t, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
