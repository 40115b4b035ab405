/*
 * Captures a ScrollState in a no-argument callback; ordinal 0 yields ScrollState.c and any other
 * ordinal yields ScrollState.a.
 */
package androidx.compose.foundation;

public final class H_2 implements d3.a_2 {
    public final ScrollState y;

    // Selects which call invoke() forwards to.
    public final int x;

    public H_2(
            ScrollState state,
            int ordinal
    ) {
        this.x = ordinal;
        this.y = state;
    }

    @Override
    public final Object invoke() {
        switch (this.x) {
            case 0:
                return ScrollState.c(this.y);
            default:
                return ScrollState.a(this.y);
        }
    }
}
