package app.dialogue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Wraps the restart call of historyTopBar. The modifier field is typed Object because it holds a
 * kotlin.jvm.functions.Function0, not a Modifier.
 */
public final class DialogueWrapperLambda implements kotlin.jvm.functions.Function2 {
    public final int content;
    public final Object modifier;
    public final int switching;
    public final int flags;

    public DialogueWrapperLambda(int i, int i2, kotlin.jvm.functions.Function0 function0) {
        switching = 0;
        this.content = i;
        this.modifier = function0;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching) {
            case 0:
            default:
                ((Integer) obj2).intValue();
                // Case 0 ignores the incoming integer and forces its stored flags with bit 1.
                int changed$default = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DialogueScreenKt.historyTopBar(this.content, (kotlin.jvm.functions.Function0) this.modifier, (Composer) obj, changed$default);
                return kotlin.Unit.INSTANCE;
        }
    }
}
