/*
 * Binds a MagnifierNode to a no-argument callback whose result comes from one of three static
 * MagnifierNode helpers.
 */
package androidx.compose.foundation;

public final class A_2 implements d3.a_2 {
    public final MagnifierNode y;

    // Selects which call invoke() forwards to.
    public final int x;

    public A_2(
            MagnifierNode node,
            int ordinal
    ) {
        this.x = ordinal;
        this.y = node;
    }

    @Override
    public final Object invoke() {
        // Ordinals 0 and 1 pick helpers a and b, and any other value, not only 2, falls through to
        // c.
        switch (this.x) {
            case 0:
                return MagnifierNode.a(this.y);
            case 1:
                return MagnifierNode.b(this.y);
            default:
                return MagnifierNode.c(this.y);
        }
    }
}
