/*
 * Wraps an outcome, where a ResultFailure in x marks failure and any other value counts as
 * success.
 */
package app.units

import java.io.Serializable

class Result(
    @JvmField
    val x: Any?,
) : Serializable {
    override fun equals(other: Any?): Boolean = other is Result && x == other.x
    override fun hashCode(): Int = x.hashCode()
    override fun toString(): String = if (x is ResultFailure) x.toString() else "Success($x)"

    companion object {
        /**
         * Takes the raw stored value, not a Result, so passing a Result itself yields null.
         */
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            when (value) {
                is ResultFailure -> value.x
                else -> null
            }
    }
}
