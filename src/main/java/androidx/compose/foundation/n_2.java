/*
 * Holds all nine arguments of a tooltip composable call and replays them as a two-argument
 * function over a Composer and an Integer. Both branches receive identical arguments in identical
 * order, so the ordinal only chooses the target: 0 calls BasicTooltipKt.i and any other value
 * calls BasicTooltip_androidKt.a.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import d3.d_2;

public final class n_2 implements d_2 {
    public final PopupPositionProvider y;
    public final d_2 O;
    public final BasicTooltipState P;
    public final Modifier Q;
    public final boolean R;
    public final boolean S;
    public final d_2 T;
    public final int U;
    public final int V;

    // Selects which call invoke() forwards to.
    public final int x;

    public n_2(
            PopupPositionProvider popupPositionProvider,
            d_2 tooltip,
            BasicTooltipState tooltipState,
            Modifier modifier,
            boolean firstFlag,
            boolean secondFlag,
            d_2 content,
            int changed,
            int defaults,
            int ordinal
    ) {
        // Fields y through T keep the constructor's parameter order and map one to one onto the
        // helpers' leading arguments.
        this.x = ordinal;
        this.y = popupPositionProvider;
        this.O = tooltip;
        this.P = tooltipState;
        this.Q = modifier;
        this.R = firstFlag;
        this.S = secondFlag;
        this.T = content;
        this.U = changed;
        this.V = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The stored changed and defaults ints precede the Composer, and the caller's Integer is
        // unboxed last, so a null second argument throws NullPointerException.
        switch (this.x) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                int changed = this.U;
                int defaults = this.V;
                return BasicTooltipKt.i(this.y, this.O, this.P, this.Q, this.R, this.S, this.T, changed, defaults, composer, flags);
            default:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                int changed2 = this.U;
                int defaults2 = this.V;
                return BasicTooltip_androidKt.a(this.y, this.O, this.P, this.Q, this.R, this.S, this.T, changed2, defaults2, composer2, flags2);
        }
    }
}
