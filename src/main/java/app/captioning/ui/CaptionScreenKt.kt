/*
 * Builds the caption screen and two pieces it uses: a top bar wrapper and the microphone button.
 * CaptionScreen reads flows from the ViewModel and EventBus as Compose state and registers two
 * activity-result launchers. It starts one-off effects for the audio permission check and error
 * snackbars, plus a keyed effect that reacts to pending permission requests. Permission results
 * flow back to the ViewModel through onPermissionResult. Everything collected, along with the
 * shared snackbar host, coroutine scope and overlay flag, is passed down to CaptionScreenContent
 * in a single call.
 */
package app.captioning.ui

import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.captioning.engine.EngineState
import app.draviren.ui.LangOption
import com.quavador.feature.captioning.ui.CaptionViewModel
import com.quavador.feature.captioning.service.CaptionFloatingService

/**
 * Main caption screen.
 *
 * Collects the screen state from the [StateFlow]s on [CaptionViewModel] and
 * hands it to the screen content together with the callbacks.
 */
@Composable
fun CaptionScreen(
    viewModel: CaptionViewModel,
    sourceLanguages: ArrayList<LangOption>,
    targetLanguages: ArrayList<LangOption>,
    onNavigateBack: () -> Unit
) {
    // Read during composition and passed to the permission check, the error notifier and the
    // content; Settings.canDrawOverlays below also needs it.
    val context = LocalContext.current

    // Unidirectional state collection
    val partial                  by viewModel.partial.collectAsState()
    // Each collectAsState subscribes for as long as the screen is composed, and a new value from
    // any of these flows recomposes CaptionScreen with the fresh value.
    val history                  by viewModel.history.collectAsState()
    val isRunning                by viewModel.isRunning.collectAsState()
    val engineState              by viewModel.engineState.collectAsState()
    val pendingPermissionRequest by viewModel.pendingPermissionRequest.collectAsState()
    val srcLang                  by viewModel.srcLang.collectAsState()
    val tgtLang                  by viewModel.tgtLang.collectAsState()
    val audioSource              by viewModel.audioSource.collectAsState()
    val headsetConnected         by viewModel.headsetConnected.collectAsState()
    val ttsEnabled               by viewModel.ttsEnabled.collectAsState()

    // Snackbar host shared by the screen content
    val snackbarHostState = remember { SnackbarHostState() }
    // Coroutine scope tied to this composition
    val composableScope = rememberCoroutineScope()

    // Load state is collected straight from EventBus rather than through the ViewModel, unlike the
    // values above.
    val loadState by EventBus.loadState.collectAsState()

    // Overlay permission, read on every composition
    val canDrawOverlays = Settings.canDrawOverlays(context)

    // Whether the floating caption window is shown
    val overlayShown = remember { mutableStateOf(CaptionFloatingService.isRunning) }

    // Launcher for the overlay permission settings screen
    val overlayLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    // Check audio recording permission on first composition
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the screen enters composition and is not repeated
        // on recomposition; it starts again only if the screen leaves and returns.
        RecordAudioPermissionCheck(context, viewModel)
    }

    // Launcher for runtime permission requests; the result goes to the ViewModel
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        viewModel.onPermissionResult(granted)
    }

    // Watch for pending permission requests from the ViewModel
    LaunchedEffect(pendingPermissionRequest) {
        // The key is the request itself, so each new value cancels the previous run and starts
        // this one with that value; an equal value does not restart it.
        PermissionAcknowledgeEffect(
            permissionLauncher       = permissionLauncher,
            viewModel                = viewModel,
            pendingPermissionRequest = pendingPermissionRequest
        )
    }

    // Error notifications via Snackbar
    LaunchedEffect(Unit) {
        // Runs in the effect's coroutine, so any suspending work it does is cancelled when
        // CaptionScreen leaves composition.
        ErrorNotifier(
            viewModel         = viewModel,
            snackbarHostState = snackbarHostState,
            context           = context
        )
    }

    // Fills the whole screen with the theme background behind the content.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color    = MaterialTheme.colorScheme.background
    ) {
        // overlayState is the MutableState itself, so the content can show and hide the window.
        // Its starting value is CaptionFloatingService.isRunning, read on first composition only.
        CaptionScreenContent(
            viewModel          = viewModel,
            isRunning          = isRunning,
            snackbarHostState  = snackbarHostState,
            onNavigateBack     = onNavigateBack,
            ttsEnabled         = ttsEnabled,
            context            = context,
            scope              = composableScope,
            overlayLauncher    = overlayLauncher,
            canDrawOverlays    = canDrawOverlays,
            sourceLanguages    = sourceLanguages,
            targetLanguages    = targetLanguages,
            history            = history,
            audioSource        = audioSource,
            loadState          = loadState,
            headsetConnected   = headsetConnected,
            overlayState       = overlayShown,
            srcLang            = srcLang,
            tgtLang            = tgtLang,
            engineState        = engineState,
            partial            = partial
        )
    }
}

// ── Inline top bar ─────────────────────────────────────────────────────────

@Composable
fun InlineTopBar(
    onNavigateBack: () -> Unit,
    onClearHistory: () -> Unit,
    hasHistory: Boolean,
    audioSource: AudioSource,
    onAudioSourceChange: (AudioSource) -> Unit,
    captionMode: CaptionMode,
    onToggleCaptionMode: () -> Unit,
    ttsEnabled: Boolean,
    headsetConnected: Boolean,
    onToggleTts: () -> Unit,
    onToggleOverlay: () -> Unit,
    @Suppress("UNUSED_PARAMETER") canDrawOverlays: Boolean,
    overlayShown: Boolean,
    @Suppress("UNUSED_PARAMETER") isRunning: Boolean,
) {
    // The surface colour with 2.dp tonal elevation sets the bar apart from the screen background.
    Surface(
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 2.dp
    ) {
        // Arguments are passed by name, so their order here need not match the parameter list
        // above.
        InlineTopBarContent(
            onNavigateBack = onNavigateBack,
            onToggleCaptionMode = onToggleCaptionMode,
            onToggleTts = onToggleTts,
            ttsEnabled = ttsEnabled,
            onToggleOverlay = onToggleOverlay,
            hasHistory = hasHistory,
            onClearHistory = onClearHistory,
            audioSource = audioSource,
            onAudioSourceChange = onAudioSourceChange,
            captionMode = captionMode,
            headsetConnected = headsetConnected,
            overlayShown = overlayShown
        )
    }
}

// ── Mic FAB ───────────────────────────────────────────────────────────────

@Composable
fun MicFab(
    engineState: EngineState,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The fixed 64.dp size is chained after the caller's modifier, so alignment or padding
    // supplied by the caller still applies.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.size(64.dp),
        containerColor = if (engineState != EngineState.Initializing) {
            TextJoiner.themeColor(MaterialTheme)
        } else {
            // Only EngineState.Initializing gets the muted surfaceVariant fill; every other engine
            // state takes the colour from TextJoiner.themeColor.
            MaterialTheme.colorScheme.surfaceVariant
        },
        content = ToggleEngineAction.fabContent
    )
}
