/*
 * Turns a captured camera frame into an upright bitmap for the scan view model, reading the
 * rotation and copying the pixels before the image proxy is closed.
 */
package app.callbacks

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import com.quavador.feature.draviren.DraviRenViewModel

/**
 * The scan screen's capture callback (kind 14): the taken picture, turned upright, goes to
 * [DraviRenViewModel.onCaptureImage].
 */
class AutoGain(private val viewModel: DraviRenViewModel, private val kind: Int) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        val rotation = image.imageInfo.rotationDegrees
        val raw = image.toBitmap()
        image.close()
        // At rotation 0 the bitmap is used as is; at 90 or 270 a rotated copy is made, so width
        // and height swap.
        val bitmap = if (rotation == 0) raw else {
            Bitmap.createBitmap(raw, 0, 0, raw.width, raw.height, Matrix().apply { postRotate(rotation.toFloat()) }, true)
        }
        viewModel.onCaptureImage(bitmap)
    }
}
