/*
 * Holds a Modifier.Node and an ordinal and forms a no-argument callback that casts the node to the
 * concrete type its branch needs.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

public final class u_2 implements d3.a_2 {
    public final Modifier.Node y;

    // Selects which call invoke() forwards to.
    public final int x;

    public u_2(
            int ordinal,
            Modifier.Node node
    ) {
        this.x = ordinal;
        this.y = node;
    }

    @Override
    public final Object invoke() {
        // Ordinal 0 needs a CombinedClickableNode, 1 a MarqueeModifierNode, and any other value a
        // ScrollableAreaNode. Passing a different node type throws ClassCastException only on
        // invoke(), not at construction.
        switch (this.x) {
            case 0:
                return CombinedClickableNode.d((CombinedClickableNode) this.y);
            case 1:
                return MarqueeModifierNode$runAnimation$2.a((MarqueeModifierNode) this.y);
            default:
                return ScrollableAreaNode.a((ScrollableAreaNode) this.y);
        }
    }
}
