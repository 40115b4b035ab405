/*
 * Coroutine body that checks the audio pipeline before use. The denoiser check only picks the log
 * level, and the outcome of initVad becomes the coroutine's result. A fresh instance is built
 * through create for each invoke. The body finishes without suspending, so what invokeSuspend
 * returns is the result itself, never COROUTINE_SUSPENDED.
 */
package app.memo;

import android.util.Log;

import app.asr.AudioPipeline;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import com.quavador.feature.memo.MemoViewModel;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class NoiseCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        ResultKt.throwOnFailure(obj);
        AudioPipeline audioPipeline = this.viewModel.getAudioPipeline();
        // Only the logging depends on the denoiser; a pipeline without a ready denoiser still
        // proceeds to initVad.
        if (audioPipeline.getDenoiser().isReady()) {
            Log.i("AudioPipeline", "RNNoise ready");
        } else {
            Log.w("AudioPipeline", "RNNoise unavailable — noise not suppressed");
        }
        // boxBoolean turns the primitive into a Boolean object because invokeSuspend must return
        // Object.
        return Boxing.boxBoolean(audioPipeline.initVad());
    }
}
