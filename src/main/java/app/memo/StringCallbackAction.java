/*
 * Zero-argument action that passes a String fixed at construction to a one-argument callback each
 * time it runs. Both kind values behave the same, and the same String is sent on every call.
 */
package app.memo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    public final int kind;
    public final Function1 onValue;
    public final String value;

    public StringCallbackAction(int i, String str, Function1 function1) {
        this.kind = i;
        this.onValue = function1;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onValue.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.onValue.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
