/*
 * Checks whether the dialogue view model's asrEngine is available and, if it is not, writes the
 * auto-mode-unavailable message into the view model's UI state and asks it to recompute model
 * readiness. create binds a fresh instance to the same view model, invoke builds one and runs its
 * body at once, and invokeSuspend does all the work without suspending.
 */
package app.dialogue;

import com.quavador.R;
import com.quavador.feature.dialogue.DialogueViewModel;

public final class AutoModeCheckCoroutine extends V2.m_2 implements d3.d_2 {
    public final DialogueViewModel this$0;

    public AutoModeCheckCoroutine(DialogueViewModel dialogueViewModel, T2.c_2 continuation) {
        super(2, continuation);
        this.this$0 = dialogueViewModel;
    }

    @Override // V2.m_2
    public final T2.c_2 create(Object obj, T2.c_2 continuation) {
        return new AutoModeCheckCoroutine(this.this$0, continuation);
    }

    @Override // d3.d_2
    public final Object invoke(Object obj, Object obj2) {
        AutoModeCheckCoroutine autoModeCheckCoroutine = (AutoModeCheckCoroutine) create((n3.z_2) obj, (T2.c_2) obj2);
        P2.p_2 unit = P2.p_2.a;
        autoModeCheckCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // V2.m_2
    public final Object invokeSuspend(Object obj) {
        U2.a_2 coroutineSingletons = U2.a_2.COROUTINE_SUSPENDED;
        f3.a_2.F(obj);
        DialogueViewModel dialogueViewModel = this.this$0;
        // Nothing changes when the engine reports it is available; the coroutine just finishes.
        if (!dialogueViewModel.asrEngine.isAvailable()) {
            q3.N_2 mutableStateFlow = dialogueViewModel._uiState;
            // Re-reads the current state on every pass and leaves only once the call accepts the
            // copy built from that value, so the message is applied to the latest state.
            while (true) {
                q3.e0 stateFlow = (q3.e0) mutableStateFlow;
                Object value = stateFlow.getValue();
                if (stateFlow.i(value, DialogueUiState.copy((DialogueUiState) value, null, false, false, false, null, null, false, false, dialogueViewModel.appContext.getString(R.string.dialogue_auto_mode_unavailable), null, false, false, null, null, null, null, false, null, null, false, false, 2095871))) {
                    break;
                }
            }
            // Runs after the state write so readiness is computed with the message already in
            // place.
            dialogueViewModel.recomputeModelReady();
        }
        return P2.p_2.a;
    }
}
