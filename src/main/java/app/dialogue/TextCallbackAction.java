/*
 * Click callback that hands the stored turn's id to a one-argument callback. All seven switch
 * branches, selectors 0 through 5 and the default, run the same two steps. Which selector a call
 * site chooses therefore has no effect on behaviour.
 */
package app.dialogue;

import kotlin.jvm.functions.Function1;

public final class TextCallbackAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final Function1 callback;
    /**
     * Bound at construction, so acting on a different turn needs a new action object.
     */
    public final DialogueTurn uiState;
    public final int switching;

    public TextCallbackAction(Function1 function1, DialogueTurn dialogueTurn, int i) {
        this.switching = i;
        this.callback = function1;
        this.uiState = dialogueTurn;
    }

    @Override // kotlin.jvm.functions.Function0
    public final kotlin.Unit invoke() {
        String turnId;
        switch (this.switching) {
            case 0:
                // getTurnId is read at invoke time. The callback's return value is dropped, and
                // invoke returns Unit.
                turnId = this.uiState.getTurnId();
                this.callback.invoke(turnId);
                break;
            case 1:
                turnId = this.uiState.getTurnId();
                this.callback.invoke(turnId);
                break;
            case 2:
                turnId = this.uiState.getTurnId();
                this.callback.invoke(turnId);
                break;
            case 3:
                turnId = this.uiState.getTurnId();
                this.callback.invoke(turnId);
                break;
            case 4:
                turnId = this.uiState.getTurnId();
                this.callback.invoke(turnId);
                break;
            case 5:
                turnId = this.uiState.getTurnId();
                this.callback.invoke(turnId);
                break;
            default:
                turnId = this.uiState.getTurnId();
                this.callback.invoke(turnId);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
