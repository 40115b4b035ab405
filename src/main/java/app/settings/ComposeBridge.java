/*
 * Holds up to five captured arguments plus a changed-flags word and, when invoked with a composer
 * and a flag, replays one of four composable calls chosen by kind. Kind 0 draws the settings
 * screen again through SettingsComponents.settingsScreen. Kinds 1 and 2 forward to TransitionKt.b
 * and ListItemKt.b, and any other kind forwards to ComposableLambdaImpl.n, each with the arguments
 * cast back to the types that call takes.
 */
package app.settings;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.quavador.feature.settings.SettingsViewModel;

import app.functions.ComposableFunction2;

/* ---- Main Compose screen helpers (calls Compose framework bridge) --------- */

public final class ComposeBridge implements ComposableFunction2 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases and every other value falls to
     * the default.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    /**
     * Flags recorded when the call was first made; kind 0 rewrites them through
     * updateChangedFlags, while the other kinds pass them on unchanged next to the runtime flag.
     */
    public final int changedFlags;

    public ComposeBridge(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, int changedFlags, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        switch (this.kind) {
            case 0:
                Composer c = (Composer) composer;
                // Bit 0 is ORed in before updateChangedFlags; Compose reads that bit as a forced
                // recomposition. The incoming flag argument is not used in this branch.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                d3.a_2 onForceRegisterClick = (d3.a_2) this.arg3;
                SettingsViewModel vm = (SettingsViewModel) this.arg4;
                SettingsComponents.settingsScreen((d3.a_2) this.arg0, (d3.a_2) this.arg1, (d3.a_2) this.arg2, onForceRegisterClick, vm, c, flags);
                return P2.p_2.a;
            case 1:
                Composer c1 = (Composer) composer;
                int flags1 = (Integer) flag;
                FiniteAnimationSpec animFn3 = (FiniteAnimationSpec) this.arg4;
                int flags2 = this.changedFlags;
                return TransitionKt.b((Transition) this.arg0, (Transition.TransitionAnimationState) this.arg1, this.arg2, this.arg3, animFn3, flags2, c1, flags1);
            case 2:
                Composer composer2 = (Composer) composer;
                int flagVal = (Integer) flag;
                ComposableFunction2 leadingVal = (ComposableFunction2) this.arg4;
                int i = this.changedFlags;
                return ListItemKt.b((ComposableFunction2) this.arg0, (ComposableFunction2) this.arg1, (ComposableFunction2) this.arg2, (ComposableFunction2) this.arg3, leadingVal, i, composer2, flagVal);
            default:
                Composer c3 = (Composer) composer;
                int flags3 = (Integer) flag;
                Object obj = this.arg4;
                int flags4 = this.changedFlags;
                return ComposableLambdaImpl.n((ComposableLambdaImpl) this.arg0, this.arg1, this.arg2, this.arg3, obj, flags4, c3, flags3);
        }
    }
}
