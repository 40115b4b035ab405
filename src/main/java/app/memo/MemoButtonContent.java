/*
 * Restart callback that Compose invokes with a Composer and a flags Integer to recompose
 * AiAssistantTabContent with the state and callbacks captured at construction. Both kind values
 * make the same call, so kind does not change behaviour here. The incoming Integer is unboxed only
 * for its type check; the stored changedFlags are what reach the composable.
 */
package app.memo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MemoButtonContent implements Function2 {
    public final int kind;
    public final MemoUiState state;
    public final Function1 onLongTap;
    public final Function0 onTap;
    public final Function0 onCancel;
    public final Modifier modifier;
    public final int changedFlags;

    public MemoButtonContent(MemoUiState memoUiState, Function1 function1, Function0 function0, Function0 function02, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.state = memoUiState;
        this.onLongTap = function1;
        this.onTap = function0;
        this.onCancel = function02;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // Setting the lowest bit before updateChangedFlags makes Compose recompose this
                // call even when the captured arguments are unchanged.
                MemoScreenKt.AiAssistantTabContent(this.state, this.onLongTap, this.onTap, this.onCancel, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                MemoScreenKt.AiAssistantTabContent(this.state, this.onLongTap, this.onTap, this.onCancel, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
