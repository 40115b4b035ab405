package app.dialogue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Recomposition callback that calls conversationBubble again with the captured arguments. The
 * second argument is cast to Integer, but its value is never used.
 */
public final class DialogueContentLambda implements d3.d_2 {
    public final DialogueTurn state;
    public final float width;
    public final boolean enabled;
    public final boolean expanded;
    public final d3.a_2 onDismiss;
    public final d3.a_2 onCancel;
    public final d3.a_2 onSecondary;
    public final d3.a_2 onPrimary;
    public final int changedFlags;

    public DialogueContentLambda(DialogueTurn state, float width, boolean enabled, boolean expanded, d3.a_2 onDismiss, d3.a_2 onCancel, d3.a_2 onSecondary, d3.a_2 onPrimary, int i) {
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

    @Override // d3.d_2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The low bit is ORed into the stored flags before updateChangedFlags, so each call passes
        // changedFlags | 1 rather than the raw value.
        DialogueScreenKt.conversationBubble(this.state, this.width, this.enabled, this.expanded, this.onDismiss, this.onCancel, this.onSecondary, this.onPrimary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return P2.p_2.a;
    }
}
