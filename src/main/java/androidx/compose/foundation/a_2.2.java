/*
 * Binds an AbstractClickableNode to a no-argument callback that returns AbstractClickableNode.a
 * for ordinal 0 and AbstractClickableNode.b for any other ordinal.
 */
package androidx.compose.foundation;

public final class a_2 implements d3.a_2 {
    public final AbstractClickableNode y;

    // Selects which call invoke() forwards to.
    public final int x;

    public a_2(
            AbstractClickableNode node,
            int ordinal
    ) {
        this.x = ordinal;
        this.y = node;
    }

    @Override
    public final Object invoke() {
        switch (this.x) {
            case 0:
                return AbstractClickableNode.a(this.y);
            default:
                return AbstractClickableNode.b(this.y);
        }
    }
}
