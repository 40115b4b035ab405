/*
 * One path segment, made of its verb, points and conic weight. Equality and hashing compare the
 * points array by content rather than by identity. As a result, segments built separately from the
 * same coordinates are equal and hash alike.
 */
package app.path

import androidx.graphics.path.PathSegment.Type

import android.graphics.PointF

class PathSegment(
    val verb: Type,
    val points: Array<PointF>,
    val weight: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so subclasses never equal a plain PathSegment.
        if (javaClass != other?.javaClass) return false
        other as PathSegment
        if (verb != other.verb) return false
        if (!points.contentEquals(other.points)) return false
        if (weight != other.weight) return false
        return true
    }

    override fun hashCode(): Int {
        var result = verb.hashCode()
        result = 31 * result + points.contentHashCode()
        result = 31 * result + weight.hashCode()
        return result
    }

    override fun toString(): String {
        return "PathSegment(type=$verb, points=${points.contentToString()}, weight=$weight)"
    }
}
