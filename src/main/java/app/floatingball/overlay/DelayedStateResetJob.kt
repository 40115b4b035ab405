package app.floatingball.overlay

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Resets [flashState] to false two seconds after it was found set. */
suspend fun delayedStateResetJob(
    flashState: MutableState<Boolean>
) {
    // Checked only once on entry, so a flag set after this call starts is never reset.
    if (flashState.value) {
        delay(2000)
        flashState.value = false
    }
}
