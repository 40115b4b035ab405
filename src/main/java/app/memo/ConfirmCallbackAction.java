/*
 * Zero-argument action that hands a two-argument callback the String currently held in a Compose
 * MutableState, plus a Boolean: kind 0 sends FALSE and every other kind sends TRUE. The state is
 * read on each call, so edits made after construction are included.
 */
package app.memo;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ConfirmCallbackAction implements Function0 {
    public final int kind;
    public final Function2 onConfirm;
    public final MutableState state;

    public ConfirmCallbackAction(Function2 composableFunction2, MutableState mutableState, int i) {
        this.kind = i;
        this.onConfirm = composableFunction2;
        this.state = mutableState;
    }

    // Passes the current text with a flag that depends on kind
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onConfirm.invoke((String) this.state.getValue(), Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.onConfirm.invoke((String) this.state.getValue(), Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
