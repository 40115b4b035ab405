/*
 * Draws the floating overlay of a translation tool in Compose: a small draggable ball, a dimmed
 * busy screen with a spinning icon, and a translation card over a tap-to-close scrim.
 * FloatingBallRoot chooses among them from BallState and passes the caller's callbacks down
 * unchanged, so the caller owns the state and must recompose with a new state for the view to
 * change. TranslationPopup adds only short-lived UI state (the edited text and a copy flash flag)
 * plus localized language names, then hands layout to TranslationPopupContent. OverlayLangPicker
 * is a standalone chip with a dropdown that reports a chosen language code.
 */
package app.floatingball.overlay

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.lambdas.LangEntry
import app.locale.LocaleNames
import app.translate.ui.LanguageOptions
import app.translate.ui.TranslateLang
import kotlinx.coroutines.delay
import kotlin.math.PI

@Composable
fun FloatingBall(state: BallState, borderColor: Color, onTap: () -> Unit, onDrag: (Float, Float) -> Unit) {
    // The app's own launcher icon is rasterized once and remembered without keys, so it is not
    // redrawn on recomposition.
    val bgContext = LocalContext.current
    val appIcon = remember {
        runCatching {
            val d = bgContext.packageManager.getApplicationIcon(bgContext.packageName)
            // The 48 px floor keeps the bitmap valid when the drawable has no intrinsic size: an
            // intrinsic width of -1 becomes 48.
            val w = d.intrinsicWidth.coerceAtLeast(48)
            val h = d.intrinsicHeight.coerceAtLeast(48)
            val bmp = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888)
            d.setBounds(0, 0, bmp.width, bmp.height); d.draw(android.graphics.Canvas(bmp))
            bmp.asImageBitmap()
        }.getOrNull()
    }
    // Only IDLE is dimmed to 0.55; every other state reaches here at full opacity.
    val ballAlpha = when (state) {
        BallState.IDLE      -> 0.55f
        else                -> 1.0f
    }
    // Taps and drags use separate pointerInput blocks, so a drag delta goes to onDrag as raw x and
    // y pixels while a plain tap goes to onTap.
    Box(
        modifier = Modifier.size(30.dp).alpha(ballAlpha).clip(CircleShape)
            .pointerInput(Unit) { detectTapGestures { onTap() } }
            .pointerInput(Unit) { detectDragGestures { _, delta -> onDrag(delta.x, delta.y) } },
        contentAlignment = Alignment.Center
    ) {
        when (state) {
            BallState.BUSY -> {
                val tr = rememberInfiniteTransition(label = "spin")
                // The angle runs linearly from 0 to 360 every 1500 ms and restarts, which makes
                // one seamless turn because 360 and 0 look the same.
                val angle by tr.animateFloat(0f, 360f, infiniteRepeatable(tween(1500, easing = LinearEasing)), label = "angle")
                appIcon?.let { Image(it, null, Modifier.fillMaxSize().rotate(angle).clip(CircleShape)) }
            }
            else -> appIcon?.let { Image(it, null, Modifier.fillMaxSize().clip(CircleShape)) }
        }
        // Declared after the image, so the 1.5 dp ring is drawn on top of the icon.
        Box(Modifier.fillMaxSize().border(1.5.dp, borderColor, CircleShape))
    }
}

// ── Root composable ───────────────────────────────────────────────────────────

