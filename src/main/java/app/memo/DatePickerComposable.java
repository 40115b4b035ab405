package app.memo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;

/**
 * Holds a composable body; kind picks which one runs. The constructor spreads its arguments over
 * the eight object slots, and changedFlags always holds the caller's flags.
 */
public final class DatePickerComposable implements kotlin.jvm.functions.Function2 {
    public final int changedFlags;
    public final Object eighth;
    public final Object fifth;
    public final Object first;
    public final Object fourth;
    public final int kind;
    public final Object second;
    public final Object seventh;
    public final Object sixth;
    public final Object third;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The low bit forces the restarted sheet to run. For kind 0 the incoming int is
                // read but not used.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 function1 = (Function1) this.third;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.eighth;
                // The slots are read straight in order first to eighth, matching the kind 0
                // constructor.
                MemoScreenKt.HistoryBottomSheet((MemoUiState) this.first, (kotlin.jvm.functions.Function0) this.second, function1, (Function1) this.fourth, (Function1) this.fifth, (kotlin.jvm.functions.Function0) this.sixth, (kotlin.jvm.functions.Function0) this.seventh, function0, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
        }
    }

    public DatePickerComposable(MemoUiState memoUiState, kotlin.jvm.functions.Function0 function0, Function1 function1, Function1 function12, Function1 function13, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04, int i) {
        this.kind = 0;
        this.first = memoUiState;
        this.second = function0;
        this.third = function1;
        this.fourth = function12;
        this.fifth = function13;
        this.sixth = function02;
        this.seventh = function03;
        this.eighth = function04;
        this.changedFlags = i;
    }
}
