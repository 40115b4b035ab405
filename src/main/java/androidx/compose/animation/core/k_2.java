/*
 * Wraps a Transition into a one-argument function that receives a DisposableEffectScope and hands
 * both to a TransitionKt helper.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class k_2 implements Function1 {
    public final Transition y;

    // Selects which call invoke() forwards to.
    public final int x;

    public k_2(
            Transition owner,
            int ordinal
    ) {
        this.x = ordinal;
        this.y = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ordinal 0 calls TransitionKt.i and every other ordinal calls TransitionKt.f. Both
        // branches cast the argument to DisposableEffectScope, so any other type throws.
        switch (this.x) {
            case 0:
                return TransitionKt.i(
                        this.y,
                        (DisposableEffectScope) obj
                );
            default:
                return TransitionKt.f(
                        this.y,
                        (DisposableEffectScope) obj
                );
        }
    }
}
