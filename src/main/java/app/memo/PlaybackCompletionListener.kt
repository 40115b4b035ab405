package app.memo

import android.media.MediaPlayer
import com.quavador.feature.memo.MemoViewModel
import kotlinx.coroutines.flow.update

/**
 * Completion callback that clears playback fields in the view model's UI state and rewinds the
 * player. Both mode branches are identical.
 * (Kotlin form of PlaybackCompletionListener.java, which calls the synthetic MemoUiState.copy$default.)
 */
class PlaybackCompletionListener(
    @JvmField val viewModel: MemoViewModel,
    @JvmField val mode: Int,
) : MediaPlayer.OnCompletionListener {

    // Resets the playback fields of the UI state (retrying until the compare-and-set succeeds), then rewinds
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        when (mode) {
            0 -> {
                // update reads, copies and compare-and-sets. Each retry rebuilds the copy from
                // the latest value, so a concurrent update is not overwritten.
                viewModel._uiState.update { value -> value.copy(isPlaying = false, playbackPositionMs = 0L) }
                // Rewinds to 0 ms so the next start plays from the beginning.
                mediaPlayer.seekTo(0)
            }
            else -> {
                viewModel._uiState.update { value -> value.copy(isPlaying = false, playbackPositionMs = 0L) }
                mediaPlayer.seekTo(0)
            }
        }
    }
}
