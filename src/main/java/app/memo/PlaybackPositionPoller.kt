/*
 * Copies the media player's current position into the UI state every 200 ms while the player
 * reports playing; once it stops or becomes null, the loop ends and isPlaying is set to false.
 */
package app.memo

import com.quavador.feature.memo.MemoViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Background coroutine that tracks playback progress.
 */
class PlaybackPositionPoller(
    private val viewModel: MemoViewModel,
) {
    suspend fun run() {
        while (viewModel.mediaPlayer?.isPlaying == true) {
            viewModel._uiState.update { it.copy(playbackPositionMs = viewModel.mediaPlayer?.currentPosition?.toLong() ?: 0L) }
            delay(200L)
        }
        viewModel._uiState.update { it.copy(isPlaying = false) }
    }
}
