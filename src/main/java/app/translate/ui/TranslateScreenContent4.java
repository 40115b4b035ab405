/*
 * Re-invokes the translate screen composable with the exact arguments it was first given. The
 * constructor captures nine callbacks, two boolean flags, the view model and two changed-flag
 * words. invoke passes them back to TranslateScreen in the same order with the current composer.
 */
package app.translate.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavador.feature.translate.TranslateViewModel;

import app.functions.Action;
import app.functions.ComposableFunction2;
import app.units.UnitValue;

public final class TranslateScreenContent4 implements ComposableFunction2 {
    public final Action onBack;
    public final Action onOpenHistory;
    public final Action onOpenSettings;
    public final Action onSwapLanguages;
    public final Action onTranslate;
    public final boolean floatingBallEnabled;
    public final Action onToggleFloatingBall;
    public final Action onRequestOverlay;
    public final boolean overlayGranted;
    public final Action onCopy;
    public final Action onClear;
    public final TranslateViewModel viewModel;
    public final int changed;
    public final int changed1;

    /**
     * Parameters must stay in TranslateScreen's order. z and z2 are the floating-ball and overlay
     * flags. i2 and i3 are two changed-flag words, because one int cannot hold change bits for all
     * twelve parameters.
     */
    public TranslateScreenContent4(Action action, Action action2, Action action3, Action action4, Action action5, boolean z, Action action6, Action action7, boolean z2, Action action8, Action action9, TranslateViewModel model, int i2, int i3) {
        this.onBack = action;
        this.onOpenHistory = action2;
        this.onOpenSettings = action3;
        this.onSwapLanguages = action4;
        this.onTranslate = action5;
        this.floatingBallEnabled = z;
        this.onToggleFloatingBall = action6;
        this.onRequestOverlay = action7;
        this.overlayGranted = z2;
        this.onCopy = action8;
        this.onClear = action9;
        this.viewModel = model;
        this.changed = i2;
        this.changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first flag word gets the low force bit ORed in. The second passes through
        // updateChangedFlags as captured.
        TranslateScreenKt.TranslateScreen(this.onBack, this.onOpenHistory, this.onOpenSettings, this.onSwapLanguages, this.onTranslate, this.floatingBallEnabled, this.onToggleFloatingBall, this.onRequestOverlay, this.overlayGranted, this.onCopy, this.onClear, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return UnitValue.INSTANCE;
    }
}
