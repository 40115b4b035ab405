/*
 * Holds one block and an ordinal, and exposes them as a one-argument function that passes its
 * argument, together with the block, into a SuspendAnimationKt helper.
 */
package androidx.compose.animation.core;

import d3.d_2;

import kotlin.jvm.functions.Function1;

public final class h_2 implements Function1 {
    public final P2.c_2 y;

    // Selects which call invoke() forwards to.
    public final int x;

    public h_2(
            P2.c_2 block,
            int ordinal
    ) {
        this.x = ordinal;
        this.y = block;
    }

    @Override
    public final Object invoke(Object obj) {
        // The stored block is cast differently per branch. Ordinal 0 needs a d3.d_2 block and an
        // AnimationScope argument, while other ordinals need a Function1 and a Long, so block and
        // ordinal must be created as a matching pair.
        switch (this.x) {
            case 0:
                return SuspendAnimationKt.h(
                        (d_2) this.y,
                        (AnimationScope) obj
                );
            default:
                return SuspendAnimationKt.e(
                        (Function1) this.y,
                        ((Long) obj).longValue()
                );
        }
    }
}
