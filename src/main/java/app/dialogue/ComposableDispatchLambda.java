/*
 * Re-invokes one of four functions with arguments captured at construction, for Compose to call
 * with a Composer and an Integer. kind picks the target, and first, second, third and flag are
 * cast to that target's parameter types. Each kind must therefore be built with values of matching
 * types, or invoke throws ClassCastException.
 */
package app.dialogue;

import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ClipboardManager;

import com.quavador.core.data.dialogue.DialogueSessionUi;

import app.memo.AiSummary;
import app.memo.MemoScreenKt;
import app.ui2.DraviRenComposables;

import java.util.List;

public final class ComposableDispatchLambda implements d3.d_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    /**
     * The changed mask from the original call. The first three kinds set its lowest bit before
     * reuse, while the TimePickerKt kind passes it unchanged along with the Integer argument.
     */
    public final int changedFlags;

    public ComposableDispatchLambda(Object obj, Object obj2, Object obj3, boolean z, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flag = z;
        this.changedFlags = i;
    }

    /**
     * Puts the callback, its third parameter, into second and the object after it into third, so
     * cases 0 and 2 read their callback from second.
     */
    public ComposableDispatchLambda(Object obj, boolean z, d3.a_2 function0, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.flag = z;
        this.second = function0;
        this.third = obj2;
        this.changedFlags = i;
    }

    @Override // d3.d_2
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 of the mask makes Compose re-run sessionRow instead of skipping
                // it.
                i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DialogueScreenKt.sessionRow((DialogueSessionUi) this.first, this.flag, (d3.a_2) this.second, (d3.a_2) this.third, composer, i);
                return P2.p_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MemoScreenKt.AiSummarySection((AiSummary) this.first, (String) this.second, (ClipboardManager) this.third, this.flag, composer2, i);
                return P2.p_2.a;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DraviRenComposables.resultsOverlay((List) this.first, this.flag, (d3.a_2) this.second, (Modifier) this.third, composer3, i);
                return P2.p_2.a;
            default:
                Composer composer4 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return TimePickerKt.q((Modifier) this.first, (AnalogTimePickerState) this.second, (TimePickerColors) this.third, this.flag, this.changedFlags, composer4, intValue);
        }
    }
}
