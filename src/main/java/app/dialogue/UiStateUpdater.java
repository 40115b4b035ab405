/*
 * Writes one string into the view model's UI state from a Kotlin suspend lambda. create binds the
 * string to a fresh instance, and invoke runs that instance's body once. invokeSuspend swaps in a
 * new state and then asks the model to recompute readiness, without suspending.
 */
package app.dialogue;

import com.quavador.feature.dialogue.DialogueViewModel;

public final class UiStateUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Set by create on the new instance and read by invokeSuspend; it stays null on any instance
     * not made through create.
     */
    public Object text;
    public final DialogueViewModel model;

    public UiStateUpdater(DialogueViewModel model, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object str, kotlin.coroutines.Continuation continuation) {
        UiStateUpdater updater = new UiStateUpdater(model, continuation);
        updater.text = str;
        return updater;
    }

    @Override
    public final Object invoke(Object str, Object continuation) {
        // A non-String argument fails this cast with ClassCastException before any state is
        // touched.
        UiStateUpdater updater = (UiStateUpdater) create((String) str, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    /**
     * 将收到的文本写入 _uiState，然后重新计算模型就绪状态。
     */
    @Override
    public final Object invokeSuspend(Object result) {
        String str = (String) text;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        DialogueViewModel dialogueViewModel = this.model;
        kotlinx.coroutines.flow.MutableStateFlow stateFlowImpl = dialogueViewModel._uiState;
        // 比较并交换，直到更新成功
        while (true) {
            Object value = stateFlowImpl.getValue();
            DialogueUiState dialogueUiState = (DialogueUiState) value;
            // Copies every field of the freshly read state except the fifteenth argument, which
            // becomes the received string, so changes made by other writers are kept.
            DialogueUiState newState = dialogueUiState.copy(dialogueUiState.getTurns(), dialogueUiState.isRecordingA(), dialogueUiState.isRecordingB(), dialogueUiState.isProcessing(), dialogueUiState.getLangA(), dialogueUiState.getLangB(), dialogueUiState.isModelReady(), dialogueUiState.getHasMicPermission(), dialogueUiState.getError(), dialogueUiState.getCurrentSessionId(), dialogueUiState.isAutoModeEnabled(), dialogueUiState.getAutoSpeak(), dialogueUiState.getPrompt(), dialogueUiState.getSpeakingTurnId(), str, dialogueUiState.getSpeakerMap(), dialogueUiState.isHistoryLoaded(), dialogueUiState.getLayoutMode(), dialogueUiState.getReadyBlocker(), dialogueUiState.isAutoModeSupported(), dialogueUiState.isHeadphoneConnected());
            // If another writer replaced the state after the read, this fails and the loop
            // rebuilds from the new value; recomputeModelReady runs only after this write
            // succeeds.
            if (stateFlowImpl.compareAndSet(value, newState)) {
                dialogueViewModel.recomputeModelReady();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
