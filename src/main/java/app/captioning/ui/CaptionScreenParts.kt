/*
 * Lays out the caption screen and its top bar from the view model and the shared translation
 * state. The outer CaptionScreen forwards to the overload that takes ArrayLists.
 * CaptionScreenContent stacks the top bar, language pickers, caption list, loading notice and
 * partial text, then overlays controls that depend on isRunning. User actions go back to the view
 * model, except the caption-mode toggle, which writes TranslationState directly. The two
 * permission helpers run their blocks at once instead of inside an effect.
 */
package app.captioning.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material.icons.filled.SubtitlesOff
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.captions.TranslatedCaption
import app.compose.lambdas.ComposableLambda2
import app.draviren.ui.CaptionList
import app.draviren.ui.LangOption
import app.draviren.ui.LangPickerBar
import app.draviren.ui.partialBar
import app.modeldownload.ComposeContent
import caption.model.CaptionState2
import com.quavador.R
import com.quavador.feature.captioning.ui.CaptionViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The caption screen as the navigation graph calls it: language options with their shown names.
 */
@Composable
fun CaptionScreen(
    viewModel: CaptionViewModel,
    asrLanguages: List<LangOption>,
    targetLanguages: List<LangOption>,
    onBack: () -> Unit,
) {
    // The named arguments select the overload taking ArrayList; copying also keeps later edits to
    // the caller's lists out of the screen.
    CaptionScreen(
        viewModel = viewModel,
        sourceLanguages = ArrayList(asrLanguages),
        targetLanguages = ArrayList(targetLanguages),
        onNavigateBack = onBack,
    )
}

/** Checks the microphone permission once and reports it to the view model. */
fun RecordAudioPermissionCheck(context: Context, viewModel: CaptionViewModel) {
    // The body's invokeSuspend is called directly with Unit on the caller's thread, with no
    // coroutine launched and no continuation.
    RecordAudioPermissionCheck(context, viewModel, null).invokeSuspend(Unit)
}

/** Launches the pending microphone permission request, if there is one. */
fun PermissionAcknowledgeEffect(
    permissionLauncher: ActivityResultLauncher<String>,
    viewModel: CaptionViewModel,
    pendingPermissionRequest: Boolean,
) {
    // The flag is wrapped in a new mutableStateOf, so anything the body writes to it is not seen
    // by the caller.
    PermissionAcknowledgeEffect(permissionLauncher, viewModel, mutableStateOf(pendingPermissionRequest), null).invokeSuspend(Unit)
}

