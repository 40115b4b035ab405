/*
 * Forwards lifecycle events to one of two kinds of target, chosen by kind. Kind 0 enables
 * SavedStateRestarter's allowRestore from ON_START until ON_STOP. Any other kind copies the
 * event's target state into the A_2 target and, when its c is non-null, into each entry of g,
 * calling c() on each entry.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.A_2

class LifecycleEventAdapter(
    private val target: Any,
    private val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the target's type does not match kind.
                val restarter = target as SavedStateRestarter

                when {
                    // Any other event leaves the flag unchanged.
                    event == Lifecycle.Event.ON_START -> restarter.allowRestore = true
                    event == Lifecycle.Event.ON_STOP -> restarter.allowRestore = false
                }
            }
            else -> {
                val router = target as A_2
                router.r = event.targetState
                // When c is null, only r is updated and the entries in g keep their previous
                // state.
                if (router.c != null) {
                    for (entry in router.g) {
                        entry.P = event.targetState
                        entry.c()
                    }
                }
            }
        }
    }
}
