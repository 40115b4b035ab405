/*
 * Stores a Placeable and two ints and exposes them as a one-argument function over a
 * Placeable.PlacementScope. The two constructors differ only in parameter order, and that order
 * alone fixes the ordinal. Placeable-first gives 0, which routes to ScrollNode.c, and int-first
 * gives 1, which routes to MinimumInteractiveModifierNode.a.
 */
package androidx.compose.foundation;

import androidx.compose.material3.MinimumInteractiveModifierNode;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class F_2 implements Function1 {

    public final Placeable O;
    public final int y;
    public final int P;

    // Selects which call invoke() forwards to.
    public final int x;

    public F_2(
            Placeable placeable,
            int index,
            int offset
    ) {
        this.x = 0;
        this.O = placeable;
        this.y = index;
        this.P = offset;
    }

    public F_2(
            int index,
            Placeable placeable,
            int offset
    ) {
        this.x = 1;
        this.y = index;
        this.O = placeable;
        this.P = offset;
    }

    @Override
    public final Object invoke(Object source) {
        int kind = this.x;
        // The cast happens before the switch, so a non-scope argument throws in both branches.
        // Both helpers receive index, placeable, offset and scope in that order, whichever
        // constructor was used.
        Placeable.PlacementScope scope = (Placeable.PlacementScope) source;
        switch (kind) {
            case 0:
                return ScrollNode.c(
                        this.y,
                        this.O,
                        this.P,
                        scope
                );

            default:
                return MinimumInteractiveModifierNode.a(
                        this.y,
                        this.O,
                        this.P,
                        scope
                );
        }
    }
}
