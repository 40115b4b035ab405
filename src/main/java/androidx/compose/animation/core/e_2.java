/*
 * Binds a SeekableTransitionState into a one-argument function that takes a boxed Long. It
 * forwards the state and that value to one of two SeekableTransitionState helpers, picked by the
 * ordinal.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;

public final class e_2 implements Function1 {
    public final SeekableTransitionState y;

    // Selects which call invoke() forwards to.
    public final int x;

    public e_2(
            SeekableTransitionState target,
            int ordinal
    ) {
        this.x = ordinal;
        this.y = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ordinal 0 goes to helper c and every other value to b. The argument must be a non-null
        // Long, or the cast and unboxing throw.
        switch (this.x) {
            case 0:
                return SeekableTransitionState.c(
                        this.y,
                        ((Long) obj).longValue()
                );
            default:
                return SeekableTransitionState.b(
                        this.y,
                        ((Long) obj).longValue()
                );
        }
    }
}
