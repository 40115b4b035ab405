/*
 * Building blocks of the scan screen: the camera-permission prompt, the live back-camera preview,
 * the picked gallery image, the overlay of recognised text blocks, and the two clipboard actions.
 * LiveCameraPreview writes its capture use case into the shared LocalImageCapture state, so the
 * capture button can only find one once the preview has been composed under the same provider and
 * binding has run. The bound camera sits in a remembered state that the tap handler reads, and
 * while that state is null a tap only calls onPreviewTap. Both copy helpers put a plain-text clip
 * labelled "scan" on the clipboard, then launch a snackbar effect on the caller's scope.
 */
package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.activity.result.ActivityResultLauncher
import app.memo.speech.TextBlock
import app.settings.ComposableSingletonsLambda
import com.quavador.R
import com.quavador.feature.draviren.DraviRenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The capture use case the live preview binds, read by the capture button; draviRenScreen provides it. */
val LocalImageCapture = compositionLocalOf<MutableState<Any?>> { mutableStateOf(null) }

/** Shown in camera mode until the camera permission is granted: a note and the grant button. */
@Composable
internal fun CameraPermissionPrompt(onPermissionGranted: () -> Unit, modifier: Modifier?) {
    // A null modifier falls back to the plain Modifier, so the prompt fills whatever area it is
    // given and centres its content.
    Column(
        modifier = (modifier ?: Modifier).fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The grant button's content is the shared composable lambda, cast to the RowScope content
        // type that Button takes.
        @Suppress("UNCHECKED_CAST")
        Button(onClick = onPermissionGranted, content = ComposableSingletonsLambda(27) as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit)
    }
}

/**
 * The back camera's live picture: binds preview and capture use cases to the screen's lifecycle (the
 * capture use case goes to [LocalImageCapture]); a tap focuses there and calls [onPreviewTap].
 */
@Composable
internal fun LiveCameraPreview(modifier: Modifier?, onPreviewTap: () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val captureState = LocalImageCapture.current
    // Keyed on context, so one PreviewView lives across recompositions. The binder, the
    // AndroidView factory and the tap handler all use this same instance.
    val previewView = remember(context) { PreviewView(context) }
    // Holds the bound camera as Any? and is cast back to Camera in the tap handler. It is handed
    // to the binder.
    val cameraState = remember { mutableStateOf<Any?>(null) }
    // Restarts only when the preview view or the lifecycle owner changes. The first argument
    // publishes the capture use case into LocalImageCapture's state.
    LaunchedEffect(previewView, lifecycleOwner) {
        // The binder returns a suspend block, which runs here with this effect's scope as
        // receiver. It is cancelled when the effect leaves composition or its keys change.
        cameraPreviewBinder({ captureState.value = it }, context, previewView, lifecycleOwner, cameraState)(this)
    }
    // The factory returns the remembered view instead of building one, so the view on screen is
    // the one the effect bound.
    AndroidView(
        factory = { previewView },
        modifier = (modifier ?: Modifier).fillMaxSize().pointerInput(previewView) {
            // Tap offsets are in the preview's own pixel coordinates, which are the coordinates
            // its metering point factory takes.
            detectTapGestures { offset ->
                val camera = cameraState.value as Camera?
                if (camera != null) {
                    val point = previewView.meteringPointFactory.createPoint(offset.x, offset.y)
                    // Builds the focus action from that single point with the builder's defaults.
                    // The returned future is not awaited.
                    camera.cameraControl.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
                }
                // Runs on every tap, whether or not a camera is bound yet.
                onPreviewTap()
            }
        },
    )
}

/** The picked gallery image, fitted into the area; nothing until one is picked. */
@Composable
internal fun GalleryPreview(galleryPreview: Bitmap?, modifier: Modifier?) {
    // The black background fills the space that ContentScale.Fit leaves around an image whose
    // aspect ratio differs from the area's.
    Box(modifier = (modifier ?: Modifier).fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
        if (galleryPreview != null) {
            // The conversion is remembered per bitmap, so recomposition does not wrap the same
            // bitmap again.
            val image = remember(galleryPreview) { galleryPreview.asImageBitmap() }
            Image(image, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
        }
    }
}

/** The recognised blocks over the picture, translated or original, with the switch between the two. */
@Composable
internal fun ResultsOverlay(
    results: List<TextBlock>,
    showTranslation: Boolean,
    onToggleTranslationField: () -> Unit,
    modifier: Modifier,
) {
    // The modifiers apply in order: an outer 8dp margin, then rounded corners, then the
    // translucent black fill, then 8dp of inner padding.
    Column(
        modifier = modifier.fillMaxWidth().padding(8.dp).clip(RoundedCornerShape(12.dp))
            .background(Color.Black.copy(alpha = 0.6f)).padding(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weighted spacer pushes the toggle to the right end of the row.
            Spacer(Modifier.weight(1f))
            TextButton(onClick = onToggleTranslationField) {
                // The label names the view the button switches to: with translations shown it
                // offers the original, and the other way round.
                Text(
                    stringResource(if (showTranslation) R.string.scan_show_original else R.string.scan_show_translation),
                    color = Color.White,
                )
            }
        }
        // The row renderer is rebuilt only when the blocks or the flag change. It gets the whole
        // list and picks each entry by index.
        val item = remember(results, showTranslation) { DetectedBlockItem(results, showTranslation) }
        // Capped at 240dp, so a long result list scrolls inside the overlay instead of covering
        // the picture.
        LazyColumn(modifier = Modifier.heightIn(max = 240.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // One lazy item per block; the renderer gets the item scope and the index.
            items(results.size) { index -> item(this, index) }
        }
    }
}

/** Copies one text (label "scan") and shows the copied note. */
fun copyResult(context: Context, text: String, scope: CoroutineScope, snackbarHostState: SnackbarHostState) {
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("scan", text))
    // The snackbar runs in its own coroutine on the caller's scope, so the copy returns at once.
    scope.launch { copiedSnackbarEffect(snackbarHostState, context) }
}

/** Copies every block, translation where there is one, one per line, and shows the copied-all note. */
fun copyAllResults(context: Context, scope: CoroutineScope, snackbarHostState: SnackbarHostState, blocks: List<TextBlock>) {
    // A null or blank translation falls back to the recognised text. For example, blocks ("Hi",
    // "Hola") and ("Bye", null) copy as "Hola\nBye". An empty list copies an empty string.
    val text = blocks.joinToString("\n") { if (!it.translation.isNullOrBlank()) it.translation else it.text }
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("scan", text))
    scope.launch { copiedAllSnackbarEffect(snackbarHostState, context) }
}
