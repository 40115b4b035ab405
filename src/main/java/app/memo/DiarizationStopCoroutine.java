/*
 * Coroutine body that calls run on the view model's diarization manager and completes with Unit.
 * Each invoke goes through create, which copies only the view model reference into a new instance,
 * so launches share no coroutine state. Nothing in the body suspends.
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

public final class DiarizationStopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MemoViewModel viewModel;

    public DiarizationStopCoroutine(MemoViewModel memoViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = memoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DiarizationStopCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DiarizationStopCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Runs on whatever dispatcher the caller's scope uses; this body does not switch threads
        // itself.
        this.viewModel.getDiarizationManager().run();
        return Unit.INSTANCE;
    }
}
