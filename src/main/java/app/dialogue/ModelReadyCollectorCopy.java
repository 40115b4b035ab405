/*
 * Coroutine body with the same steps as ModelReadyCollector: each Boolean it receives triggers
 * DialogueViewModel.recomputeModelReady, whatever its value.
 */
package app.dialogue;

import com.quavador.feature.dialogue.DialogueViewModel;

public final class ModelReadyCollectorCopy extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DialogueViewModel viewModel;

    public ModelReadyCollectorCopy(DialogueViewModel dialogueViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = dialogueViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each create call yields a fresh instance bound to the same view model, so no per-run
        // state carries over between values.
        return new ModelReadyCollectorCopy(this.viewModel, continuation);
    }

    /**
     * A null argument fails the Boolean check with an exception before create runs.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).getClass();
        return ((ModelReadyCollectorCopy) create((Boolean) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.recomputeModelReady();
        return kotlin.Unit.INSTANCE;
    }
}
