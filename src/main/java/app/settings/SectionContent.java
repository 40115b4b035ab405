/*
 * Replays a model entry row. It captures every argument of SettingsComponents.modelEntryRow
 * together with the caller's changed flags, and when invoked with a composer it calls that
 * function again with the same values. The second invoke argument is ignored; only the stored
 * flags, passed through updateChangedFlags, reach the row.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bundle.EngineInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* ---- Model entry row ------------------------------------------------------ */

public final class SectionContent implements Function2<Object, Object, Object> {
    public final ModelEntry model;
    public final Function0 title;
    public final Function0 subtitle;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final EngineInfo engineInfo;
    public final boolean enabled;
    public final String text;
    public final Function0 leadingAction;
    public final Function0 trailingAction;
    /**
     * Flags from the call that created this object; they stay unchanged, so every replay starts
     * from the same word.
     */
    public final int changedFlags;

    public SectionContent(ModelEntry model, Function0 title, Function0 subtitle, Function0 onClick, Function0 onDismiss, EngineInfo engineInfo, boolean enabled, String text, Function0 leadingAction, Function0 trailingAction, int flags) {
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
        // ORing in 1 sets bit 0, the forced-recomposition bit, so the row is drawn again instead
        // of being skipped when this replay runs.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 trailing = this.trailingAction;
        Function0 leading = this.leadingAction;
        SettingsComponents.modelEntryRow(this.model, this.title, this.subtitle, this.onClick, this.onDismiss, this.engineInfo, this.enabled, this.text, leading, trailing, c, flags);
        return Unit.INSTANCE;
    }
}
