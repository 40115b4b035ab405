package app.memo;

import android.util.Log;

import app.asr.AudioPipeline;
import app.coroutine.internal.SuspendLambda;
import app.coroutines.CoroutineSingletons;
import app.units.Unit;
import com.quavador.feature.memo.MemoViewModel;
import continuations.Continuation;
import functions.ComposableFunction2;
import results.CoroutineUtils;
import scopes.CoroutineScope;

/**
 * Suspend block that logs denoiser readiness and then initialises VAD. The initVad result is
 * discarded, unlike in NoiseCheckCoroutine.
 */
public final class PipelineWarmupCoroutine extends SuspendLambda implements ComposableFunction2 {
    public final MemoViewModel viewModel;

    public PipelineWarmupCoroutine(MemoViewModel memoViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = memoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PipelineWarmupCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PipelineWarmupCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        AudioPipeline audioPipeline = this.viewModel.getAudioPipeline();
        // Denoiser state is only logged. initVad runs in both branches.
        if (audioPipeline.denoiser.isReady()) {
            Log.i("AudioPipeline", "RNNoise ready");
        } else {
            Log.w("AudioPipeline", "RNNoise unavailable — noise not suppressed");
        }
        audioPipeline.initVad();
        return Unit.INSTANCE;
    }
}
