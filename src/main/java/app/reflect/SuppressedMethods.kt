/*
 * Looks up Throwable's public addSuppressed and getSuppressed methods once by reflection, and
 * leaves each null if it is not found.
 */
package app.reflect

import java.lang.reflect.Method

object SuppressedMethods {
    /**
     * Only the overload that takes exactly one Throwable matches.
     */
    val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
        method.name == "addSuppressed" &&
            method.parameterTypes.let { it.size == 1 && it[0] == Throwable::class.java }
    }

    val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
        method.name == "getSuppressed"
    }
}
