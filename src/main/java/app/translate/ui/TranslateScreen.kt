/*
 * Collects the view model's UI state, custom target languages and notification-translate flag as
 * Compose state, and keeps local flags for the copied snackbar, the floating-ball intro sheet and
 * the action waiting on that intro. These State holders, not their plain values, go down to the
 * top bar, language bar and content pieces. Two effects run beside the layout: one starts the
 * streaming collector for the view model, the other shows the copied snackbar and then resets the
 * flag. The intro sheet and the notification guide sheet are drawn after the Scaffold only while
 * their flags are true.
 */
package app.translate.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.compose.lambdas.LangEntry
import app.settings.AboutAndNotifContent
import app.settings.EntityClickAction
import app.ui.ClickHandler
import com.quavador.R
import com.quavador.feature.translate.TranslateViewModel

/**
 * The translate screen (route "translate"): top bar with the floating-ball button, the language bar, the
 * input card, the output card and the navigation bar to the other screens. It also holds the copied flag,
 * the floating-ball intro sheet and the notification-permission guide, and runs the streaming collector.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TranslateScreen(
    onOpenDialogue: () -> Unit,
    onOpenCaptions: () -> Unit,
    onOpenMemo: () -> Unit,
    onOpenScan: () -> Unit,
    onOpenSettings: () -> Unit,
    floatingBallEnabled: Boolean,
    onToggleFloatingBall: () -> Unit,
    onToggleNotifTranslate: () -> Unit,
    showNotifGuide: Boolean,
    onOpenNotifSettings: () -> Unit,
    onDismissNotifGuide: () -> Unit,
    viewModel: TranslateViewModel,
) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsState()
    val customTargets = viewModel.customTargetLangsFlow.collectAsState()
    val notifTranslate = viewModel.notifTranslateEnabledFlow.collectAsState()
    // Passed to TranslateScreenContent; the effect below acts only when it becomes true.
    val copied = remember { mutableStateOf(false) }
    val introVisible = remember { mutableStateOf(false) }
    // Shared by the top bar, the intro sheet's confirm handler and the sheet's dismiss, which
    // clears it so no action stays pending.
    val pendingAction = remember { mutableStateOf<(() -> Unit)?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved here because stringResource only runs in composition, not inside the effect's
    // coroutine.
    val copiedText = stringResource(R.string.translate_copied)

    // The ball button shows the app's own icon.
    val appIcon: ImageBitmap = remember(context) {
        // Converted once per context, since remember keys on it.
        val drawable = context.packageManager.getApplicationIcon(context.applicationInfo)
        // coerceAtLeast(1) keeps createBitmap from throwing on a drawable with no intrinsic size,
        // which reports -1; such an icon becomes a 1 by 1 bitmap.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888,
        )
        // A drawable with empty bounds draws nothing, so it is stretched to the bitmap's full size
        // first.
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        bitmap.asImageBitmap()
    }

    // Cancelled and restarted if a different view model is passed, and cancelled when the screen
    // leaves composition.
    LaunchedEffect(viewModel) { StreamCollectContinuation(viewModel).invoke(this) }
    // Restarts on each change of the flag; showSnackbar suspends until the snackbar goes away, so
    // the reset follows it, and a second copy while the flag is still true starts nothing new.
    LaunchedEffect(copied.value) {
        if (copied.value) {
            snackbarHostState.showSnackbar(copiedText)
            resetFlagAfterDelay(copied)
        }
    }

    // Each option is cast to TranslateLang, so any other entry type throws; sources use the full
    // list, targets only the visible subset, and both lists are rebuilt on every composition.
    val sourceLangs = LanguageOptions.languages.map { (it as TranslateLang).let { l -> LangEntry(l.code, l.nativeName) } }
    val targetLangs = LanguageOptions.visible.map { (it as TranslateLang).let { l -> LangEntry(l.code, l.nativeName) } }

    Scaffold(
        topBar = {
            TranslateScreenContent2(
                floatingBallEnabled, viewModel, onToggleFloatingBall, onOpenSettings, uiState,
                introVisible, pendingAction, appIcon,
            )
        },
        bottomBar = {
            NavigationBar {
                TranslateNavigationBarItems(onOpenDialogue, onOpenCaptions, onOpenMemo, onOpenScan)
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            TranslateLanguageBar(sourceLangs, viewModel, uiState, customTargets, targetLangs)
            // Notification translation: the switch stores the mode, then the activity applies it.
            Row(
                modifier = Modifier.fillMaxWidth().toggleable(notifTranslate.value, role = Role.Switch) {
                    viewModel.setNotifTranslate(it)
                    onToggleNotifTranslate()
                }.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.translate_notif_switch), modifier = Modifier.weight(1f))
                // A null handler makes the switch display-only, so a tap reaches the row's
                // toggleable once instead of firing two handlers.
                Switch(checked = notifTranslate.value, onCheckedChange = null)
            }
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 8.dp).widthIn(max = 600.dp)
                    .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                TranslateScreenLambda(viewModel, uiState)(this)
                // The content object is kept across recompositions until the view model, state
                // holder or context changes, and is called directly with the current composer and
                // 0 as change flags.
                remember(viewModel, uiState, context) {
                    TranslateScreenContent(viewModel, uiState, context, copied, 1)
                }(this, androidx.compose.runtime.currentComposer, 0)
            }
        }
    }

    if (introVisible.value) {
        // Dismissing hides the sheet and drops the pending action together.
        ModalBottomSheet(onDismissRequest = { introVisible.value = false; pendingAction.value = null }) {
            val confirm = remember(viewModel) { ClickHandler(viewModel, introVisible, pendingAction) }
            EntityClickAction(1) { confirm() }(this)
        }
    }

    if (showNotifGuide) {
        // Dismissing the guide turns the mode off, so the switch shows it off too.
        val dismissGuide = { viewModel.setNotifTranslate(false); onDismissNotifGuide() }
        // The caller owns showNotifGuide, so the sheet stays until onDismissNotifGuide changes it;
        // the same lambda is handed to the content as its close action.
        ModalBottomSheet(onDismissRequest = dismissGuide) {
            AboutAndNotifContent(onOpenNotifSettings, dismissGuide, 1)(this)
        }
    }
}
