/*
 * Click callback that passes the stored session's id to a one-argument callback. Both selector
 * branches do this identically, so the selector value never changes behaviour.
 */
package app.dialogue;

import com.quavador.core.data.dialogue.DialogueSessionUi;

import kotlin.jvm.functions.Function1;

public final class SessionIdCallbackAction implements kotlin.jvm.functions.Function0 {
    public final Function1 callback;
    public final DialogueSessionUi session;
    public final int switching;

    public SessionIdCallbackAction(Function1 function1, DialogueSessionUi dialogueSessionUi, int i) {
        this.switching = i;
        this.callback = function1;
        this.session = dialogueSessionUi;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String id;
        switch (this.switching) {
            case 0:
                // The id is read on invoke, not at construction, so the callback sees whatever
                // getId returns at that moment.
                id = this.session.getId();
                this.callback.invoke(id);
                break;
            default:
                id = this.session.getId();
                this.callback.invoke(id);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
