/*
 * Captures the arguments of one of two composable calls and replays them as a two-argument
 * function taking a Composer and an Integer. Each constructor fixes the ordinal: the
 * popup-provider one sets 0 and leads to BasicTooltipKt.f, and the Shape one sets 1 and leads to
 * TimePickerKt.u. The Object fields P, Q and R and the field S hold different types per ordinal
 * and are cast back in invoke().
 */
package androidx.compose.foundation;

import P2.c_2;

import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import d3.d_2;

import kotlin.jvm.functions.Function3;

public final class l_2 implements d_2 {
    public final Object P;
    public final Object Q;
    public final Object R;
    public final boolean y;
    public final c_2 S;
    public final int O;

    // Selects which call invoke() forwards to.
    public final int x;

    public l_2(
            PopupPositionProvider popupPositionProvider,
            BasicTooltipState tooltipState,
            n3.z_2 scope,
            boolean flag,
            d_2 content,
            int changed
    ) {
        this.x = 0;
        this.P = popupPositionProvider;
        this.Q = tooltipState;
        this.R = scope;
        this.y = flag;
        this.S = content;
        this.O = changed;
    }

    public l_2(boolean flag, Shape shape, d3.a_2 onClick, TimePickerColors colors, Function3 content, int changed) {
        this.x = 1;
        this.y = flag;
        this.P = shape;
        this.Q = onClick;
        this.R = colors;
        this.S = content;
        this.O = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.x) {
            case 0:
                Composer composer = (Composer) obj;
                // Unboxing the second argument throws NullPointerException if it is null. The
                // stored changed value and the caller's flags reach the helper as separate ints,
                // placed after the content and around the Composer.
                int flags = (Integer) obj2;
                d_2 content = (d_2) this.S;
                int changed = this.O;
                return BasicTooltipKt.f((PopupPositionProvider) this.P, (BasicTooltipState) this.Q, (n3.z_2) this.R, this.y, content, changed, composer, flags);
            default:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                Function3 function3 = (Function3) this.S;
                int changed2 = this.O;
                // The time picker helper takes the boolean first, while the tooltip branch passes
                // it after the scope.
                return TimePickerKt.u(this.y, (Shape) this.P, (d3.a_2) this.Q, (TimePickerColors) this.R, function3, changed2, composer2, flags2);
        }
    }
}
