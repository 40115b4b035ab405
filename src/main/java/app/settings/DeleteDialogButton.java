/*
 * Draws one of four text buttons in the settings screen's delete dialogs, picked by kind: delete
 * memo audio, cancel that deletion, confirm deleting the MT model in the theme's error colour, and
 * cancel the MT deletion. Every branch takes the same steps. It asks the composer whether it may
 * skip, opens a trace section when tracing is on, fetches or builds a cached action bound to a
 * SettingsViewModel method, and passes that action to TextButton as the click handler with a label
 * from ButtonLabels.
 */
package app.settings;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.quavador.feature.settings.SettingsViewModel;

import app.dialogue.ViewModelActionAdapter;
import app.functions.ComposableFunction2;

public final class DeleteDialogButton implements ComposableFunction2 {
    /**
     * 0, 1 and 2 select the first three buttons; any other value draws the MT-model cancel button.
     */
    public final int kind;
    public final SettingsViewModel model;

    public DeleteDialogButton(SettingsViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        switch (this.kind) {
            case 0:
                Composer c = (Composer) composer;
                int raw = (Integer) flag;
                // (raw & 3) != 2 is false only when the low two bits are binary 10, e.g. raw = 2
                // or 6. Together with raw & 1, this lets the composer decide whether the body runs
                // or skipToGroupEnd keeps the earlier output.
                if (c.shouldExecute((raw & 3) != 2, raw & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-689236811, raw, -1, "com.quavador.feature.settings.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:594)");
                    }
                    SettingsViewModel vm = this.model;
                    boolean changed = c.changedInstance(vm);
                    Object value = c.rememberedValue();
                    // The action is rebuilt only on first composition, when the slot still holds
                    // the Empty marker, or when a different view model instance arrives. Otherwise
                    // the same object is reused, so TextButton gets an identical onClick across
                    // recompositions.
                    if (changed || value == Composer.Companion_2.getEmpty()) {
                        value = new ViewModelActionRef(0, vm, SettingsViewModel.class, "deleteMemoAudioFiles", "deleteMemoAudioFiles()V", 0, 1);
                        c.updateRememberedValue(value);
                    }
                    // Default mask 510 is binary 111111110: bits 1 to 8 are set, so those
                    // parameters take their defaults, while bit 0, the onClick slot, is clear
                    // because the action is passed here.
                    ButtonKt.TextButton((d3.a_2) value, null, false, null, null, null, null, null, null, ButtonLabels.deleteMemoAudio, c, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Reached when the composer allows a skip; no action is looked up or created
                    // and the group's prior output stays.
                    c.skipToGroupEnd();
                }
                return P2.p_2.a;
            case 1:
                Composer composer2 = (Composer) composer;
                int raw2 = (Integer) flag;
                if (composer2.shouldExecute((raw2 & 3) != 2, raw2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-443428937, raw2, -1, "com.quavador.feature.settings.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:599)");
                    }
                    SettingsViewModel vm2 = this.model;
                    boolean changedDeleteConfirm = composer2.changedInstance(vm2);
                    Object valueDeleteConfirm = composer2.rememberedValue();
                    if (changedDeleteConfirm || valueDeleteConfirm == Composer.Companion_2.getEmpty()) {
                        // Bound to dismissDeleteMemoAudioConfirm instead of deleteMemoAudioFiles;
                        // otherwise this branch matches case 0 step for step.
                        valueDeleteConfirm = new ViewModelActionRef(0, vm2, SettingsViewModel.class, "dismissDeleteMemoAudioConfirm", "dismissDeleteMemoAudioConfirm()V", 0, 2);
                        composer2.updateRememberedValue(valueDeleteConfirm);
                    }
                    ButtonKt.TextButton((d3.a_2) valueDeleteConfirm, null, false, null, null, null, null, null, null, ButtonLabels.cancelMemoAudio, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return P2.p_2.a;
            case 2:
                Composer composer3 = (Composer) composer;
                int raw3 = (Integer) flag;
                if (composer3.shouldExecute((raw3 & 3) != 2, raw3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(189971709, raw3, -1, "com.quavador.feature.settings.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:662)");
                    }
                    SettingsViewModel vm3 = this.model;
                    boolean changed3 = composer3.changedInstance(vm3);
                    Object value3 = composer3.rememberedValue();
                    if (changed3 || value3 == Composer.Companion_2.getEmpty()) {
                        value3 = new ViewModelActionRef(0, vm3, SettingsViewModel.class, "confirmDeleteMtModel", "confirmDeleteMtModel()V", 0, 4);
                        composer3.updateRememberedValue(value3);
                    }
                    // Mask 494 differs from 510 only in bit 4 (value 16), the colors slot, because
                    // colors are supplied here. Inside textButtonColors, mask 13 (binary 1101)
                    // leaves only bit 1 clear, so the second colour, the scheme's error colour, is
                    // the one taken from the call.
                    ButtonKt.TextButton((d3.a_2) value3, null, false, null, ButtonDefaults.INSTANCE.textButtonColors_ro_MJ88(0L, MaterialTheme.INSTANCE.getColorScheme(composer3, MaterialTheme.$stable).getError_0d7_KjU(), 0L, 0L, composer3, ButtonDefaults.$stable << 12, 13), null, null, null, null, ButtonLabels.deleteMtModel, composer3, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return P2.p_2.a;
            default:
                Composer composer4 = (Composer) composer;
                int raw4 = (Integer) flag;
                if (composer4.shouldExecute((raw4 & 3) != 2, raw4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(188137343, raw4, -1, "com.quavador.feature.settings.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:670)");
                    }
                    SettingsViewModel vm4 = this.model;
                    boolean changed4 = composer4.changedInstance(vm4);
                    Object value4 = composer4.rememberedValue();
                    if (changed4 || value4 == Composer.Companion_2.getEmpty()) {
                        // Only this branch wraps the method in ViewModelActionAdapter rather than
                        // ViewModelActionRef; the remember-or-rebuild rule is the same.
                        value4 = new ViewModelActionAdapter(0, vm4, SettingsViewModel.class, "cancelDeleteMtModel", "cancelDeleteMtModel()V", 0, 29);
                        composer4.updateRememberedValue(value4);
                    }
                    ButtonKt.TextButton((d3.a_2) value4, null, false, null, null, null, null, null, null, ButtonLabels.cancelMtModel, composer4, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return P2.p_2.a;
        }
    }
}
