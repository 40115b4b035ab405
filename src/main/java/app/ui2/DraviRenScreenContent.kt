/*
 * Lays out the scan screen as a column: a weighted main area fills the space left above a tonally
 * elevated bottom panel. The main area chooses its preview from ui.value.scanMode, then stacks the
 * results overlay, a corner button and a progress spinner on top of it, in that drawing order. Two
 * MutableState flags are shared with the caller, and within this function both are only ever set
 * to true: tapping the live preview sets sheetVisible, and the corner button sets
 * mainPanelsHidden. The bottom panel receives the same state holders, so DraviRenBottomBar reads
 * and writes the same state.
 */
package app.ui2

import android.Manifest
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.result.ActivityResultLauncher
import com.quavador.R
import com.quavador.feature.draviren.DraviRenViewModel

@Composable
internal fun DraviRenScreenContent(
    innerPadding: PaddingValues,
    onBackWithSuccessIfAny: ActivityResultLauncher<String>,
    vm: DraviRenViewModel,
    ui: State<DraviRenUiState>,
    sheetVisible: MutableState<Boolean>,
    mainPanelsHidden: MutableState<Boolean>,
    context: Context,
    galleryLauncher: ActivityResultLauncher<String>,
    offerTranslation: State<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
    ) {
        /* main area – CAMERA/GALLERY preview or placeholders */
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Only one preview is composed per mode, and in camera mode the live preview appears
            // only when ui.value records the camera permission; otherwise the prompt takes its
            // place.
            when (ui.value.scanMode) {
                ScanMode.CAMERA ->
                    if (!ui.value.hasCameraPermission) {
                        // The grant action launches onBackWithSuccessIfAny with the CAMERA
                        // permission string, so the outcome is handled by whatever result callback
                        // the caller registered on that launcher.
                        CameraPermissionPrompt(
                            onPermissionGranted = { onBackWithSuccessIfAny.launch(Manifest.permission.CAMERA) },
                            modifier = null
                        )
                    } else {
                        // Tapping the preview only opens the sheet by setting the flag to true; a
                        // second tap does not close it.
                        LiveCameraPreview(
                            modifier = null,
                            onPreviewTap = { sheetVisible.value = true }
                        )
                    }

                // galleryBitmap is passed on unchanged, so GalleryPreview decides what to draw
                // when no bitmap has been picked yet.
                ScanMode.GALLERY ->
                    GalleryPreview(
                        galleryPreview = ui.value.galleryBitmap,
                        modifier = null
                    )
            }

            /* overlay results of scanning */
            if (ui.value.detectedBlocks.isNotEmpty()) {
                // Composed after the preview, so it draws above it at the bottom centre; the
                // toggle callback is forwarded directly to vm::toggleTranslationOverlay.
                ResultsOverlay(
                    results = ui.value.detectedBlocks,
                    showTranslation = ui.value.showTranslation,
                    onToggleTranslationField = vm::toggleTranslationOverlay,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
            // The corner button needs both conditions: panels not hidden and at least one detected
            // block; pressing it sets mainPanelsHidden to true, which removes the button itself,
            // and nothing in this function sets the flag back.
            if (!mainPanelsHidden.value)
                if (ui.value.detectedBlocks.isNotEmpty()) {
                    Surface(
                        onClick = { mainPanelsHidden.value = true },
                        modifier = Modifier.align(Alignment.BottomEnd).padding(end = 8.dp, bottom = 8.dp),
                        shape = RoundedCornerShape(20.dp),
                        color = MaterialTheme.colorScheme.primaryContainer
                    ) { Text(text = stringResource(R.string.standard_reduce_vertical_space_button)) }
                }
            // Composed last, so the centred spinner draws over the preview and overlays for as
            // long as isProcessing stays true.
            if (ui.value.isProcessing)
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }

       /* bottom panel */
        Surface(
            modifier = Modifier.fillMaxWidth(),
            tonalElevation = 3.dp,
            ) {
            // State holders are passed rather than their values, so the bar reads the current ui
            // and can write sheetVisible itself.
            DraviRenBottomBar(
                ui = ui,
                context = context,
                vm = vm,
                galleryLauncher = galleryLauncher,
                sheetVisible = sheetVisible,
                offerTranslation = offerTranslation,
            )
        }
    }
}
