/*
 * Holds every argument of a conversationBubble call and replays that call when Compose invokes it
 * with a Composer and an Integer, so the bubble can be recomposed on its own.
 */
package app.dialogue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DialogueContentLambda implements kotlin.jvm.functions.Function2 {
    public final DialogueTurn state;
    public final float width;
    public final boolean enabled;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function0 onSecondary;
    public final kotlin.jvm.functions.Function0 onPrimary;
    /**
     * The changed mask from the original call; invoke sets its lowest bit so the replay is forced
     * rather than skipped.
     */
    public final int changedFlags;

    public DialogueContentLambda(DialogueTurn state, float width, boolean enabled, boolean expanded, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onSecondary, kotlin.jvm.functions.Function0 onPrimary, int i) {
        this.state = state;
        this.width = width;
        this.enabled = enabled;
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.onCancel = onCancel;
        this.onSecondary = onSecondary;
        this.onPrimary = onPrimary;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        DialogueScreenKt.conversationBubble(this.state, this.width, this.enabled, this.expanded, this.onDismiss, this.onCancel, this.onSecondary, this.onPrimary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
