/*
 * Holds two untyped values and an ordinal and acts as a one-argument function that casts them and
 * forwards them, with its argument, to one of five helpers in surface, clickable, border and focus
 * code. Nothing checks the pairing at construction, so a wrong combination fails with
 * ClassCastException only when invoke() runs.
 */
package androidx.compose.foundation;

import android.content.Context;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1 {
    public final Object y;
    public final Object O;

    // Selects which call invoke() forwards to.
    public final int x;

    public b_2(
            int ordinal,
            Object first,
            Object second
    ) {
        this.x = ordinal;
        this.y = first;
        this.O = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ordinal 0 expects a Function1 and an AndroidExternalSurfaceState with a Context
        // argument. Ordinals 1 and 4 expect a MutableInteractionSource plus an interaction and
        // receive a Throwable. Ordinals 2 and 3 expect a Path or an Outline.Generic with a Brush
        // and a ContentDrawScope. Any value above 3 takes the FocusableNode branch.
        switch (this.x) {
            case 0:
                return AndroidExternalSurface_androidKt.b(
                        (Function1) this.y,
                        (AndroidExternalSurfaceState) this.O,
                        (Context) obj
                );
            case 1:
                return AbstractClickableNode.c(
                        (MutableInteractionSource) this.y,
                        (PressInteraction.Cancel) this.O,
                        (Throwable) obj
                );
            case 2:
                return BorderModifierNode.a(
                        (Path) this.y,
                        (Brush) this.O,
                        (ContentDrawScope) obj
                );
            case 3:
                return BorderModifierNode.e(
                        (Outline.Generic) this.y,
                        (Brush) this.O,
                        (ContentDrawScope) obj
                );
            default:
                return FocusableNode.a(
                        (MutableInteractionSource) this.y,
                        (Interaction) this.O,
                        (Throwable) obj
                );
        }
    }
}
