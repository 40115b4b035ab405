/*
 * A coroutine body that, when started in a CoroutineScope, deletes the memo with the captured id
 * through the view model and then calls onNewRecording on it. invoke builds a fresh copy through
 * create and runs invokeSuspend on it at once, so each launch gets its own instance holding the
 * same view model and id. The body has no suspension point, so it finishes in one step.
 */
package app.memo;

import com.quavador.feature.memo.MemoViewModel;

public final class DeleteMemoCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String memoId;
    public final MemoViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeleteMemoCoroutine deleteMemoCoroutine = (DeleteMemoCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        deleteMemoCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DeleteMemoCoroutine(this.viewModel, this.memoId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any view model call
        // is made.
        kotlin.ResultKt.throwOnFailure(obj);
        // Deletion runs first and onNewRecording second, with no suspension between them.
        this.viewModel.onDeleteMemo(this.memoId);
        this.viewModel.onNewRecording();
        return kotlin.Unit.INSTANCE;
    }

    public DeleteMemoCoroutine(MemoViewModel memoViewModel, String str, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);
        this.viewModel = memoViewModel;
        this.memoId = str;
    }
}
