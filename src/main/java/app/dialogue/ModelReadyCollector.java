package app.dialogue;

import com.quavador.feature.dialogue.DialogueViewModel;

/**
 * Runs on each Boolean emission. The value itself is not used; each emission only makes the view
 * model recompute model readiness.
 */
public final class ModelReadyCollector extends V2.m_2 implements d3.d_2 {
    public final DialogueViewModel viewModel;

    public ModelReadyCollector(DialogueViewModel dialogueViewModel, T2.c_2 continuation) {
        super(2, continuation);
        this.viewModel = dialogueViewModel;
    }

    @Override
    public final T2.c_2 create(Object obj, T2.c_2 continuation) {
        return new ModelReadyCollector(this.viewModel, continuation);
    }

    @Override // d3.d_2
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).getClass();
        return ((ModelReadyCollector) create((Boolean) obj, (T2.c_2) obj2)).invokeSuspend(P2.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U2.a_2 coroutineSingletons = U2.a_2.COROUTINE_SUSPENDED;
        f3.a_2.F(obj);
        this.viewModel.recomputeModelReady();
        return P2.p_2.a;
    }
}
