/*
 * Wraps either the top or the bottom action row of the translate screen as a composable lambda. A
 * variant of 0 calls TopActions, and any other value calls BottomActions. Both receive the same
 * two actions and the stored changed flags.
 */
package app.translate.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PreviewContent implements Function2 {
    // Selects which composable this lambda recomposes
    public final int variant;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final int changed;

    public PreviewContent(Function0 action, Function0 action2, int changed, int variant) {
        this.variant = variant;
        this.primaryAction = action;
        this.secondaryAction = action2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (variant) {
            case 0: {
                // ORing in 1 sets the low force bit before updateChangedFlags adjusts the stored
                // flags, so the re-run call is not skipped. The composer's own int argument is
                // read and then ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TranslateScreenKt.TopActions(this.primaryAction, this.secondaryAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Every variant other than 0, negative values included, lands here.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TranslateScreenKt.BottomActions(this.primaryAction, this.secondaryAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
