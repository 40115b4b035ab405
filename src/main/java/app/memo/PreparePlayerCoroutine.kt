package app.memo

import android.media.MediaPlayer
import com.quavador.core.data.memo.MemoEntity
import com.quavador.feature.memo.MemoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Suspend block that builds a MediaPlayer for the entity's audio path. It stores the player on the
 * view model and publishes readiness and duration.
 * (Kotlin form of PreparePlayerCoroutine.java, which calls the synthetic MemoUiState.copy$default.)
 */
class PreparePlayerCoroutine(
    @JvmField val viewModel: MemoViewModel,
    @JvmField val entity: MemoEntity,
) : suspend (CoroutineScope) -> Unit {

    // Builds the player for the memo's audio and publishes its readiness and duration to the UI state
    override suspend fun invoke(input: CoroutineScope) {
        val memoEntity = entity
        val memoViewModel = viewModel
        // Any Throwable from building the player becomes a failure value. The next line turns
        // that into a null player instead of failing the coroutine.
        val createFailure = runCatching { memoViewModel.buildMediaPlayer(memoEntity.audioPath) }
        val mediaPlayer: MediaPlayer? = createFailure.getOrNull()
        // Assigned even when the build failed, so any earlier player reference is dropped here.
        memoViewModel.mediaPlayer = mediaPlayer
        if (mediaPlayer != null) {
            // Mode 0 clears the playback fields and rewinds when the clip ends.
            mediaPlayer.setOnCompletionListener(PlaybackCompletionListener(memoViewModel, 0))
        }
        // Retries with a copy built from the latest value until no concurrent write intervened.
        // The ready flag is whether a player exists. Duration comes from the player when there
        // is one, else from the entity. For example, a failed build with a stored 42000 ms
        // publishes not ready and 42000.
        memoViewModel._uiState.update { value ->
            value.copy(
                hasAudioReady = mediaPlayer != null,
                playbackDurationMs = if (mediaPlayer != null) mediaPlayer.duration.toLong() else memoEntity.durationMs,
            )
        }
    }
}
