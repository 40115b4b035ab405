/*
 * Adds 100 ms to the UI duration after each 100 ms delay, until the coroutine is cancelled.
 */
package app.memo

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun RecordingTicker(viewModel: com.quavador.feature.memo.MemoViewModel) {
    while (true) {
        delay(100)
        viewModel._uiState.update { it.copy(durationMs = it.durationMs + 100) }
    }
}
