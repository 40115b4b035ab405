/*
 * Captures a ScrollNode in a no-argument callback that returns ScrollNode.b for ordinal 0 and
 * ScrollNode.d for every other ordinal.
 */
package androidx.compose.foundation;

public final class G_2 implements d3.a_2 {
    public final ScrollNode y;

    // Selects which call invoke() forwards to.
    public final int x;

    public G_2(
            ScrollNode node,
            int ordinal
    ) {
        this.x = ordinal;
        this.y = node;
    }

    @Override
    public final Object invoke() {
        switch (this.x) {
            case 0:
                return ScrollNode.b(this.y);
            default:
                return ScrollNode.d(this.y);
        }
    }
}
