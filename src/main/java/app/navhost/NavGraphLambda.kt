/*
 * Packs three unrelated callbacks into one Function1, chosen by arity. Arity 0 makes state1 the
 * NavController's lifecycle owner and returns a no-op disposable. Arity 1 returns a
 * DisposableAction over a State and a NavHostViewModel. Any other arity configures a
 * NavOptionsBuilder when moving between graphs. state0 and state1 hold different types per arity,
 * so each cast succeeds only with the matching pair.
 */
package app.navhost

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

class NavGraphLambda(private val arity: Int, private val state0: Any?, private val state1: Any?) :
    Function1<Any?, Any?> {

    /**
     * Uses arity 2, with the controller in state0 and the destination in state1, as invoke4's
     * casts expect.
     */
    constructor(node: NavDestination, navController: NavController) : this(2, navController, node)

    private fun invoke1(arg0: DisposableEffectScope?): DisposableEffectResult {
        val navController = state0 as NavController
        navController.setLifecycleOwner(state1 as LifecycleOwner)
        return NoOpDisposable()
    }

    private fun invoke2(arg0: DisposableEffectScope?): DisposableEffectResult {
        return DisposableAction(
            1,
            state0 as State<*>,
            state1 as NavHostViewModel
        )
    }

    private fun invoke4(arg0: NavOptionsBuilder): Unit {
        arg0.a.apply {
            a = 0
            b = 0
        }
        val node = state1 as NavDestination
        if (node is NavGraph) {
            val navController = state0 as NavController
            // Pop up to the start destination only when the target graph is not the current parent
            val changingGraphs = node.hierarchy.none {
                it == navController.currentBackStackEntry?.destination?.parent
            }
            // The start destination comes from the root graph, not from the target node.
            if (changingGraphs) {
                arg0.d = navController.graph.findStartDestination().id
                arg0.e = true
            }
        }
    }

    override fun invoke(p1: Any?): Any? = when (arity) {
        0 -> invoke1(p1 as DisposableEffectScope?)
        1 -> invoke2(p1 as DisposableEffectScope?)
        else -> invoke4(p1 as NavOptionsBuilder)
    }
}
