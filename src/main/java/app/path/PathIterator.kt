/*
 * Walks the segments of an android.graphics.Path and turns each one into a PathSegment. The
 * delegate is chosen by SDK level. It fills a shared 8-float buffer with the coordinates of each
 * verb, and next copies those floats into new PointF objects. Done and Close return shared default
 * segments that carry no points.
 */
package app.path

import android.graphics.Path
import android.graphics.PointF
import android.os.Build
import androidx.graphics.path.PathIteratorPreApi34Impl

/**
 * Iterator over the segments of a [Path].
 *
 * Delegates to [PathIteratorApi34Impl] on API 34 and above, and to
 * [PathIteratorPreApi34Impl] below that.
 */
class PathIterator
constructor(path: Path, conicEvaluation: Int, tolerance: Float) : Iterator<PathSegment> {

    // The implementation is chosen once per iterator, at construction.
    val delegate: PathIteratorBase =
        if (Build.VERSION.SDK_INT >= 34) {
            PathIteratorApi34Impl(path, conicEvaluation, tolerance)
        } else {
            PathIteratorPreApi34Impl(path, conicEvaluation, tolerance)
        }

    override fun hasNext(): Boolean {
        return delegate.hasMoreSegments()
    }

    override fun next(): PathSegment {
        // The same buffer is refilled on each call, so the points are copied into fresh PointF
        // objects instead of being kept by reference.
        val buffer = delegate.buffer
        // Offset 0 places the first point at buffer[0], which is the layout the index reads below
        // rely on.
        when (val verb = delegate.nextVerb(buffer, 0)) {
            PathVerb.Done -> return PathSegmentDefaults.done
            PathVerb.Close -> return PathSegmentDefaults.close
            else -> {
                // The conic weight follows its three points, which take six floats, so it sits at
                // buffer[6]; every other verb gets a weight of 0.
                val weight = if (verb == PathVerb.Conic) buffer[6] else 0f
                val points =
                    when (verb) {
                        PathVerb.Move -> {
                            // A move carries a single point, the new start position.
                            arrayOf(PointF(buffer[0], buffer[1]))
                        }
                        PathVerb.Line -> {
                            // A line carries two points, its start and its end.
                            arrayOf(PointF(buffer[0], buffer[1]), PointF(buffer[2], buffer[3]))
                        }
                        PathVerb.Quadratic,
                        PathVerb.Conic -> {
                            arrayOf(
                                PointF(buffer[0], buffer[1]),
                                PointF(buffer[2], buffer[3]),
                                PointF(buffer[4], buffer[5])
                            )
                        }
                        PathVerb.Cubic -> {
                            arrayOf(
                                PointF(buffer[0], buffer[1]),
                                PointF(buffer[2], buffer[3]),
                                PointF(buffer[4], buffer[5]),
                                PointF(buffer[6], buffer[7])
                            )
                        }
                        else -> {
                            // Any other verb produces a segment with no points.
                            emptyArray()
                        }
                    }
                return PathSegment(verb, points, weight)
            }
        }
    }
}
