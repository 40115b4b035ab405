/*
 * Failure marker held inside Result, with equality and hash delegated to the wrapped Throwable.
 */
package app.units

import java.io.Serializable

internal class ResultFailure(
    @JvmField
    val x: Throwable,
) : Serializable {
    override fun equals(other: Any?): Boolean = other is ResultFailure && x == other.x
    override fun hashCode(): Int = x.hashCode()
    override fun toString(): String = "Failure($x)"
}