@Composable
fun FloatingBallRoot(
    state: BallState,
    inputText: String,
    outputText: String,
    targetLang: String,
    truncated: Boolean,
    reverseLoading: Boolean,
    customTargetLangs: Set<String>,
    reverseInputPrefill: String, // reverse mode prefill
    reverseMode: Boolean,
    onTap: () -> Unit,
    onDrag: (Float, Float) -> Unit,
    onCopy: (String) -> Unit,
    onClose: () -> Unit,
    onReverseMode: () -> Unit,
    onTranslate: (text: String) -> Unit,
    onTargetLangChanged: (String) -> Unit,
    onAddTargetLang: (String) -> Unit,
    onRemoveTargetLang: (String) -> Unit
) {
    // EXT_TRANSLATE shows the busy screen, READY and REVERSE_TRANSLATING show the popup, and any
    // other state falls through to the ball alone.
    when (state) {
        BallState.EXT_TRANSLATE -> {
            // Dimmed full-screen overlay with a spinning icon and a shine sweep
            val bgContext = LocalContext.current
            // Same rasterizing as the ball, but with a 96 px floor for the larger 64 dp icon.
            val appIcon = remember {
                runCatching {
                    val d = bgContext.packageManager.getApplicationIcon(bgContext.packageName)
                    val w = d.intrinsicWidth.coerceAtLeast(96)
                    val h = d.intrinsicHeight.coerceAtLeast(96)
                    val bmp = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888)
                    d.setBounds(0, 0, bmp.width, bmp.height); d.draw(android.graphics.Canvas(bmp))
                    bmp.asImageBitmap()
                }.getOrNull()
            }
            val tr = rememberInfiniteTransition(label = "ext_spin")
            val angle by tr.animateFloat(0f, 360f, infiniteRepeatable(tween(1500, easing = LinearEasing)), label = "ext_angle")
            // The shine angle covers one full circle in radians every 2600 ms; against the 1500 ms
            // spin the two line up again only every 39000 ms.
            val sweep by tr.animateFloat(0f, 2f * PI.toFloat(), infiniteRepeatable(tween(2600, easing = LinearEasing)), label = "ext_shine")
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.35f)),
                contentAlignment = Alignment.Center) {
                // With no icon, only the dimmed backdrop is shown.
                appIcon?.let { icon ->
                    Box(Modifier.size(64.dp).clip(CircleShape), contentAlignment = Alignment.Center) {
                        Image(icon, null, Modifier.fillMaxSize().rotate(angle).alpha(0.55f))
                        Canvas(Modifier.fillMaxSize()) { drawShineBeam(sweep) }
                    }
                }
            }
        }
        BallState.READY, BallState.REVERSE_TRANSLATING -> {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Full-screen scrim; a tap on it calls onClose. The popup is declared after it, so
                // the popup draws above it.
                Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.35f))
                    .pointerInput(Unit) { detectTapGestures { onClose() } })
                // The copy callback reads outputText from this composition, so copying sends the
                // result that is shown right now.
                TranslationPopup(
                    state, inputText, outputText, targetLang,
                    truncated, reverseLoading, customTargetLangs,
                    reverseInputPrefill, reverseMode,
                    { onCopy(outputText) }, onClose, onReverseMode,
                    onTranslate, onTargetLangChanged, onAddTargetLang, onRemoveTargetLang
                )
            }
        }
        else -> {
            // End alignment keeps the ball against the right edge of whatever width the window
            // gives it.
            Column(horizontalAlignment = Alignment.End) {
                FloatingBall(state, MaterialTheme.colorScheme.primary, onTap, onDrag)
            }
        }
    }
}

// ── Language picker ───────────────────────────────────────────────────────────

@Composable
fun OverlayLangPicker(
    selected: String,
    langs: ArrayList<LangEntry>,
    onSelect: (String) -> Unit
) {
    // The menu's open state is local to this composable and resets when it leaves composition.
    var showMenu by remember { mutableStateOf(false) }
    // A code that has no entry in langs is shown as the raw code itself.
    val label = langs.find { it.code == selected }?.displayName ?: selected
    Box {
        AssistChip(
            onClick = { showMenu = true },
            label = { Text(label) },
            modifier = Modifier.widthIn(max = 110.dp)
        )
        DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
            langs.forEach { lang ->
                DropdownMenuItem(
                    text = { Text(lang.displayName) },
                    onClick = { onSelect(lang.code); showMenu = false }
                )
            }
        }
    }
}

// ── Unified translation popup ─────────────────────────────────────────────────

@Composable
fun TranslationPopup(
    state: BallState,
    inputText: String,
    outputText: String,          // translated result
    targetLang: String,
    truncated: Boolean,
    reverseLoading: Boolean,
    customTargetLangs: Set<String>,
    reverseInputPrefill: String, // prefill for the editable field
    reverseMode: Boolean,
    onCopy: () -> Unit,
    onClose: () -> Unit,
    onReverseMode: () -> Unit,
    onTranslate: (String) -> Unit,
    onTargetLangChanged: (String) -> Unit,
    onAddTargetLang: (String) -> Unit,
    onRemoveTargetLang: (String) -> Unit
) {
    // True only in REVERSE_TRANSLATING, and passed on as reverseEditing.
    val translating = state == BallState.REVERSE_TRANSLATING

    // Editable input field — prefilled from reverseInputPrefill
    val reverseText = remember(reverseInputPrefill) { mutableStateOf(reverseInputPrefill) }

    // Flash flag, cleared shortly after it is set
    val flashInput = remember { mutableStateOf(false) }
    // The effect restarts on every change of the flag: setting it true waits 200 ms and clears it,
    // and clearing it restarts the effect again with nothing to do.
    LaunchedEffect(flashInput.value) { if (flashInput.value) { delay(200); flashInput.value = false } }

    val configuration = LocalConfiguration.current
    // Only the first, highest-priority locale of the configuration is used for display names.
    val locale = configuration.locales[0]
    // Names are rebuilt only when that locale changes, not on each recomposition.
    val langEntries = remember(locale) {
        (LanguageOptions.visible as List<TranslateLang>).map { LangEntry(it.code, LocaleNames.displayName(it.code, locale)) }
    }

    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 32.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        // TranslationPopupContent returns content that is invoked here with the card's content
        // scope as its receiver.
        TranslationPopupContent(
            reverseEditing = translating,
            editedText = reverseText, targetLang = targetLang,
            targetLangs = customTargetLangs, onTargetLangChanged = onTargetLangChanged,
            reverseMode = reverseMode, onReverseModeToggle = onReverseMode,
            onTranslate = onTranslate, resultText = outputText,
            onCopy = onCopy, onClose = onClose, languageOptions = langEntries,
            copiedFlash = flashInput, isLoading = reverseLoading,
            sourceText = inputText, showTruncatedNotice = truncated
        )(this)
    }
}
