/*
 * Replays one of two composable calls with stored arguments, chosen by which constructor built the
 * object. The first constructor sets switching to 0 and forwards content, the stored value and
 * refreshed flags to DialogueScreenKt.historyTopBar. The second sets switching to 1 and forwards
 * the Modifier, both ints and the incoming integer to AndroidCursorHandle_androidKt.e, returning
 * that call's result.
 */
package app.dialogue;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class DialogueWrapperLambda implements d3.d_2 {
    public final int content;
    /**
     * Holds the d3.a_2 value when switching is 0 and a Modifier when switching is 1. The casts in
     * invoke rely on that pairing.
     */
    public final Object modifier;
    public final int switching;
    public final int flags;

    public DialogueWrapperLambda(int i, int i2, d3.a_2 function0) {
        switching = 0;
        this.content = i;
        this.modifier = function0;
        this.flags = i2;
    }

    public DialogueWrapperLambda(Modifier modifier, int i, int i2) {
        this.switching = 1;
        this.modifier = modifier;
        this.content = i;
        this.flags = i2;
    }

    @Override // d3.d_2
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        switch (this.switching) {
            case 0:
                ((Integer) obj2).intValue();
                int changed$default = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DialogueScreenKt.historyTopBar(this.content, (d3.a_2) this.modifier, (Composer) obj, changed$default);
                return P2.p_2.a;
            default:
                intValue = ((Integer) obj2).intValue();
                return AndroidCursorHandle_androidKt.e((Modifier) this.modifier, this.content, this.flags, (Composer) obj, intValue);
        }
    }
}
