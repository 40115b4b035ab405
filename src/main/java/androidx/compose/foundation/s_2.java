/*
 * Stores a boolean, three untyped values and an ordinal, and applies them as a three-argument
 * function taking a Modifier, a Composer and an Integer. Ordinal 0 calls ClickableKt.b, 1 calls
 * ToggleableKt.a, and any other value calls TextFieldScrollKt.b, each receiving the boolean, the
 * three stored values and the three arguments. The four-argument constructor always sets ordinal
 * 0, and the general one takes its ordinal from the caller.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.selection.ToggleableKt;
import androidx.compose.foundation.text.TextFieldScrollKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.state.ToggleableState;

import kotlin.jvm.functions.Function3;

public final class s_2 implements Function3 {
    public final Object Q;
    public final boolean y;
    public final Object O;
    public final Object P;

    // Selects which call invoke() forwards to.
    public final int x;

    public s_2(
            int ordinal,
            Object first,
            Object second,
            Object third,
            boolean flag
    ) {
        this.x = ordinal;
        // Q is the leading object for each helper: a label string, a ToggleableState or a
        // TextFieldScrollerPosition. O is the second, a Role or an OverscrollEffect, and P is the
        // third, a callback or a MutableInteractionSource.
        this.Q = first;
        this.O = second;
        this.P = third;
        this.y = flag;
    }

    public s_2(boolean flag, String label, Role role, d3.a_2 onClick) {
        this.x = 0;
        this.y = flag;
        this.Q = label;
        this.O = role;
        this.P = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The boolean's position differs: ClickableKt.b takes it first, while the toggleable and
        // scroll helpers take it second, after the Q value.
        switch (this.x) {
            case 0:
                Modifier modifier = (Modifier) obj;
                Composer composer = (Composer) obj2;
                // A null Integer third argument throws NullPointerException on unboxing in every
                // branch.
                int flags = (Integer) obj3;
                Role role = (Role) this.O;
                d3.a_2 onClick = (d3.a_2) this.P;
                return ClickableKt.b(this.y, (String) this.Q, role, onClick, modifier, composer, flags);
            case 1:
                Modifier modifier2 = (Modifier) obj;
                Composer composer2 = (Composer) obj2;
                int flags2 = (Integer) obj3;
                Role role2 = (Role) this.O;
                d3.a_2 onClick2 = (d3.a_2) this.P;
                return ToggleableKt.a((ToggleableState) this.Q, this.y, role2, onClick2, modifier2, composer2, flags2);
            default:
                Modifier modifier3 = (Modifier) obj;
                Composer composer3 = (Composer) obj2;
                int flags3 = (Integer) obj3;
                OverscrollEffect effect = (OverscrollEffect) this.O;
                MutableInteractionSource interactionSource = (MutableInteractionSource) this.P;
                return TextFieldScrollKt.b((TextFieldScrollerPosition) this.Q, this.y, effect, interactionSource, modifier3, composer3, flags3);
        }
    }
}
