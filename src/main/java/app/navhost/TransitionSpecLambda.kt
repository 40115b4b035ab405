/*
 * Shares three callbacks chosen by arity. Arity 0 maps a back-stack entry to its id, arity 1 gives
 * a 700 ms fade-in, and any other arity gives a 700 ms fade-out. The companion holds one instance
 * of each.
 */
package app.navhost

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

class TransitionSpecLambda(val arity: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (arity) {
        0 -> (p1 as NavBackStackEntry).id
        1 -> {
            // The scope is only cast; neither fade depends on it.
            p1 as AnimatedContentTransitionScope<*>
            fadeIn(tween(700))
        }
        else -> {
            p1 as AnimatedContentTransitionScope<*>
            fadeOut(tween(700))
        }
    }
    companion object {
        val ROUTE_SELECTOR = TransitionSpecLambda(0)
        val ENTER_FADE = TransitionSpecLambda(1)
        val EXIT_FADE = TransitionSpecLambda(2)
    }

}
