/*
 * Click handler with two behaviours, fixed by the constructor used. Kind 0 drives the record
 * button. It reads the latest MemoUiState from a Compose State at click time, then sets a Boolean
 * MutableState, starts recording through the view model, or launches the microphone permission
 * request. Kind 1 forwards four captured values and two flags to SheetDefaultsKt.c. The Object
 * fields are shared slots whose types depend on kind, and invoke casts them back accordingly.
 */
package app.memo;

import android.Manifest;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.SheetValue;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.units.Unit;
import com.quavador.feature.memo.MemoViewModel;
import functions.Function0;
import kotlin.jvm.functions.Function1;
import launchers.PermissionLauncher;

public final class RecordButtonAction implements Function0 {
    public final int kind;
    public final boolean isRecording;
    public final Object stateOrCallback;
    public final boolean skipPermission;
    public final Object primary;
    public final Object secondary;
    public final Object valueOrState;

    public RecordButtonAction(boolean z, Function0 function0, Function0 function02, SheetValue sheetValue, Function1 function1, boolean z2) {
        this.kind = 1;
        this.isRecording = z;
        this.primary = function0;
        this.secondary = function02;
        this.valueOrState = sheetValue;
        this.stateOrCallback = function1;
        this.skipPermission = z2;
    }

    /**
     * Kind 0: primary holds the view model and secondary the permission launcher. valueOrState is
     * the MutableState that receives TRUE when isRecording is true, and stateOrCallback is the
     * State that supplies MemoUiState.
     */
    public RecordButtonAction(boolean z, boolean z2, MemoViewModel memoViewModel, PermissionLauncher permissionLauncher, MutableState mutableState, State state) {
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
            case 0:
                // Starts recording when the microphone permission is granted, otherwise requests it
                if (this.isRecording) {
                    ((MutableState) this.valueOrState).setValue(Boolean.TRUE);
                } else if (!this.skipPermission) {
                    // This is reached only when isRecording is false and skipPermission is false;
                    // with skipPermission true the click does nothing. hasMicPermission is read
                    // from the State at click time, so a permission granted after construction is
                    // seen.
                    if (((MemoUiState) ((State) this.stateOrCallback).getValue()).hasMicPermission) {
                        ((MemoViewModel) this.primary).onStartRecording();
                    } else {
                        ((PermissionLauncher) this.secondary).launch(Manifest.permission.RECORD_AUDIO);
                    }
                }
                return Unit.INSTANCE;
            default:
                Function0 function0 = (Function0) this.secondary;
                SheetValue sheetValue = (SheetValue) this.valueOrState;
                boolean z = this.isRecording;
                return SheetDefaultsKt.c(z, (Function0) this.primary, function0, sheetValue, (Function1) this.stateOrCallback, this.skipPermission);
        }
    }
}
