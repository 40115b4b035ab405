/*
 * Lazy initializer for ModelSettings values, chosen by kind: the private preferences file, a
 * theme-mode flow seeded from those preferences, or a read-only view of that flow.
 */
package app.inference;

import android.content.Context;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ProviderLambda implements Function0<Object> {
    public final int kind;
    public final ModelSettings settings;

    public ProviderLambda(ModelSettings modelSettings, int i) {
        this.kind = i;
        this.settings = modelSettings;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.settings.getContext().getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE);
            case 1:
                String theme = this.settings.getPrefs().getString("theme_mode", "system");
                // If getString returns null, the value falls back to "system", the same as the
                // default for a missing key.
                if (theme == null) theme = "system";
                return StateFlowKt.MutableStateFlow(theme);
            default:
                // Forces the settings' theme-mode lazy value and returns it as a read-only
                // StateFlow.
                MutableStateFlow state = (MutableStateFlow) this.settings.getThemeModeStateLazy().getValue();
                return FlowKt.asStateFlow(state);
        }
    }
}
