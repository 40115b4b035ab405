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
 * Suspend block that runs the view model's diarization manager once and completes with Unit.
 */
public final class DiarizationStartCoroutine extends SuspendLambda implements ComposableFunction2 {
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
        CoroutineUtils.throwOnFailure(obj);
        // Same call as DiarizationStopCoroutine. The two classes share one body.
        this.viewModel.getDiarizationManager().run();
        return Unit.INSTANCE;
    }
}
