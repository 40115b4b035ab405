/*
 * Base class for the path iterators. It holds the path and the conic settings, and keeps an
 * 8-float buffer that nextVerb fills. The companion loads the native library when the class is
 * first initialised.
 */
package app.path

import androidx.graphics.path.PathSegment.Type

import android.graphics.Path

abstract class PathIteratorBase(
    val path: Path,
    val conicEvaluation: Int,
    val tolerance: Float
) {
    abstract fun hasMoreSegments(): Boolean
    abstract fun peekVerb(flag: Boolean): Int
    abstract fun nextVerb(buffer: FloatArray, pointOffset: Int): Type

    /**
     * Eight floats hold a cubic's four x,y points, the largest segment the iterator reads.
     */
    val buffer: FloatArray = FloatArray(8)

    companion object {
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
