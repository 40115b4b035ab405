package app.draviren.ui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

// Cycles the value through 1..3, one step every 400 ms.
suspend fun IntCycleEffect(state: MutableIntState) {
    // The first change comes 400 ms after start, and the loop runs until the coroutine is
    // cancelled.
    delay(400L)
    while (true) {
        // E.g. 3 % 3 + 1 = 1; a starting value of 0 also becomes 1.
        state.intValue = (state.intValue % 3) + 1
        delay(400L)
    }
}
