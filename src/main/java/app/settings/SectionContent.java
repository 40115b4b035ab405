package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bundle.EngineInfo;
import app.functions.ComposableFunction2;

/* ---- Model entry row ------------------------------------------------------ */

public final class SectionContent implements ComposableFunction2 {
    public final ModelEntry model;
    public final d3.a_2 title;
    public final d3.a_2 subtitle;
    public final d3.a_2 onClick;
    public final d3.a_2 onDismiss;
    public final EngineInfo engineInfo;
    public final boolean enabled;
    public final String text;
    public final d3.a_2 leadingAction;
    public final d3.a_2 trailingAction;
    public final int changedFlags;

    /**
     * Captures modelEntryRow's arguments so the row can be re-invoked on its own when its scope is
     * invalidated. The argument order must match the call in invoke.
     */
    public SectionContent(ModelEntry model, d3.a_2 title, d3.a_2 subtitle, d3.a_2 onClick, d3.a_2 onDismiss, EngineInfo engineInfo, boolean enabled, String text, d3.a_2 leadingAction, d3.a_2 trailingAction, int flags) {
        this.model = model;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.engineInfo = engineInfo;
        this.enabled = enabled;
        this.text = text;
        this.leadingAction = leadingAction;
        this.trailingAction = trailingAction;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        Composer c = (Composer) composer;
        // The low bit forces the replay to execute instead of being skipped. The remaining stored
        // bits are re-mapped by updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        d3.a_2 trailing = this.trailingAction;
        d3.a_2 leading = this.leadingAction;
        SettingsComponents.modelEntryRow(this.model, this.title, this.subtitle, this.onClick, this.onDismiss, this.engineInfo, this.enabled, this.text, leading, trailing, c, flags);
        return P2.p_2.a;
    }
}
