/*
 * Replays an f2fCard call with the turn, width, two flags and three callbacks captured at
 * construction, taking only the Composer from Compose at invoke time. It mirrors
 * DialogueContentLambda but carries no primary callback.
 */
package app.dialogue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DialogueOverlayLambda implements kotlin.jvm.functions.Function2 {
    public final DialogueTurn state;
    public final float width;
    public final boolean enabled;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function0 onSecondary;
    public final int changedFlags;

    public DialogueOverlayLambda(DialogueTurn state, float width, boolean enabled, boolean expanded, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onSecondary, int i) {
        this.state = state;
        this.width = width;
        this.enabled = enabled;
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.onCancel = onCancel;
        this.onSecondary = onSecondary;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // changedFlags | 1 forces this replay to run rather than reuse the previous output; the
        // captured values go out in the order the constructor received them.
        DialogueScreenKt.f2fCard(this.state, this.width, this.enabled, this.expanded, this.onDismiss, this.onCancel, this.onSecondary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
