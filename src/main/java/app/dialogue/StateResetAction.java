/*
 * A no-argument callback that changes a MutableState holding a Boolean and runs onAction, with
 * kind choosing the order and the value written. Kinds 0 to 5, 16 and 17 write false before
 * calling onAction, and kinds 6 to 13 write false through MemoScreenKt.updateVisibleState first.
 * Kind 14 calls onAction and then writes false, and kind 15 writes true and then calls onAction if
 * it is present. Any other kind calls onAction and then writes true.
 */
package app.dialogue;

import androidx.compose.runtime.MutableState;

import app.memo.MemoScreenKt;

public final class StateResetAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    /**
     * Only kind 15 tolerates a null onAction; every other kind calls it directly and would throw
     * NullPointerException.
     */
    public final kotlin.jvm.functions.Function0 onAction;
    public final MutableState isVisible;

    /**
     * Takes the callback, then the state, then kind, the reverse of the field order.
     */
    public StateResetAction(kotlin.jvm.functions.Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.onAction = function0;
        this.isVisible = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final kotlin.Unit invoke() {
        switch (this.kind) {
            case 0:
                // Hiding first means onAction already sees false, and if onAction throws, the
                // state stays false.
                Boolean bool = Boolean.FALSE;
                this.isVisible.setValue(bool);
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                Boolean bool2 = Boolean.FALSE;
                this.isVisible.setValue(bool2);
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                Boolean bool3 = Boolean.FALSE;
                this.isVisible.setValue(bool3);
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                Boolean bool4 = Boolean.FALSE;
                this.isVisible.setValue(bool4);
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                Boolean bool5 = Boolean.FALSE;
                this.isVisible.setValue(bool5);
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                Boolean bool6 = Boolean.FALSE;
                this.isVisible.setValue(bool6);
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                // Goes through MemoScreenKt.updateVisibleState with false instead of writing the
                // state directly.
                MemoScreenKt.updateVisibleState(this.isVisible, false);
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                MemoScreenKt.updateVisibleState(this.isVisible, false);
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 8:
                MemoScreenKt.updateVisibleState(this.isVisible, false);
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 9:
                MemoScreenKt.updateVisibleState(this.isVisible, false);
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 10:
                MemoScreenKt.updateVisibleState(this.isVisible, false);
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 11:
                MemoScreenKt.updateVisibleState(this.isVisible, false);
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 12:
                MemoScreenKt.updateVisibleState(this.isVisible, false);
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 13:
                MemoScreenKt.updateVisibleState(this.isVisible, false);
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 14:
                // Here onAction runs first, so if it throws, isVisible is not reset and keeps its
                // old value.
                this.onAction.invoke();
                this.isVisible.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 15:
                // Shows first and then runs the optional callback, so the state is true even when
                // onAction is null.
                Boolean bool7 = Boolean.TRUE;
                this.isVisible.setValue(bool7);
                kotlin.jvm.functions.Function0 function0 = this.onAction;
                if (function0 != null) {
                    function0.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 16:
                this.isVisible.setValue(Boolean.FALSE);
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 17:
                this.isVisible.setValue(Boolean.FALSE);
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                // Runs onAction before showing; an exception from onAction leaves the state
                // unchanged.
                this.onAction.invoke();
                this.isVisible.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
