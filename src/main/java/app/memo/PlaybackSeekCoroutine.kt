/*
 * Seeks the view model's media player to a position and, if it is paused, starts it and restarts
 * playback monitoring, after briefly waiting for a player to exist.
 */
package app.memo

import androidx.lifecycle.viewModelScope
import com.quavador.feature.memo.MemoViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun playbackSeekCoroutine(viewModel: MemoViewModel, positionMs: Long) {
    // 等待 mediaPlayer 就绪（最多 2 秒）
    var waitCount = 0
    // Polls every 100 ms for at most 20 rounds (about 2 s), stopping early once a player exists or
    // audio is no longer ready.
    while (viewModel.mediaPlayer == null && viewModel._uiState.value.hasAudioReady && waitCount < 20) {
        kotlinx.coroutines.delay(100)
        waitCount++
    }
    val player = viewModel.mediaPlayer ?: return
    runCatching {
        // 先 seek，再播放
        player.seekTo(positionMs.toInt())
        viewModel._uiState.update { it.copy(playbackPositionMs = positionMs) }
        if (!player.isPlaying) {
            player.start()
            viewModel._uiState.update { it.copy(isPlaying = true) }
            viewModel.playbackJob?.cancel()
            viewModel.playbackJob = viewModel.viewModelScope.launch { viewModel.monitorPlayback() }
        }
    }
}
