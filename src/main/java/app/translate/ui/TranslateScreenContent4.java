package app.translate.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavador.feature.translate.TranslateViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart lambda for TranslateScreen. It holds every argument and both changed-flag words so the
 * screen alone can be invoked again.
 */
public final class TranslateScreenContent4 implements Function2 {
    public final Function0 onBack;
    public final Function0 onOpenHistory;
    public final Function0 onOpenSettings;
    public final Function0 onSwapLanguages;
    public final Function0 onTranslate;
    public final boolean floatingBallEnabled;
    public final Function0 onToggleFloatingBall;
    public final Function0 onRequestOverlay;
    public final boolean overlayGranted;
    public final Function0 onCopy;
    public final Function0 onClear;
    public final TranslateViewModel viewModel;
    public final int changed;
    public final int changed1;

    /**
     * Arguments are stored in the same order that invoke passes them to TranslateScreen, so any
     * reordering must change all three places together.
     */
    public TranslateScreenContent4(Function0 action, Function0 action2, Function0 action3, Function0 action4, Function0 action5, boolean z, Function0 action6, Function0 action7, boolean z2, Function0 action8, Function0 action9, TranslateViewModel model, int i2, int i3) {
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
        // OR-ing 1 into the first word sets the force bit, so the restarted call cannot skip. The
        // second word is passed without it because that one bit is enough.
        TranslateScreenKt.TranslateScreen(this.onBack, this.onOpenHistory, this.onOpenSettings, this.onSwapLanguages, this.onTranslate, this.floatingBallEnabled, this.onToggleFloatingBall, this.onRequestOverlay, this.overlayGranted, this.onCopy, this.onClear, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }
}
