package app.ui2

import android.content.Context
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Returns a suspend block to run in a coroutine. onCameraBound receives the use case before the
 * camera provider is ready.
 */
fun cameraPreviewBinder(
    onCameraBound: (Any) -> Unit,
    context: Context,
    previewView: PreviewView,
    lifecycleOwner: LifecycleOwner,
    cameraState: MutableState<Any?>,
): suspend CoroutineScope.() -> Unit = {
    val useCaseBuilder = ImageCapture.Builder()
    useCaseBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
    val useCase = useCaseBuilder.build()
    onCameraBound(useCase)
    // Wait for the camera provider to be initialised; the result is delivered on the main executor.
    val cameraProvider = suspendCancellableCoroutine<ProcessCameraProvider> { continuation ->
        // Concurrent callers share one initialisation future.
        val providerFuture = ProcessCameraProvider.getInstance(context)
        // The listener below runs on the main executor, so resume happens on the main thread.
        providerFuture.addListener(Runnable {
            continuation.resume(providerFuture.get())
        }, ContextCompat.getMainExecutor(context))
    }
    val previewBuilder = Preview.Builder()
    val preview = previewBuilder.build()
    preview.setSurfaceProvider(previewView.surfaceProvider)
    runCatching {
        // An exception from this call or from the binding is caught by runCatching, logged,
        // and cameraState is then cleared.
        cameraProvider.unbindAll()
        cameraState.value = cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, useCase)
    }.onFailure { e ->
        Log.e("CameraPreview", "Binding the camera failed", e)
        cameraState.value = null
    }
}
