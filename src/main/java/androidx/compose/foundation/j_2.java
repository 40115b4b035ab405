/*
 * Pairs a BasicTooltipState with an n3.z_2 into a no-argument callback, and the constructor's
 * parameter order decides which BasicTooltipKt helper runs.
 */
package androidx.compose.foundation;

public final class j_2 implements d3.a_2 {
    public final BasicTooltipState O;
    public final n3.z_2 y;

    // Selects which call invoke() forwards to.
    public final int x;

    public j_2(
            BasicTooltipState tooltipState,
            n3.z_2 coroutineScope
    ) {
        this.x = 0;
        this.O = tooltipState;
        this.y = coroutineScope;
    }

    public j_2(
            n3.z_2 coroutineScope,
            BasicTooltipState tooltipState
    ) {
        this.x = 1;
        this.y = coroutineScope;
        this.O = tooltipState;
    }

    @Override
    public final Object invoke() {
        // State-first construction gives ordinal 0 and calls h, and scope-first construction gives
        // 1 and calls b. Both helpers take the state first and the scope second, whatever order
        // the constructor used.
        switch (this.x) {
            case 0:
                return BasicTooltipKt.h(this.O, this.y);
            default:
                n3.z_2 scope = this.y;
                return BasicTooltipKt.b(
                        this.O,
                        scope
                );
        }
    }
}
