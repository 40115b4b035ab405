package app.dialogue;

import com.quavador.R;
import com.quavador.feature.dialogue.DialogueViewModel;

/**
 * Coroutine body that never suspends. When the ASR engine reports itself unavailable, it puts the
 * auto-mode-unavailable message into the UI state and recomputes model readiness. Otherwise
 * nothing changes.
 */
public final class AutoModeCheckCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DialogueViewModel this$0;

    public AutoModeCheckCoroutine(DialogueViewModel dialogueViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = dialogueViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AutoModeCheckCoroutine(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        AutoModeCheckCoroutine autoModeCheckCoroutine = (AutoModeCheckCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        autoModeCheckCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        DialogueViewModel dialogueViewModel = this.this$0;
        if (!dialogueViewModel.asrEngine.isAvailable()) {
            kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = dialogueViewModel._uiState;
            // Retries until compareAndSet accepts a copy built from the value just read. Each pass re-reads
            // the state, so the copy always starts from the latest value.
            while (true) {
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = mutableStateFlow;
                Object value = stateFlow.getValue();
                DialogueUiState state = (DialogueUiState) value;
                if (stateFlow.compareAndSet(value, state.copy(state.getTurns(), state.isRecordingA(), state.isRecordingB(), state.isProcessing(), state.getLangA(), state.getLangB(), state.isModelReady(), state.getHasMicPermission(), dialogueViewModel.appContext.getString(R.string.dialogue_auto_mode_unavailable), state.getCurrentSessionId(), false, state.getAutoSpeak(), state.getPrompt(), state.getSpeakingTurnId(), state.getMtLoadError(), state.getSpeakerMap(), state.isHistoryLoaded(), state.getLayoutMode(), state.getReadyBlocker(), state.isAutoModeSupported(), state.isHeadphoneConnected()))) {
                    break;
                }
            }
            // Runs once, and only after the state update has been accepted.
            dialogueViewModel.recomputeModelReady();
        }
        return kotlin.Unit.INSTANCE;
    }
}
