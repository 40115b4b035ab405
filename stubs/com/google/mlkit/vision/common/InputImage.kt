// Stand-in for ML Kit's InputImage (ML Kit text recognition is served, but its recognizer is native and
// can't run on the JVM): a bitmap with the clockwise rotation that makes it upright, read by the stand-in
// recognizer (com.google.mlkit.vision.text.GlyphReader).
package com.google.mlkit.vision.common

import android.graphics.Bitmap
import android.graphics.Matrix

class InputImage private constructor(internal val bitmap: Bitmap, internal val rotationDegrees: Int) {

    /** The bitmap turned upright. */
    internal fun upright(): Bitmap {
        if (Math.floorMod(rotationDegrees, 360) == 0) return bitmap
        val m = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
    }

    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage {
            require(Math.floorMod(rotationDegrees, 90) == 0) { "Invalid rotation: $rotationDegrees" }
            return InputImage(bitmap, rotationDegrees)
        }
    }
}