/**
 * Body of the caption screen: top bar, language pickers, caption list, the
 * initializing notice and the partial text in a column; over it at the bottom the mic button
 * (stopped) or the double-tap hint (running), and the snackbars. While running, a double tap
 * anywhere stops captioning.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun CaptionScreenContent(
    viewModel: CaptionViewModel,
    isRunning: Boolean,
    snackbarHostState: SnackbarHostState,
    onNavigateBack: () -> Unit,
    ttsEnabled: Boolean,
    context: Context,
    scope: CoroutineScope,
    overlayLauncher: ActivityResultLauncher<Intent>,
    canDrawOverlays: Boolean,
    sourceLanguages: ArrayList<LangOption>,
    targetLanguages: ArrayList<LangOption>,
    history: List<TranslatedCaption>,
    audioSource: AudioSource,
    loadState: CaptionState2,
    headsetConnected: Boolean,
    overlayState: MutableState<Boolean>,
    srcLang: String,
    tgtLang: String,
    engineState: CaptionState2,
    partial: String,
) {
    // The gesture modifier is only attached while running; when stopped, a plain Modifier leaves
    // taps to the mic button.
    val gestureModifier = if (isRunning) {
        // Remembered per view model so the handler keeps its identity; a new one each
        // recomposition would change the pointerInput key and restart gesture detection.
        val handler = remember(viewModel) { GestureHandler(viewModel, 0) }
        Modifier.pointerInput(isRunning, handler)
    } else {
        Modifier
    }
    // Collected as Compose state, so a mode change recomposes both the top bar icon and the
    // caption list, which each take mode.
    val mode by TranslationState.translationOnly.collectAsState()
    Box(modifier = Modifier.fillMaxSize().then(gestureModifier)) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Kind 0 is handed to the top bar as clear-history; kind 1 further down is the mic
            // button's start action.
            val clearHistory = remember(viewModel) { CaptionActionLambda(viewModel, 0) } as () -> Unit
            // The overlay toggle is rebuilt only when context, scope or launcher change; it is
            // given the snackbar host and the overlay flag.
            val overlayToggle = remember(context, scope, overlayLauncher) {
                CaptionScreenActions(context, scope, overlayLauncher, snackbarHostState, overlayState)
            } as () -> Unit
            // The mode toggle flips between TRANSLATION_ONLY and BILINGUAL. overlayShown reads
            // overlayState.value, so showing or hiding the window recomposes the bar.
            InlineTopBar(
                onNavigateBack = onNavigateBack,
                onClearHistory = clearHistory,
                hasHistory = history.isNotEmpty(),
                audioSource = audioSource,
                onAudioSourceChange = { viewModel.setAudioSource(it) },
                captionMode = mode,
                onToggleCaptionMode = {
                    val flow = TranslationState.translationOnlyFlow
                    flow.value = if (flow.value == CaptionMode.TRANSLATION_ONLY) CaptionMode.BILINGUAL else CaptionMode.TRANSLATION_ONLY
                },
                ttsEnabled = ttsEnabled,
                headsetConnected = headsetConnected,
                onToggleTts = { viewModel.setTtsEnabled(!ttsEnabled) },
                onToggleOverlay = overlayToggle,
                canDrawOverlays = canDrawOverlays,
                overlayShown = overlayState.value,
                isRunning = isRunning,
            )
            // The chosen source and target language codes go straight to the view model's setters.
            LangPickerBar(
                srcLang = srcLang,
                tgtLang = tgtLang,
                srcOptions = sourceLanguages,
                tgtOptions = targetLanguages,
                onPickSrc = { viewModel.setSrcLang(it) },
                onPickTgt = { viewModel.setTgtLang(it) },
            )
            // The current source's label is formatted into the empty-list instructions, so the
            // hint names the selected source.
            val placeholder = stringResource(R.string.caption_placeholder_instructions, stringResource(audioSource.labelRes))
            // weight with fill=false lets the list shrink to its content, which keeps the notice
            // and partial bar right below it. The 88 dp bottom padding keeps the last caption
            // clear of the controls drawn 32 dp above the bottom.
            CaptionList(
                history = history,
                modifier = Modifier.weight(1f, fill = false).fillMaxWidth(),
                contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 88.dp),
                mode = mode,
                emptyText = placeholder,
            )
            // The notice appears only while loadState equals Initializing; every other load state
            // shows nothing here.
            if (loadState == CaptionState2.Initializing) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.secondaryContainer,
                    content = CaptionScreenSingletons.statusContent,
                )
            }
            // Drawn last in the column, so the partial text sits under the list and the notice.
            partialBar(partial)
        }
        // This block and the next are exclusive on isRunning, so exactly one control sits at the
        // bottom centre.
        if (!isRunning) {
            val start = remember(viewModel) { CaptionActionLambda(viewModel, 1) } as () -> Unit
            // engineState, not loadState, is what the mic button shows.
            MicFab(engineState, start, Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp))
        }
        // While running, the translucent hint replaces the mic button.
        if (isRunning) {
            Surface(
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surface.copy(alpha = 0.75f),
                content = CaptionScreenSingletons.hintContent,
            )
        }
        // Added last inside the Box, so snackbars draw above the mic button or hint at the same
        // bottom alignment.
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
}

/** Row of the caption top bar. */
@Composable
fun InlineTopBarContent(
    onNavigateBack: () -> Unit,
    onToggleCaptionMode: () -> Unit,
    onToggleTts: () -> Unit,
    ttsEnabled: Boolean,
    onToggleOverlay: () -> Unit,
    hasHistory: Boolean,
    onClearHistory: () -> Unit,
    audioSource: AudioSource,
    onAudioSourceChange: (AudioSource) -> Unit,
    captionMode: CaptionMode,
    headsetConnected: Boolean,
    overlayShown: Boolean,
) {
    // Local to the top bar: the text button sets it, and both dismissing and picking clear it.
    var sourceMenu by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onNavigateBack) { ComposableLambda2(18)() }
        Box {
            // Keyed on audioSource, so the button's content is rebuilt when the source changes.
            TextButton(onClick = { sourceMenu = true }, content = remember(audioSource) { ComposeContent(audioSource, 1) } as @Composable RowScope.() -> Unit)
            DropdownMenu(expanded = sourceMenu, onDismissRequest = { sourceMenu = false }) {
                // One item per enum entry, with a check on the current source. The menu is closed
                // before the change is reported.
                AudioSource.entries.forEach { source ->
                    DropdownMenuItem(
                        text = { Text(stringResource(source.labelRes)) },
                        onClick = {
                            sourceMenu = false
                            onAudioSourceChange(source)
                        },
                        trailingIcon = {
                            if (source == audioSource) Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(16.dp))
                        },
                    )
                }
            }
        }
        // Takes the free width, pushing the remaining icon buttons to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        // Icon and description follow the current mode: Subtitles for BILINGUAL, SubtitlesOff for
        // translation only.
        IconButton(onClick = onToggleCaptionMode) {
            Icon(
                imageVector = if (captionMode == CaptionMode.BILINGUAL) Icons.Default.Subtitles else Icons.Default.SubtitlesOff,
                contentDescription = stringResource(
                    if (captionMode == CaptionMode.BILINGUAL) R.string.caption_display_bilingual else R.string.caption_display_target_only,
                ),
            )
        }
        // Read-aloud can only be switched on with a headset.
        IconButton(onClick = onToggleTts, enabled = headsetConnected) { SpeechIconContent(0, ttsEnabled, headsetConnected) }
        // Unlike the read-aloud and clear buttons, the overlay button is always enabled;
        // overlayShown picks its icon.
        IconButton(onClick = onToggleOverlay) { CaptionPlaybackIconContent(overlayShown, 0) }
        // Disabled while the history is empty.
        IconButton(onClick = onClearHistory, enabled = hasHistory) { ComposableLambda2(19)() }
    }
}
