/*
 * Coroutine body that reacts to each Boolean it receives by asking the DialogueViewModel to
 * recompute its model-ready state. The Boolean's value itself is ignored.
 */
package app.dialogue;

import com.quavador.feature.dialogue.DialogueViewModel;

public final class ModelReadyCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DialogueViewModel viewModel;

    public ModelReadyCollector(DialogueViewModel dialogueViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = dialogueViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ModelReadyCollector(this.viewModel, continuation);
    }

    /**
     * The cast and the getClass call throw on a null or non-Boolean value before any work is done.
     * After that, create makes a new instance for each value and runs it.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).getClass();
        return ((ModelReadyCollector) create((Boolean) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Runs for true and false alike, with no branch on the received value.
        this.viewModel.recomputeModelReady();
        return kotlin.Unit.INSTANCE;
    }
}
