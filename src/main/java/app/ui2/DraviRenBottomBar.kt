package app.ui2

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.draviren.ui.ComposableContentLambda
import com.quavador.feature.draviren.DraviRenViewModel

/**
 * The scan screen's bottom bar (ComposableContentLambda variant 1): OCR source picker, capture button
 * (camera shot, or the gallery picker [galleryLauncher] in gallery mode) and target picker.
 */
@Composable
internal fun DraviRenBottomBar(
    ui: State<DraviRenUiState>,
    context: Context,
    vm: DraviRenViewModel,
    galleryLauncher: ActivityResultLauncher<String>,
    sheetVisible: MutableState<Boolean>,
    offerTranslation: State<Boolean>,
) {
    val captureState = LocalImageCapture.current
    val targetCodes = vm.customTargetLangsFlow.collectAsState()
    val bar = remember(ui, context, vm, galleryLauncher, captureState, targetCodes) {
        ComposableContentLambda(ui, context, vm, galleryLauncher, captureState, targetCodes)
    }
    bar()
}
