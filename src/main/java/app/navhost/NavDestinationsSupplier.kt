/*
 * A zero-argument lambda whose kind picks the action: kind 0 creates a nav controller from a
 * Context, kind 1 calls i on a NavController and returns Unit, kind 2 keeps the back stack entries
 * whose y.x is "composable", and any other kind returns an all-null array as long as the given
 * one.
 */
package app.navhost

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class NavDestinationsSupplier(private val source: Any, private val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return LocaleNames.createNavController(source as Context)
            1 -> {
                (source as NavController).i()
                return Unit
            }
            2 -> return (source as State<List<NavBackStackEntry>>).value.filter { it.y.x == "composable" }
            else -> return arrayOfNulls<s1.c_2>((source as Array<q3.h_2>).size)
        }
    }
}
