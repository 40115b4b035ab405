/*
 * Re-runs drawFloatingBall when its scope recomposes: the constructor keeps the ball state, id,
 * click callback, content slot and the earlier call's changed flags, and invoke replays the call
 * with the Composer it receives. The Integer argument is read but not used.
 */
package app.floatingball.overlay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class BallContent implements Function2 {
    public final BallState state;
    public final long ballId;
    public final Function0 onClick;
    public final Function2 content;
    public final int changed;

    public BallContent(BallState state, long ballId, Function0 onClick, Function2 content, int changed) {
        this.state = state;
        this.ballId = ballId;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        Composer composer = (Composer) o0;
        ((Integer) o1).intValue();
        // Setting bit 0 forces the restarted call to run instead of skipping; updateChangedFlags
        // then adjusts the stored flags for this restart.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FloatingBallOverlay.drawFloatingBall(this.state, this.ballId, this.onClick, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
