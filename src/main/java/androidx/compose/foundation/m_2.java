/*
 * Stores a boolean, a target object, a Modifier-or-second-block slot, a content block and two
 * ints, and replays them as a two-argument function over a Composer and an Integer. Ordinal 0
 * leads to BasicTooltipKt.d, 1 to DatePickerKt.m, 2 to ExposedDropdownMenuKt.c, and any other
 * value to SegmentedButtonDefaults.a. The general constructor takes the ordinal from its caller,
 * while the two specialised constructors fix it at 3 and 1. Field O holds a Modifier in the first
 * three branches but a second d_2 in the segmented-button branch.
 */
package androidx.compose.foundation;

import P2.c_2;

import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import d3.d_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class m_2 implements d_2 {
    public final Object S;
    public final boolean y;
    public final c_2 P;
    public final Object O;
    public final int Q;
    public final int R;

    // Selects which call invoke() forwards to.
    public final int x;

    public m_2(
            boolean flag,
            Object target,
            Modifier modifier,
            c_2 content,
            int changed,
            int defaults,
            int ordinal
    ) {
        // No other constructor sets ordinals 0 or 2, so those are built here. For them S must be a
        // BasicTooltipState or a Function1, and P a d_2 or a Function3, to match the casts in
        // invoke().
        this.x = ordinal;
        this.y = flag;
        this.S = target;
        this.O = modifier;
        this.P = content;
        this.Q = changed;
        this.R = defaults;
    }

    public m_2(
            SegmentedButtonDefaults segmentedButtonDefaults,
            boolean flag,
            d_2 first,
            d_2 second,
            int changed,
            int defaults
    ) {
        // Fixing ordinal 3 routes invoke() to SegmentedButtonDefaults.a, which gets the two d_2
        // values stored in P and O back in that order.
        this.x = 3;
        this.S = segmentedButtonDefaults;
        this.y = flag;
        this.P = first;
        this.O = second;
        this.Q = changed;
        this.R = defaults;
    }

    public m_2(
            d3.a_2 onClick,
            boolean flag,
            Modifier modifier,
            d_2 content,
            int changed,
            int defaults
    ) {
        // Fixing ordinal 1 routes invoke() to DatePickerKt.m, with the click callback in S cast
        // back to d3.a_2.
        this.x = 1;
        this.S = onClick;
        this.y = flag;
        this.O = modifier;
        this.P = content;
        this.Q = changed;
        this.R = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In every branch the stored changed and defaults ints are passed before the Composer, and
        // the Integer argument is unboxed last. A null second argument therefore throws
        // NullPointerException whichever ordinal is set.
        switch (this.x) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                int changed = this.Q;
                int defaults = this.R;
                return BasicTooltipKt.d(this.y, (BasicTooltipState) this.S, (Modifier) this.O, (d_2) this.P, changed, defaults, composer, flags);
            case 1:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                int changed2 = this.Q;
                int defaults2 = this.R;
                return DatePickerKt.m((d3.a_2) this.S, this.y, (Modifier) this.O, (d_2) this.P, changed2, defaults2, composer2, flags2);
            case 2:
                Composer composer3 = (Composer) obj;
                int flags3 = (Integer) obj2;
                int changed3 = this.Q;
                int defaults3 = this.R;
                return ExposedDropdownMenuKt.c(this.y, (Function1) this.S, (Modifier) this.O, (Function3) this.P, changed3, defaults3, composer3, flags3);
            default:
                Composer composer4 = (Composer) obj;
                int flags4 = (Integer) obj2;
                d_2 first = (d_2) this.P;
                d_2 second = (d_2) this.O;
                int changed4 = this.Q;
                int defaults4 = this.R;
                return SegmentedButtonDefaults.a((SegmentedButtonDefaults) this.S, this.y, first, second, changed4, defaults4, composer4, flags4);
        }
    }
}
