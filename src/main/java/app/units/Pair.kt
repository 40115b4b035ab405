/*
 * Serializable untyped two-field holder that prints as a parenthesized pair.
 */
package app.units

import java.io.Serializable

data class Pair(
    @JvmField
    val x: Any?,
    @JvmField
    val y: Any?,
) : Serializable {
    override fun toString(): String = "($x, $y)"
}
