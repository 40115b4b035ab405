/*
 * Zero-argument action that writes into one Compose MutableState, with the write chosen by the
 * kind given at construction. Every call reads or writes the same state object, and setValue
 * notifies Compose so that readers of the state recompose. Several kinds perform identical writes,
 * so the kind number alone does not tell which state an instance controls.
 */
package app.memo;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * kind 0 writes the Integer 1, and 1 and 2 go through updateVisibleState. 16 toggles. The rest
     * write TRUE or FALSE, so the state must hold the matching type.
     */
    public StateSetterAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Any kind above 17, and any negative kind, falls to default and writes FALSE.
        switch (this.kind) {
            case 0:
                // For example, kind 0 over a state holding 0 leaves it holding 1, and repeated
                // calls keep it at 1.
                this.state.setValue(1);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 and 2 delegate to updateVisibleState with true and false respectively,
                // instead of writing the state directly.
                MemoScreenKt.updateVisibleState(this.state, true);
                return Unit.INSTANCE;
            case 2:
                MemoScreenKt.updateVisibleState(this.state, false);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                // Toggles the boolean state
                MutableState mutableState = this.state;
                // Two calls in a row return the state to its starting value: FALSE becomes TRUE,
                // then FALSE again. A null value would fail the unboxing.
                mutableState.setValue(Boolean.valueOf(true ^ ((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
