/*
 * Coroutine body that prepares the view model's audio pipeline. It logs at info or warning level
 * depending on whether the denoiser is ready, then calls initVad and completes with Unit. The
 * Boolean that initVad returns is discarded, so the coroutine result says nothing about whether
 * init succeeded.
 */
package app.memo;

import android.util.Log;

import app.asr.AudioPipeline;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import com.quavador.feature.memo.MemoViewModel;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class PipelineWarmupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        ResultKt.throwOnFailure(obj);
        AudioPipeline audioPipeline = this.viewModel.getAudioPipeline();
        // A denoiser that is not ready is logged but does not stop the warmup; initVad still runs
        // below.
        if (audioPipeline.getDenoiser().isReady()) {
            Log.i("AudioPipeline", "RNNoise ready");
        } else {
            Log.w("AudioPipeline", "RNNoise unavailable — noise not suppressed");
        }
        // Runs on the caller's dispatcher, since the body neither switches context nor suspends.
        audioPipeline.initVad();
        return Unit.INSTANCE;
    }
}
