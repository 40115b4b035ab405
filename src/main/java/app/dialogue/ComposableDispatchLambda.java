package app.dialogue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ClipboardManager;

import com.quavador.core.data.dialogue.DialogueSessionUi;

import app.memo.AiSummary;
import app.memo.MemoScreenKt;
import app.ui2.DraviRenComposables;

import java.util.List;

/**
 * Recomposition callback for three unrelated composables, selected by kind. The fields are untyped,
 * and each kind casts them for its target. A kind paired with the wrong argument set fails with
 * ClassCastException.
 */
public final class ComposableDispatchLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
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
     * This constructor takes the same fields in a different order. The function goes into second
     * and obj2 into third.
     */
    public ComposableDispatchLambda(Object obj, boolean z, kotlin.jvm.functions.Function0 function0, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.flag = z;
        this.second = function0;
        this.third = obj2;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i;
        // Kinds 0–2 OR the low bit into changedFlags and ignore the value of the second argument.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DialogueScreenKt.sessionRow((DialogueSessionUi) this.first, this.flag, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, composer, i);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MemoScreenKt.AiSummarySection((AiSummary) this.first, (String) this.second, (ClipboardManager) this.third, this.flag, composer2, i);
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DraviRenComposables.resultsOverlay((List) this.first, this.flag, (kotlin.jvm.functions.Function0) this.second, (Modifier) this.third, composer3, i);
                return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}
