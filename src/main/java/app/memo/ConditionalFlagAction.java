package app.memo;

import androidx.compose.runtime.MutableState;

/**
 * condition is fixed at construction. A later change is seen only by a new instance.
 */
public final class ConditionalFlagAction implements d3.a_2 {
    public final boolean condition;
    public final MutableState flagState;
    public final d3.a_2 fallback;

    @Override
    public final Object invoke() {
        // When condition is true the flag is set and fallback is never called.
        if (this.condition) {
            MemoScreenKt.updateFlagState(this.flagState, true);
        } else {
            this.fallback.invoke();
        }
        return P2.p_2.a;
    }

    public ConditionalFlagAction(boolean z, d3.a_2 function0, MutableState mutableState) {
        this.condition = z;
        this.fallback = function0;
        this.flagState = mutableState;
    }
}
