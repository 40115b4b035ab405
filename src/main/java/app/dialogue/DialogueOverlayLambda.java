package app.dialogue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Recomposition callback that calls f2fCard again with the captured arguments. Unlike
 * DialogueContentLambda, it carries no onPrimary callback.
 */
public final class DialogueOverlayLambda implements d3.d_2 {
    public final DialogueTurn state;
    public final float width;
    public final boolean enabled;
    public final boolean expanded;
    public final d3.a_2 onDismiss;
    public final d3.a_2 onCancel;
    public final d3.a_2 onSecondary;
    public final int changedFlags;

    public DialogueOverlayLambda(DialogueTurn state, float width, boolean enabled, boolean expanded, d3.a_2 onDismiss, d3.a_2 onCancel, d3.a_2 onSecondary, int i) {
        this.state = state;
        this.width = width;
        this.enabled = enabled;
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.onCancel = onCancel;
        this.onSecondary = onSecondary;
        this.changedFlags = i;
    }

    @Override // d3.d_2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // As in DialogueContentLambda, the low bit is ORed into changedFlags before
        // updateChangedFlags.
        DialogueScreenKt.f2fCard(this.state, this.width, this.enabled, this.expanded, this.onDismiss, this.onCancel, this.onSecondary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return P2.p_2.a;
    }
}
