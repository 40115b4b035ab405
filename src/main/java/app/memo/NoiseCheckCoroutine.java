package app.memo;

import android.util.Log;

import app.asr.AudioPipeline;
import app.coroutine.internal.BoxingUtils;
import app.coroutine.internal.SuspendLambda;
import app.coroutines.CoroutineSingletons;
import app.units.Unit;
import com.quavador.feature.memo.MemoViewModel;
import continuations.Continuation;
import functions.ComposableFunction2;
import results.CoroutineUtils;
import scopes.CoroutineScope;

/**
 * Suspend block that logs whether the pipeline's denoiser is ready and then initialises VAD on the
 * view model's pipeline.
 */
public final class NoiseCheckCoroutine extends SuspendLambda implements ComposableFunction2 {
    public final MemoViewModel viewModel;

    public NoiseCheckCoroutine(MemoViewModel memoViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = memoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NoiseCheckCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NoiseCheckCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Logs whether noise suppression is available and returns the boxed result of the pipeline's VAD init
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure. The body has no suspension point, so it runs
        // straight through on its first resume.
        CoroutineUtils.throwOnFailure(obj);
        AudioPipeline audioPipeline = this.viewModel.getAudioPipeline();
        if (audioPipeline.denoiser.isReady()) {
            Log.i("AudioPipeline", "RNNoise ready");
        } else {
            Log.w("AudioPipeline", "RNNoise unavailable — noise not suppressed");
        }
        // Unlike PipelineWarmupCoroutine, the initVad result becomes the coroutine's value here.
        return BoxingUtils.boxBoolean(audioPipeline.initVad());
    }
}
