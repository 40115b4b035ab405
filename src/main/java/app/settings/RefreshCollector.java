package app.settings;

import com.quavador.feature.settings.SettingsViewModel;

/**
 * Ignores the emitted value and refreshes the view model. Both kinds behave the same and return at
 * once.
 */
public final class RefreshCollector implements q3.i {
    public final int kind;
    public final SettingsViewModel model;

    public RefreshCollector(SettingsViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object emit(Object value, T2.c_2 continuation) {
        switch (this.kind) {
            case 0:
                this.model.refresh();
                return P2.p_2.a;
            default:
                this.model.refresh();
                return P2.p_2.a;
        }
    }
}
