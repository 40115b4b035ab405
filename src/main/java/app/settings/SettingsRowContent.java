/*
 * Composable content for a text button inside two settings rows; which constructor ran decides the
 * row. Arguments in the order (state, onClick) give id 1, and (onClick, state) give id 0. Each
 * case skips when the Composer reports no change. Otherwise it remembers a StateResetAction built
 * from onClick and the state, passes it as the button's click handler, and takes the button label
 * from a shared composable. The remembered action is rebuilt only when its keys change, so
 * recompositions reuse the same callback object.
 */
package app.settings;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.dialogue.StateResetAction;
import components.ImportLabel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsRowContent implements Function2 {
    public final int id;
    public final MutableState state;
    public final Function0 onClick;

    /**
     * Argument order alone selects id 1 here, so swapping the arguments at a call site switches
     * the row.
     */
    public SettingsRowContent(MutableState state, Function0 onClick) {
        id = 1;
        this.state = state;
        this.onClick = onClick;
    }

    public SettingsRowContent(Function0 onClick, MutableState state) {
        id = 0;
        this.onClick = onClick;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int id = this.id;
        Composer composer = (Composer) o;
        switch (id) {
            case 0:
                {
                    int intValue = (Integer) o1;
                    // (intValue & 3) != 2 is false only when the caller reports the inputs
                    // unchanged. Example: flags 2 give false and 0, so the composer may skip,
                    // while flags 3 give true and the content is composed.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            // Trace start and end are emitted only while tracing is active, and
                            // the two must stay paired.
                            ComposerKt.traceEventStart(-1699823551, intValue, -1,
                                    "com.quavador.feature.settings.CamplusEntryRow.<anonymous> (SettingsScreen.kt:1615)");
                        }
                        Function0 onClick = this.onClick;
                        // This case keys the remembered action on onClick alone, while the other
                        // case also keys it on state.
                        boolean changed = composer.changed(onClick);
                        Object remembered = composer.rememberedValue();
                        // The Empty marker means nothing has been remembered yet, as on the first
                        // composition.
                        if (changed || remembered == Composer.Companion_2.getEmpty()) {
                            remembered = new StateResetAction(onClick, this.state, 14);
                            composer.updateRememberedValue(remembered);
                        }
                        ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null,
                                SettingsScreenLambdas.entryButtonLabel, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    int intValue = (Integer) o1;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(546638826, intValue, -1,
                                    "com.quavador.feature.settings.components.ImportRow.<anonymous> (ImportRow.kt:115)");
                        }
                        MutableState state = this.state;
                        boolean changed = composer.changed(state);
                        Function0 onClick = this.onClick;
                        // A bitwise | keeps both changed() calls running every time, so the
                        // composer records both keys in the same order on each pass.
                        boolean z = changed | composer.changed(onClick);
                        Object remembered = composer.rememberedValue();
                        if (z || remembered == Composer.Companion_2.getEmpty()) {
                            remembered = new StateResetAction(onClick, state, 17);
                            composer.updateRememberedValue(remembered);
                        }
                        ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null,
                                ImportLabel.content, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
