/*
 * Packs a subject, an int and a payload into a one-argument function that forwards all three, plus
 * its argument, to one of four helpers chosen by the ordinal. The general constructor accepts any
 * ordinal, while the String/List constructor fixes ordinal 2 and reuses the same fields. Because
 * the fields are untyped, each branch casts them back, and a mismatch between the ordinal and the
 * stored types throws ClassCastException only when invoke() runs.
 */
package androidx.compose.foundation;

import P.N_2;

import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState$prefetchScope$1;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class E_2 implements Function1 {
    public final Object O;
    public final int y;
    public final Object P;

    // Selects which call invoke() forwards to.
    public final int x;

    public E_2(
            Object subject,
            int index,
            Object payload,
            int ordinal
    ) {
        this.x = ordinal;
        this.O = subject;
        this.y = index;
        this.P = payload;
    }

    public E_2(
            String text,
            List commands,
            int index
    ) {
        // Ordinal 2 makes invoke() send the text, the command list and the index to the
        // ImeEditCommand helper, with the TextFieldBuffer argument last.
        this.x = 2;
        this.O = text;
        this.P = commands;
        this.y = index;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ordinal 0 pairs a ScrollNode and a Placeable with a placement scope, and 1 passes a
        // Function1 and a LazyListMeasureResult with a prefetch result scope. Ordinal 2 passes the
        // text and list with a TextFieldBuffer, and any other value hands a RecomposeScopeImpl and
        // an N_2 payload with a Composition. The int always travels as the second helper argument.
        switch (this.x) {
            case 0:
                return ScrollNode.a(
                        (ScrollNode) this.O,
                        this.y,
                        (Placeable) this.P,
                        (Placeable.PlacementScope) obj
                );
            case 1:
                return LazyListState$prefetchScope$1.a(
                        (Function1) this.O,
                        this.y,
                        (LazyListMeasureResult) this.P,
                        (LazyLayoutPrefetchState.PrefetchResultScope) obj
                );
            case 2:
                return ImeEditCommand_androidKt.b(
                        (String) this.O,
                        (List) this.P,
                        this.y,
                        (TextFieldBuffer) obj
                );
            default:
                return RecomposeScopeImpl.a(
                        (RecomposeScopeImpl) this.O,
                        this.y,
                        (N_2) this.P,
                        (Composition) obj
                );
        }
    }
}
