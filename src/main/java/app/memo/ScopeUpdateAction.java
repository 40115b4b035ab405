/*
 * Restart callback for the playback toolbar composable. It keeps the toolbar's arguments: the
 * playing flag, the repeat range in milliseconds and both repeat callbacks. When invoked with a
 * Composer, it calls MemoScreenKt.PlaybackToolbar again with exactly those values.
 */
package app.memo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ScopeUpdateAction implements Function2 {
    public final boolean isPlaying;
    public final long repeatStartMs;
    public final long repeatEndMs;
    public final Function0 onRepeatToggle;
    public final Function1 onRepeatChanged;
    /**
     * Changed-flags bits as received by the original call, kept so the replay can pass them on.
     */
    public final int changed;

    public ScopeUpdateAction(boolean z, long j, long j2, Function0 function0, Function1 function1, int i) {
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
        Function0 function0 = this.onRepeatToggle;
        Function1 function1 = this.onRepeatChanged;
        int i = this.changed;
        // changed | 1 sets the lowest bit before updateChangedFlags; a stored 4, for example, goes
        // in as 5.
        MemoScreenKt.PlaybackToolbar(z, j, j2, function0, function1, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
