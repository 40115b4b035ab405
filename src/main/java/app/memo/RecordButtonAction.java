package app.memo;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import com.quavador.feature.memo.MemoViewModel;
import kotlin.jvm.functions.Function0;
import androidx.activity.result.ActivityResultLauncher;

/**
 * Click handler of the record button. kind decides how the shared untyped fields are cast back.
 */
public final class RecordButtonAction implements Function0 {
    public final int kind;
    public final boolean isRecording;
    public final Object stateOrCallback;
    public final boolean skipPermission;
    public final Object primary;
    public final Object secondary;
    public final Object valueOrState;

    /**
     * In kind 0, primary is the view model, secondary the permission launcher, valueOrState a
     * MutableState of Boolean and stateOrCallback the UI state.
     */
    public RecordButtonAction(boolean z, boolean z2, MemoViewModel memoViewModel, ActivityResultLauncher permissionLauncher, MutableState mutableState, State state) {
        this.kind = 0;
        this.isRecording = z;
        this.skipPermission = z2;
        this.primary = memoViewModel;
        this.secondary = permissionLauncher;
        this.valueOrState = mutableState;
        this.stateOrCallback = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // While isRecording, a tap only sets valueOrState to true. Otherwise a true
            // skipPermission makes the tap do nothing.
            default:
                // Starts recording when the microphone permission is granted, otherwise requests it
                if (this.isRecording) {
                    ((MutableState) this.valueOrState).setValue(Boolean.TRUE);
                } else if (!this.skipPermission) {
                    // The permission flag is read from the UI state at click time, not when the
                    // handler was built.
                    if (((MemoUiState) ((State) this.stateOrCallback).getValue()).getHasMicPermission()) {
                        ((MemoViewModel) this.primary).onStartRecording();
                    } else {
                        ((ActivityResultLauncher) this.secondary).launch("android.permission.RECORD_AUDIO");
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
