/*
 * Does nothing while the navigation transition is still running. Once the current state equals the
 * target, it marks every visible entry's transition complete and drops all z-indices except the
 * target's. ContentTransformLambda then continues from the target's value.
 */
package app.navhost

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

// Transition cleanup side-effect
class TransitionCleanupJob(
    private val transition: Transition<NavBackStackEntry>,
    private val zIndices: MutableMap<String, Float>,
    private val visibleEntries: State<List<NavBackStackEntry>>,
    private val navigator: NavHostViewModel
) {
    suspend fun run() {
        if (transition.currentState == transition.targetState) {
            for (entry in visibleEntries.value) {
                navigator.state.markTransitionComplete(entry)
            }
            // Keys are collected into a separate map first, because removing from zIndices while
            // iterating over it could throw ConcurrentModificationException.
            val stale = LinkedHashMap<String, Float>()
            for ((key, value) in zIndices) {
                if (key != transition.targetState.id) {
                    stale[key] = value
                }
            }
            for (key in stale.keys) {
                zIndices.remove(key)
            }
        }
    }

}
