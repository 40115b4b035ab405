/*
 * Copies the player's position into UI state every 200 ms while it plays, and marks playback
 * stopped once mediaPlayer becomes null or stops playing.
 */
package app.memo

import com.quavador.feature.memo.MemoViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class PlaybackPositionPoller2(
    private val viewModel: MemoViewModel
) {
    suspend operator fun invoke(){
        while (true) {
            val p = viewModel.mediaPlayer ?: break
            if (!p.isPlaying) break
            viewModel._uiState.update { it.copy(playbackPositionMs = viewModel.mediaPlayer?.currentPosition?.toLong() ?: 0L) }
            delay(200)
        }
        viewModel._uiState.update { it.copy(isPlaying = false) }
    }
}
