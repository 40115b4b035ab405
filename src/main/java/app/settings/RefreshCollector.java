/*
 * Collects a flow purely as a trigger: each emission calls refresh on the captured
 * SettingsViewModel and discards the emitted value.
 */
package app.settings;

import com.quavador.feature.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class RefreshCollector implements FlowCollector<Object> {
    public final int kind;
    public final SettingsViewModel model;

    public RefreshCollector(SettingsViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        // Both branches do the same thing, so kind has no effect on behaviour.
        switch (this.kind) {
            case 0:
                this.model.refresh();
                return Unit.INSTANCE;
            default:
                this.model.refresh();
                return Unit.INSTANCE;
        }
    }
}
