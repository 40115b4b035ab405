/*
 * Builds the AnimatedContent transform between navigation entries and keeps a z-index per entry id
 * in the shared map. The target entry gets the initial entry's z-index plus 1 on forward
 * navigation, or minus 1 when reverseState is true. This makes the incoming screen draw above or
 * below the outgoing one.
 */
package app.navhost

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class ContentTransformLambda(
    private val zIndices: MutableMap<String, Float>,
    private val reverseState: NavHostViewModel,
    private val enter: Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition>,
    private val exit: Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition>,
    private val visibleEntries: State<List<NavBackStackEntry>>
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ContentTransform> {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ContentTransform =
        if (visibleEntries.value.contains(p1.initialState)) {
            val initialRoute = p1.initialState.id
            // An initial entry with no stored value starts at 0 and is recorded. For example, 0
            // followed by a forward step gives the target 1, and a reverse step gives it -1.
            var progress = zIndices[initialRoute] ?: 0f.also { zIndices[p1.initialState.id] = it }
            // Navigating to the same id keeps its current z-index unchanged.
            if (p1.targetState.id != p1.initialState.id) {
                if (reverseState.reverseState.value == true) {
                    progress -= 1f
                } else {
                    progress += 1f
                }
            }
            zIndices[p1.targetState.id] = progress
            ContentTransform(enter(p1), exit(p1), progress)
        } else {
            // An initial entry that is no longer visible gets no enter or exit animation.
            EnterTransition.None togetherWith ExitTransition.None
        }

}
