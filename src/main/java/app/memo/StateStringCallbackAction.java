/*
 * Zero-argument action that reads the current String from a Compose MutableState and passes it to
 * a one-argument callback. Both kind values do the same. The state is read at call time, so the
 * callback receives the latest text, not the text at construction.
 */
package app.memo;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateStringCallbackAction implements Function0 {
    public final int kind;
    public final Function1 onValue;
    public final MutableState state;

    public StateStringCallbackAction(int i, MutableState mutableState, Function1 function1) {
        this.kind = i;
        this.onValue = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = (String) this.state.getValue();
                this.onValue.invoke(str);
                return Unit.INSTANCE;
            default:
                String str2 = (String) this.state.getValue();
                this.onValue.invoke(str2);
                return Unit.INSTANCE;
        }
    }
}
