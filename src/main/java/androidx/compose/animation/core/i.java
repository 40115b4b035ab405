/*
 * Captures a Transition and turns it into a no-argument callback that returns Transition.c for
 * ordinal 0 and Transition.d otherwise.
 */
package androidx.compose.animation.core;

public final class i implements d3.a_2 {
    public final Transition y;

    // Selects which call invoke() forwards to.
    public final int x;

    public i(Transition owner,
             int ordinal) {
        this.x = ordinal;
        this.y = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.x) {
            case 0:
                return Transition.c(this.y);
            default:
                return Transition.d(this.y);
        }
    }
}
