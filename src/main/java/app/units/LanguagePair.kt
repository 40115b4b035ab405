/*
 * Serializable value holder of three untyped fields, printed as a parenthesized triple.
 */
package app.units

import java.io.Serializable

data class LanguagePair(
    @JvmField
    val x: Any?,
    @JvmField
    val y: Any?,
    @JvmField
    val z: Any?,
) : Serializable {
    override fun toString(): String = "($x, $y, $z)"
}
