/*
 * A no-argument callback that, each time it runs, either sets the shared flag state to true
 * through MemoScreenKt.updateFlagState or, when the captured condition is false, runs the fallback
 * callback instead; it returns Unit in both cases.
 */
package app.memo;

import androidx.compose.runtime.MutableState;

public final class ConditionalFlagAction implements kotlin.jvm.functions.Function0 {
    public final boolean condition;
    public final MutableState flagState;
    public final kotlin.jvm.functions.Function0 fallback;

    @Override
    public final Object invoke() {
        if (this.condition) {
            MemoScreenKt.updateFlagState(this.flagState, true);
        } else {
            this.fallback.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }

    public ConditionalFlagAction(boolean z, kotlin.jvm.functions.Function0 function0, MutableState mutableState) {
        this.condition = z;
        this.fallback = function0;
        this.flagState = mutableState;
    }
}
