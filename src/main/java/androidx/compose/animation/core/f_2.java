/*
 * Captures an AnimationState in a no-argument callback that returns SuspendAnimationKt.d for
 * ordinal 0 and SuspendAnimationKt.j for any other ordinal.
 */
package androidx.compose.animation.core;

public final class f_2 implements d3.a_2 {
    public final AnimationState y;

    // Selects which call invoke() forwards to.
    public final int x;

    public f_2(
            int ordinal,
            AnimationState owner
    ) {
        this.x = ordinal;
        this.y = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.x) {
            case 0:
                return SuspendAnimationKt.d(this.y);
            default:
                return SuspendAnimationKt.j(this.y);
        }
    }
}
