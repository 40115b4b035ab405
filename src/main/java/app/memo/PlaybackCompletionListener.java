/*
 * MediaPlayer completion callback that writes a reset into the memo view model's shared UI state
 * flow and then rewinds the player to the start. Both mode values run the same steps. The update
 * is a read-copy-compare loop: the new MemoUiState is derived from the value just read.
 * compareAndSet stores it only if no other writer replaced that value in the meantime; otherwise
 * the loop reads again, so concurrent updates are not overwritten with stale data.
 */
package app.memo;

import android.media.MediaPlayer;

import com.quavador.feature.memo.MemoViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final MemoViewModel viewModel;

    public PlaybackCompletionListener(MemoViewModel memoViewModel, int i) {
        this.mode = i;
        this.viewModel = memoViewModel;
    }

    // Resets the playback fields of the UI state (retrying until the compare-and-set succeeds), then rewinds
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.mode) {
            case 0: {
                MutableStateFlow mutableStateFlow = this.viewModel._uiState;
                MutableStateFlow stateFlowImpl;
                Object value;
                // copy$default keeps the current value of each field the mask marks as default, so
                // only the remaining fields take the literals passed here.
                do {
                    stateFlowImpl = (MutableStateFlow) mutableStateFlow;
                } while (!stateFlowImpl.compareAndSet(value = stateFlowImpl.getValue(),
                        MemoUiState.copy$default((MemoUiState) value, null, null, null, 0L, null, null, null, false, null, false, false,
                        null, false, 0L, 0L, false, null, null, false, false, false, false, null, false, false,
                        false, null, 134205439)));
                // Seeks to 0 so the player sits at the beginning for the next playback.
                mediaPlayer.seekTo(0);
                return;
            }
            default: {
                MutableStateFlow mutableStateFlow = this.viewModel._uiState;
                MutableStateFlow stateFlowImpl;
                Object value;
                do {
                    stateFlowImpl = (MutableStateFlow) mutableStateFlow;
                } while (!stateFlowImpl.compareAndSet(value = stateFlowImpl.getValue(),
                        MemoUiState.copy$default((MemoUiState) value, null, null, null, 0L, null, null, null, false, null, false, false,
                        null, false, 0L, 0L, false, null, null, false, false, false, false, null, false, false,
                        false, null, 134205439)));
                mediaPlayer.seekTo(0);
                return;
            }
        }
    }
}
