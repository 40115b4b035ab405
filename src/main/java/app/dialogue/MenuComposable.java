/*
 * Holds arguments for one of two composable calls and replays the chosen one with a Composer,
 * selected by classId. The first constructor fixes classId 0 and feeds
 * DialogueScreenKt.standardTopBar; the second fixes classId 1 and feeds MenuKt.a. No other
 * constructor exists, so invoke's default branch serves classId 1 alone.
 */
package app.dialogue;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.material3.MenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class MenuComposable implements d3.d_2 {
    public final int classId;
    public final d3.a_2 first;
    public final P2.c_2 second;
    /**
     * Object-typed slots shared by both constructors; the second one stores the modifier, colors,
     * padding and interaction source in these, and invoke casts them back per branch.
     */
    public final Object third;
    public final P2.c_2 fourth;
    public final P2.c_2 fifth;
    public final Object sixth;
    public final Object seventh;
    /**
     * Used by both branches and kept as a primitive, so it needs no cast.
     */
    public final boolean enabled;
    public final Object eighth;
    public final int changedFlags;

    public MenuComposable(d3.a_2 first, d3.a_2 second, d3.a_2 third, d3.a_2 fourth, d3.a_2 fifth, d3.a_2 sixth, d3.a_2 seventh, boolean enabled, d3.a_2 eighth, int changedFlags) {
        this.classId = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.enabled = enabled;
        this.eighth = eighth;
        this.changedFlags = changedFlags;
    }

    public MenuComposable(d3.d_2 second, d3.a_2 first, Modifier modifier, d3.d_2 fourth, d3.d_2 fifth, boolean enabled, MenuItemColors menuItemColors, PaddingValues paddingValues, MutableInteractionSource mutableInteractionSource, int changedFlags) {
        this.classId = 1;
        this.second = second;
        this.first = first;
        this.third = modifier;
        this.fourth = fourth;
        this.fifth = fifth;
        this.enabled = enabled;
        this.sixth = menuItemColors;
        this.seventh = paddingValues;
        this.eighth = mutableInteractionSource;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (classId) {
            case 0:
                // Every stored slot is cast to d3.a_2 and the changed argument is ignored; bit 0
                // is set on the stored mask before updateChangedFlags.
                DialogueScreenKt.standardTopBar(this.first, (d3.a_2) this.second, (d3.a_2) this.third, (d3.a_2) this.fourth, (d3.a_2) this.fifth, (d3.a_2) this.sixth, (d3.a_2) this.seventh, this.enabled, (d3.a_2) this.eighth, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return P2.p_2.a;
            default:
                // Passes the raw stored mask and the caller's changed value, and returns the
                // result of MenuKt.a rather than a fixed value.
                return MenuKt.a((d3.d_2) this.second, this.first, (Modifier) this.third, (d3.d_2) this.fourth, (d3.d_2) this.fifth, this.enabled, (MenuItemColors) this.sixth, (PaddingValues) this.seventh, (MutableInteractionSource) this.eighth, this.changedFlags, (Composer) composerArg, (Integer) changedArg);
        }
    }
}
