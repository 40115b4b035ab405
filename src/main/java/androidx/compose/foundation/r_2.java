/*
 * Captures clickable settings, namely an enabled flag, two strings, a Role and three d3.a_2
 * callbacks. It applies them as a three-argument function taking a Modifier, a Composer and an
 * Integer, all forwarded to ClickableKt.d.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function3;

public final class r_2 implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        int flags = (Integer) obj3;
        d3.a_2 function0 = this.R;
        d3.a_2 function02 = this.S;
        // The helper receives the fields in the order x, y, O, P, Q, R, S, followed by the three
        // arguments. Because the constructor stores its last parameter in P, that string reaches
        // the helper ahead of the three callbacks.
        return ClickableKt.d(this.x, this.y, this.O, this.P, this.Q, function0, function02, modifier, composer, flags);
    }

    public final boolean x;
    public final String y;
    public final Role O;
    public final String P;
    public final d3.a_2 Q;
    public final d3.a_2 R;
    public final d3.a_2 S;

    public r_2(
            boolean enabled,
            String label,
            Role role,
            d3.a_2 onClick,
            d3.a_2 onLongClick,
            d3.a_2 onDoubleClick,
            String description
    ) {
        this.x = enabled;
        this.y = label;
        this.O = role;
        this.P = description;
        this.Q = onClick;
        this.R = onLongClick;
        this.S = onDoubleClick;
    }
}
