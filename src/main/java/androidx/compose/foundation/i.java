/*
 * Captures a String and exposes a one-argument function over a SemanticsPropertyReceiver that
 * passes both to a semantics helper in the tooltip, canvas or image code.
 */
package androidx.compose.foundation;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class i implements Function1 {
    public final String y;

    // Selects which call invoke() forwards to.
    public final int x;

    public i(
            String s,
            int ordinal
    ) {
        this.x = ordinal;
        this.y = s;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ordinal 0 calls BasicTooltipKt.e, 1 calls CanvasKt.b, and any other value calls
        // ImageKt.b. All three receive the same string and the cast receiver.
        switch (this.x) {
            case 0:
                return BasicTooltipKt.e(
                        this.y,
                        (SemanticsPropertyReceiver) obj
                );
            case 1:
                return CanvasKt.b(
                        this.y,
                        (SemanticsPropertyReceiver) obj
                );
            default:
                return ImageKt.b(
                        this.y,
                        (SemanticsPropertyReceiver) obj
                );
        }
    }
}
