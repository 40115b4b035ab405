/*
 * Coroutine body that opens a MediaPlayer for a memo's audio file and records the outcome in two
 * places: the view model's mediaPlayer field and its UI state flow. The player is built through
 * buildMediaPlayer; if that throws, the failure becomes a null player and is not propagated. A
 * non-null player gets a completion listener before the state is published. The state update uses
 * the same read-copy-compareAndSet retry as the completion listener.
 */
package app.memo;

import android.media.MediaPlayer;

import app.coroutine.internal.SuspendLambda;
import app.coroutines.CoroutineSingletons;
import app.units.ResultFailure;
import app.units.Unit;
import com.quavador.core.data.memo.MemoEntity;
import com.quavador.feature.memo.MemoViewModel;
import continuations.Continuation;
import flows.MutableStateFlow;
import flows.StateFlowImpl;
import functions.ComposableFunction2;
import results.CoroutineUtils;
import scopes.CoroutineScope;

public final class PreparePlayerCoroutine extends SuspendLambda implements ComposableFunction2 {
    public final MemoEntity entity;
    public Object input;
    public final MemoViewModel viewModel;

    public PreparePlayerCoroutine(MemoViewModel memoViewModel, MemoEntity memoEntity, Continuation continuation) {
        super(2, continuation);
        this.viewModel = memoViewModel;
        this.entity = memoEntity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PreparePlayerCoroutine preparePlayerCoroutine = new PreparePlayerCoroutine(this.viewModel, this.entity, continuation);
        preparePlayerCoroutine.input = obj;
        return preparePlayerCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PreparePlayerCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Builds the player for the memo's audio and publishes its readiness and duration to the UI state
    @Override
    public final Object invokeSuspend(Object obj) {
        Object createFailure;
        MemoEntity memoEntity = this.entity;
        MemoViewModel memoViewModel = this.viewModel;
        CoroutineScope coroutineScope = (CoroutineScope) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        try {
            createFailure = memoViewModel.buildMediaPlayer(memoEntity.getAudioPath());
        } catch (Throwable th) {
            createFailure = CoroutineUtils.createFailure(th);
        }
        // A ResultFailure means buildMediaPlayer threw; it becomes null here, so the field and the
        // state both see the same absent player.
        MediaPlayer mediaPlayer = (MediaPlayer) (createFailure instanceof ResultFailure ? null : createFailure);
        // Assigned even when null, which replaces any player previously stored in this field.
        memoViewModel.mediaPlayer = mediaPlayer;
        if (mediaPlayer != null) {
            // Attached before the state flow marks the player ready, so completion handling is in
            // place by the time the UI sees it.
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(memoViewModel, 0));
        }
        MutableStateFlow mutableStateFlow = memoViewModel._uiState;
        while (true) {
            StateFlowImpl stateFlowImpl = (StateFlowImpl) mutableStateFlow;
            Object value = stateFlowImpl.getValue();
            // Readiness is mediaPlayer != null, and the duration prefers the player's own value.
            // With a player reporting 90000 ms, that value is stored; if building failed, the flag
            // is false and the memo's stored durationMs is used instead.
            MemoUiState copy$default = MemoUiState.copy$default((MemoUiState) value, null, null, null, 0L, null, null, null, mediaPlayer != null, null, false, false, null, false, 0L, mediaPlayer != null ? mediaPlayer.getDuration() : memoEntity.getDurationMs(), false, null, null, false, false, false, false, null, false, false, false, null, 134201215);
            if (stateFlowImpl.compareAndSet(value, copy$default)) {
                return Unit.INSTANCE;
            }
        }
    }
}
