package app.memo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposableFunction2;
import functions.NoArgFunction;
import results.UnitValue;

import kotlin.jvm.functions.Function1;

/**
 * Restart lambda that recomposes PlaybackToolbar with the captured arguments and changed mask.
 */
public final class ScopeUpdateAction implements ComposableFunction2 {
    public final boolean isPlaying;
    public final long repeatStartMs;
    public final long repeatEndMs;
    public final NoArgFunction onRepeatToggle;
    public final Function1 onRepeatChanged;
    public final int changed;

    public ScopeUpdateAction(boolean z, long j, long j2, NoArgFunction function0, Function1 function1, int i) {
        this.isPlaying = z;
        this.repeatStartMs = j;
        this.repeatEndMs = j2;
        this.onRepeatToggle = function0;
        this.onRepeatChanged = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        boolean z = this.isPlaying;
        long j = this.repeatStartMs;
        long j2 = this.repeatEndMs;
        NoArgFunction function0 = this.onRepeatToggle;
        Function1 function1 = this.onRepeatChanged;
        int i = this.changed;
        // OR-ing 1 sets the lowest bit of the changed mask, the Compose force bit.
        // updateChangedFlags then adjusts the mask for this restart.
        MemoScreenKt.PlaybackToolbar(z, j, j2, function0, function1, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return UnitValue.VALUE;
    }
}
