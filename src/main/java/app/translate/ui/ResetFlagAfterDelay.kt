package app.translate.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Clears [flagState] 1.5 seconds after it has been set. */
suspend fun resetFlagAfterDelay(flagState: MutableState<Boolean>) {
    // If the flag is already false, this returns immediately without waiting.
    if (flagState.value) {
        delay(1500L)
        flagState.value = false
    }
}
