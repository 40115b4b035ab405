/*
 * Wraps a receiver and an ordinal into a no-argument callback whose invoke() returns the result of
 * one of two static helpers, chosen by the ordinal.
 */
package androidx.compose.animation.core;

import n3.z_2;

public final class c_2 implements d3.a_2 {
    public final Object y;

    // Selects which call invoke() forwards to.
    public final int x;

    public c_2(Object receiver,
               int ordinal) {
        this.x = ordinal;
        this.y = receiver;
    }

    @Override
    public final Object invoke() {
        // Ordinal 0 casts the receiver to n3.z_2 for the InfiniteTransition helper. Any other
        // value casts it to SeekableTransitionState, so a receiver of the wrong type throws
        // ClassCastException.
        switch (this.x) {
            case 0:
                return InfiniteTransition$run$1$1.d((z_2) this.y);
            default:
                return SeekableTransitionState.a((SeekableTransitionState) this.y);
        }
    }
}
