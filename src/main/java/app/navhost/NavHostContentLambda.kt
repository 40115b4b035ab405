/*
 * Composes an animated navigation entry only while that entry is still in the visible list. It
 * wraps NavHostEntryContent in a composable lambda and passes that, with the saveable state
 * holder, to T_2.a.
 */
package app.navhost

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.room.T_2

class NavHostContentLambda(
    private val entries: SaveableStateHolder,
    private val visibleEntries: State<List<NavBackStackEntry>>
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Search from the end for the visible entry matching the animated one
        val currentEntry = visibleEntries.value.lastOrNull { entry == it }
        // An entry that has left the visible list composes nothing.
        if (currentEntry != null) {
            val content = composableLambda(composer, -1425390790, true, NavHostEntryContent(currentEntry, scope))
            T_2.a(currentEntry, entries, content, composer, 456)
        }
    }

}
