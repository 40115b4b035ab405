/*
 * A one-argument lambda whose kind picks the behaviour: kind 0 builds a nav controller and
 * restores it from a saved Bundle, kinds 1 to 3 turn the argument into text, and any other kind
 * settles the future of a FutureHolder from a completion throwable.
 */
package app.navhost

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavBackStackEntryState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import java.util.concurrent.CancellationException

public class NavStateRestorer(private val source: Any, private val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Creates a controller and restores its saved state from the bundle
                val savedState = arg as Bundle?
                val navController = LocaleNames.createNavController(source as Context)
                // A null bundle means nothing was saved, so the fresh controller is returned as
                // created.
                if (savedState != null) {
                    // The bundle takes a_3's class loader before any parcelable is read from it.
                    savedState.setClassLoader(navController.a_3.classLoader)
                    navController.d = savedState.getBundle("android-support-nav:controller:navigatorState")
                    navController.e = savedState.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackMap = navController.n
                    backStackMap.clear()
                    val backStackDestIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Ids are paired by position: destIds [7, 9] with ids ["a", "b"] gives m[7] =
                    // "a" and m[9] = "b"; if either array is missing, m is left untouched.
                    if (backStackDestIds != null && backStackIds != null) {
                        var i = 0
                        for (destId in backStackDestIds) {
                            navController.m[destId] = backStackIds[i]
                            i++
                        }
                    }
                    val backStackStates = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (backStackStates != null) {
                        for (id in backStackStates) {
                            // Each listed id has its own array under the backStackStates key with
                            // ":" and the id appended; an id whose array is absent gets no entry.
                            val parcelableArray = savedState.getParcelableArray("android-support-nav:controller:backStackStates:${id}")
                            if (parcelableArray != null) {
                                val backStack = ArrayDeque<NavBackStackEntryState>(parcelableArray.size)
                                for (parcelable in parcelableArray) {
                                    // Elements are appended in array order, so each queue keeps
                                    // the saved order from first to last.
                                    backStack.addLast(parcelable as NavBackStackEntryState)
                                }
                                backStackMap[id] = backStack
                            }
                        }
                    }
                    // getBoolean gives false when the key is absent.
                    navController.f = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                return navController
            }
            // A reference to the owner itself is rendered as "(this)"
            1 -> return if (arg === source) "(this)" else arg.toString()
            // A null argument yields the text "null", since Kotlin's toString accepts a nullable
            // receiver.
            2 -> return if (arg === source) "(this)" else arg.toString()
            3 -> return if (arg === source) "(this)" else arg.toString()
            else -> {
                val t = arg as Throwable?
                val future = (source as FutureHolder).future
                if (t == null) {
                    // A null throwable means normal completion, and require then demands the
                    // future is already done, throwing IllegalArgumentException otherwise.
                    require(future.isDone)
                } else if (t is CancellationException) {
                    // Cancellation is passed on as a cancel that may interrupt, not as a failure.
                    future.cancel(true)
                } else {
                    // Any other failure passes its cause, or the throwable itself when it has
                    // none, to k.
                    future.k(t.cause ?: t)
                }
                return Unit
            }
        }
    }
}
