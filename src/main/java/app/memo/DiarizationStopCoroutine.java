package app.memo;

import app.coroutine.internal.SuspendLambda;
import app.coroutines.CoroutineSingletons;
import app.units.Unit;
import com.quavador.feature.memo.MemoViewModel;
import continuations.Continuation;
import functions.ComposableFunction2;
import results.CoroutineUtils;
import scopes.CoroutineScope;

/**
 * Suspend block that runs the view model's diarization manager once and completes with Unit. It
 * has no suspension point of its own.
 */
public final class DiarizationStopCoroutine extends SuspendLambda implements ComposableFunction2 {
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
        CoroutineUtils.throwOnFailure(obj);
        // This is the same call DiarizationStartCoroutine makes. Nothing in this class
        // distinguishes stopping from starting.
        this.viewModel.getDiarizationManager().run();
        return Unit.INSTANCE;
    }
}
