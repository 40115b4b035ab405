/*
 * Captures every argument of one InlineTopBar call so Compose can replay it when that scope
 * recomposes. The constructor stores fourteen UI arguments and two changed-flag words unchanged.
 * Invoke replays the same call with the stored values, passes the current composer, and returns
 * unit. The incoming changed value is unboxed and dropped, so only the stored words steer
 * skipping.
 */
package app.captioning.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;

public final class CaptionScreenLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 title;
    public final kotlin.jvm.functions.Function0 subtitle;
    public final boolean isEnabled;
    public final ActivationStatus onSelect;
    public final Function1 onChange;
    public final CaptionMode mode;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final boolean showIcon;
    public final boolean showLabel;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function0 onSecondary;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    /**
     * InlineTopBar takes two changed words, and each stored word is updated separately in invoke
     * before the call.
     */
    public final int changedBits;
    public final int changedBits2;

    public CaptionScreenLambda(final kotlin.jvm.functions.Function0 title, final kotlin.jvm.functions.Function0 subtitle, final boolean isEnabled, final ActivationStatus onSelect, final Function1 onChange, final CaptionMode mode, final kotlin.jvm.functions.Function0 onDismiss, final boolean showIcon, final boolean showLabel, final kotlin.jvm.functions.Function0 onAction, final kotlin.jvm.functions.Function0 onSecondary, final boolean flagA, final boolean flagB, final boolean flagC, final int changedBits, final int changedBits2) {
        this.title = title;
        this.subtitle = subtitle;
        this.isEnabled = isEnabled;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.mode = mode;
        this.onDismiss = onDismiss;
        this.showIcon = showIcon;
        this.showLabel = showLabel;
        this.onAction = onAction;
        this.onSecondary = onSecondary;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // Only the first word gets bit 0 before updating, matching the first word's role as the
        // one carrying the force flag. The second word is passed through updateChangedFlags as
        // stored.
        final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedBits2);
        CaptionScreenKt.InlineTopBar(title, subtitle, isEnabled, onSelect, onChange, mode, onDismiss, showIcon, showLabel, onAction, onSecondary, flagA, flagB, flagC, composer, updateChangedFlags, updateChangedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
