package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavador.feature.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* ---- Main Compose screen helpers (calls Compose framework bridge) --------- */

public final class ComposeBridge implements Function2<Object, Object, Object> {
    /**
     * The stored arguments are cast per kind in invoke, so the constructor argument order must
     * match those casts. Every kind runs the settingsScreen restart.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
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
            default:
                Composer c = (Composer) composer;
                // Forces the low bit and re-maps the flags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 onForceRegisterClick = (Function0) this.arg3;
                SettingsViewModel vm = (SettingsViewModel) this.arg4;
                // arg3 is the force-register click callback and arg4 the view model, the last two
                // parameters of settingsScreen.
                SettingsComponents.settingsScreen((Function0) this.arg0, (Function0) this.arg1, (Function0) this.arg2, onForceRegisterClick, vm, c, flags);
                return Unit.INSTANCE;
        }
    }
}
