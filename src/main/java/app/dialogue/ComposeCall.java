/*
 * Captures every argument of DialogueScreenKt.conversationList so the call can be replayed later
 * with only a Composer. The list, texts, weight, label, modifier, five callbacks and two change
 * masks are fixed at construction. Each invoke passes them back in the same order, adding just the
 * composer and the adjusted masks.
 */
package app.dialogue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ComposeCall implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final String firstText;
    public final String secondText;
    public final float weight;
    public final String label;
    public final Modifier modifier;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final Function1 onFourth;
    public final Function1 onFifth;
    /**
     * Change masks recorded from the original call; invoke sets bit 0 of the first before passing
     * both through updateChangedFlags.
     */
    public final int changedFlags;
    public final int changedFlags1;

    public ComposeCall(List items, String firstText, String secondText, float weight, String label, Modifier modifier, Function1 onFirst, Function1 onSecond, Function1 onThird, Function1 onFourth, Function1 onFifth, int changedFlags, int changedFlags1) {

        this.items = items;
        this.firstText = firstText;
        this.secondText = secondText;
        this.weight = weight;
        this.label = label;
        this.modifier = modifier;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        DialogueScreenKt.conversationList(this.items,
                this.firstText,
                this.secondText,
                this.weight,
                this.label,
                this.modifier,
                this.onFirst,
                this.onSecond,
                this.onThird,
                this.onFourth,
                this.onFifth,
                composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1));
        return kotlin.Unit.INSTANCE;
    }
}
