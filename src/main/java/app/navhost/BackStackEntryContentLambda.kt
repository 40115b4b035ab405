/*
 * Wraps a call to T_2.a as a two-argument lambda, so the back stack entry, saveable state holder
 * and content can be passed again with whatever composer it is later given.
 */
package app.navhost

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavBackStackEntry
import androidx.room.T_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

public class BackStackEntryContentLambda(private val navBackStackEntry: NavBackStackEntry, private val saveableStateHolder: SaveableStateHolder, private val content: ComposableLambda, private val changedFlags: Int) : Lambda<Unit>(2), Function2<Any, Any, Unit> {
    /**
     * The second argument is ignored; each call sets the lowest bit of the stored flags before
     * updateChangedFlags, so every call passes the same adjusted value.
     */
    override fun invoke(composer: Any, bits: Any) { T_2.a(navBackStackEntry, saveableStateHolder, content, composer as Composer, updateChangedFlags(changedFlags or 1)) }
}
