/*
 * Suspends for two seconds and then clears a flag that was true; a false flag returns at once.
 */
package app.settings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun resetFlagAfterDelayCoroutine(flag: MutableState<Boolean>) {
    if (flag.value) {
        delay(2000L)
        flag.value = false
        return
    }
    return Unit
}
