/*
 * Restart callback that recomposes MemoBottomBar with the UI state, selection set, item list, two
 * flags and five callbacks captured at construction. Compose supplies the Composer and an Integer.
 * The Integer is unboxed and discarded, and the stored changedFlags with the low bit set are used
 * instead, which makes the bar recompose even if no captured argument changed. Argument order in
 * the call must match MemoBottomBar's parameters by position, because four callbacks share the
 * Function1 type and a swap among them would still compile.
 */
package app.memo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class MemoScreenContent implements Function2 {
    public final int changedFlags;
    public final boolean isEnabled;
    public final boolean isLoading;
    public final List items;
    public final Function1 onConfirm;
    public final Function1 onDelete;
    public final Function1 onDismiss;
    public final Function1 onSelect;
    public final Function0 onSheetDismiss;
    public final Set selectedIds;
    public final MemoUiState state;

    public MemoScreenContent(MemoUiState memoUiState, Set set, List list, boolean z, boolean z2, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function0, int i) {
        this.state = memoUiState;
        this.selectedIds = set;
        this.items = list;
        this.isLoading = z;
        this.isEnabled = z2;
        this.onSelect = function1;
        this.onDelete = function12;
        this.onDismiss = function13;
        this.onConfirm = function14;
        this.onSheetDismiss = function0;
        this.changedFlags = i;
    }

    // Recomposition restart: re-invokes the bottom bar with the captured arguments
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MemoScreenKt.MemoBottomBar(this.state, this.selectedIds, this.items, this.isLoading, this.isEnabled, this.onSelect, this.onDelete, this.onDismiss, this.onConfirm, this.onSheetDismiss, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
