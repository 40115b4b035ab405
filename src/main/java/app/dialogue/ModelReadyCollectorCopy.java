package app.dialogue;

import com.quavador.feature.dialogue.DialogueViewModel;

/**
 * Same behaviour as ModelReadyCollector. Each Boolean emission triggers recomputeModelReady, and
 * the emitted value is otherwise ignored.
 */
public final class ModelReadyCollectorCopy extends V2.m_2 implements d3.d_2 {
    public final DialogueViewModel viewModel;

    public ModelReadyCollectorCopy(DialogueViewModel dialogueViewModel, T2.c_2 continuation) {
        super(2, continuation);
        this.viewModel = dialogueViewModel;
    }

    @Override
    public final T2.c_2 create(Object obj, T2.c_2 continuation) {
        return new ModelReadyCollectorCopy(this.viewModel, continuation);
    }

    @Override // d3.d_2
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).getClass();
        return ((ModelReadyCollectorCopy) create((Boolean) obj, (T2.c_2) obj2)).invokeSuspend(P2.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U2.a_2 coroutineSingletons = U2.a_2.COROUTINE_SUSPENDED;
        f3.a_2.F(obj);
        this.viewModel.recomputeModelReady();
        return P2.p_2.a;
    }
}
