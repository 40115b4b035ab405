/*
 * One class serves three call shapes chosen by kind, and holder and content are cast differently
 * for each, so the constructor arguments must suit the kind. Kind 0 makes a traced, skippable call
 * to T_2.b, kind 1 calls T_2.b directly, and any other kind calls a.a_2.i with a snapshot list and
 * an entry collection.
 */
package app.navhost

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavBackStackEntry
import androidx.room.T_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// kind selects which of the merged composable lambda bodies runs
public class ComposableContentLambda(private val holder: Any, private val content: Any, private val flags: Int, private val kind: Int) : Lambda<Any>(2), Function2<Any, Any, Any> {
    override fun invoke(composer: Any, bits: Any): Any {
        when (kind) {
            // Only this branch reads bits, casting it to Int, so a kind 0 caller must pass an Int
            // there.
            0 -> invoke(composer as Composer, bits as Int)
            // The lowest bit of flags is set before updateChangedFlags, matching the other
            // non-skipping branch.
            1 -> T_2.b(holder as SaveableStateHolder, content as ComposableLambda, composer as Composer, updateChangedFlags(flags or 1))
            else -> a.a_2.i(holder as SnapshotStateList<NavBackStackEntry>, content as kotlin.collections.Collection<NavBackStackEntry>, composer as Composer, updateChangedFlags(flags or 1))
        }
        return Unit
    }

    private fun invoke(composer: Composer, changed: Int) {
        // Standard Compose skip check: when the changed bits report no new input and the composer
        // may skip, the group is skipped and T_2.b is not called.
        if ((changed and 11) == 2 && composer.skipping) composer.skipToGroupEnd()
        else {
            // Tracing runs only while a trace is active, and the end event below is guarded the
            // same way, so start and end stay paired.
            if (isTraceInProgress()) traceEventStart(-52928304, changed, -1, "androidx.navigation.compose.LocalOwnersProvider.<anonymous> (NavBackStackEntryProvider.kt:51)")
            val entry = holder as SaveableStateHolder
            val cl = content as ComposableLambda
            T_2.b(entry, cl, composer, flags shr 3 and 112 or 8)
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
