/*
 * Coroutine body that runs the view model's diarization manager once and completes with Unit.
 * invoke creates a new instance through create for each call, so no coroutine state carries over
 * between launches. The body makes no suspending call and finishes in its first step.
 */
package app.memo;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import com.quavador.feature.memo.MemoViewModel;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class DiarizationStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MemoViewModel viewModel;

    public DiarizationStartCoroutine(MemoViewModel memoViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = memoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DiarizationStartCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DiarizationStartCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; on a fresh start the value is Unit
        // and this passes.
        ResultKt.throwOnFailure(obj);
        this.viewModel.getDiarizationManager().run();
        return Unit.INSTANCE;
    }
}
