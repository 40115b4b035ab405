/*
 * A click action that sets the shared flag state to true, but only when the current memo UI state
 * allows it. Kind 0 needs at least one speaker segment; any other kind needs a non-null current
 * memo id. It never sets the flag back to false, and when the check fails the flag keeps its
 * previous value.
 */
package app.memo;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.Collection;

public final class MemoSelectionFlagAction implements kotlin.jvm.functions.Function0 {
    public final MutableState flagState;
    public final int kind;
    public final State uiState;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The segments are cast to a Collection so emptiness can be checked without
                // knowing their element type.
                if (!((Collection) ((MemoUiState) this.uiState.getValue()).getSpeakerSegments()).isEmpty()) {
                    this.flagState.setValue(Boolean.TRUE);
                }
                break;
            default:
                if (((MemoUiState) this.uiState.getValue()).getCurrentMemoId() != null) {
                    this.flagState.setValue(Boolean.TRUE);
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The arguments come in the order state, flag, kind.
     */
    public MemoSelectionFlagAction(State state, MutableState mutableState, int i) {
        this.kind = i;
        this.uiState = state;
        this.flagState = mutableState;
    }
}
