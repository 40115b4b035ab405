/*
 * Bundles three different screen actions behind one no-argument function object, and the
 * constructor that built it decides which one runs. Each constructor puts its arguments into the
 * four generic slots and the state field, then sets kind. invoke() casts each slot back to the
 * type that constructor stored there, so the slot layout for each kind must stay the same in the
 * constructor and in its branch. Kind 0 starts or stops the floating caption service, kind 1
 * re-translates memos, and any other kind captures or picks an image; invoke returns Unit in every
 * case.
 */
package app.captioning.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import com.quavador.feature.captioning.service.CaptionFloatingService
import com.quavador.feature.memo.MemoViewModel
import com.quavador.feature.draviren.DraviRenViewModel
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.core.ImageCapture
import app.callbacks.AutoGain
import app.captioning.ui.AudioSource
import app.memo.MemoUiState
import app.ui2.DraviRenUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class CaptionScreenActions : Function0<Any?> {
    // Selects which action invoke() performs
    val kind: Int
    /**
     * The meaning of each slot depends on kind: for example, first holds a Context for kinds 0 and
     * 2 but a MemoViewModel for kind 1.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val state: MutableState<*>

    constructor(context: Context, coroutineScope: CoroutineScope, overlayLauncher: ActivityResultLauncher<*>, snackbarHostState: SnackbarHostState, mutableState: MutableState<*>) {
        this.kind = 0
        this.first = context
        this.second = coroutineScope
        this.third = overlayLauncher
        this.fourth = snackbarHostState
        this.state = mutableState
    }

    /**
     * The title and subtitle are passed unchanged to retranslateAll.
     */
    constructor(mutableState: MutableState<*>, state: State<*>, viewModel: MemoViewModel, title: String, subtitle: String) {
        this.kind = 1
        this.first = viewModel
        this.second = title
        this.third = subtitle
        this.fourth = state
        this.state = mutableState
    }

    constructor(imagePickerLauncher: ActivityResultLauncher<*>, state: State<*>, mutableState: MutableState<*>, context: Context, viewModel: DraviRenViewModel) {
        this.kind = 2
        this.first = context
        this.second = state
        this.third = imagePickerLauncher
        this.fourth = viewModel
        this.state = mutableState
    }

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val context = this.first as Context
                val coroutineScope = this.second as CoroutineScope
                val overlayLauncher = this.third as ActivityResultLauncher<Intent>
                val snackbarHostState = this.fourth as SnackbarHostState
                val running = this.state as MutableState<Any?>
                // Without overlay permission nothing is started or stopped; a notice is shown in a
                // coroutine and the system overlay-permission screen opens for this package.
                if (!Settings.canDrawOverlays(context)) {
                    coroutineScope.launch(block = OverlayPermissionNotice(snackbarHostState, context))
                    overlayLauncher.launch(Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:${context.packageName}")))
                } else if (running.value as Boolean) {
                    // The static flag is cleared before stopService is called and before the local
                    // running state changes.
                    CaptionFloatingService.isRunning = false
                    context.stopService(Intent(context, CaptionFloatingService::class.java))
                    running.value = false
                } else {
                    // If startForegroundService throws, the service flag is cleared, running is
                    // not set to true and a notice is shown.
                    try {
                        // The static flag is already true while startForegroundService runs.
                        CaptionFloatingService.isRunning = true
                        context.startForegroundService(Intent(context, CaptionFloatingService::class.java))
                        running.value = true
                    } catch (e: Throwable) {
                        CaptionFloatingService.isRunning = false
                        coroutineScope.launch { snackbarHostState.showSnackbar(e.message ?: "Unable to start captions") }
                    }
                }
            }
            1 -> {
                (this.state as MutableState<Any?>).value = null
                val memoViewModel = this.first as MemoViewModel
                memoViewModel.retranslateAll(this.second as String, this.third as String)
                if (!((this.fourth as State<*>).value as MemoUiState).translationEnabled) {
                    memoViewModel.onToggleTranslation()
                }
            }
            else -> {
                val state = this.second as State<*>
                // Taps are ignored while the UI state reports busy.
                if (!(state.value as DraviRenUiState).isBusy) {
                    // The branch is chosen by mode ordinal: 0 takes a photo, 1 opens the picker
                    // for any image type, and any other ordinal throws
                    // NoWhenBranchMatchedException.
                    when ((state.value as DraviRenUiState).mode.ordinal) {
                        0 -> {
                            // If no ImageCapture is held yet, nothing happens; otherwise AutoGain
                            // receives the capture callback on the main-thread executor.
                            val imageCapture = this.state.value as ImageCapture?
                            if (imageCapture != null) {
                                val mainExecutor = ContextCompat.getMainExecutor(this.first as Context)
                                val viewModel = this.fourth as DraviRenViewModel
                                imageCapture.takePicture(mainExecutor, AutoGain(viewModel, 14))
                            }
                        }
                        1 -> (this.third as ActivityResultLauncher<String>).launch("image/*")
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
        return Unit
    }
}
