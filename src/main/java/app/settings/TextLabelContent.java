/*
 * Composable content that shows one string from a list, picked by index, as Text. id 0 uses the
 * default styling, and any other id applies the theme's labelSmall typography together with one
 * more non-default argument. Both cases skip composing when the Composer reports the inputs
 * unchanged, and they emit trace events only while tracing is active.
 */
package app.settings;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLabelContent implements Function2 {
    public final int id;
    public final List labels;
    /**
     * Must be a valid position in labels each time this composes, or get throws; the element must
     * be a String because of the cast.
     */
    public final int index;

    public TextLabelContent(List labels, int index, int id) {
        this.id = id;
        this.labels = labels;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (id) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    // Same skip test as other content lambdas: flags 2 let the composer skip,
                    // while flags with bit 1 set or a change reported compose.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1127183231, intValue, -1,
                                    "com.quavador.feature.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:158)");
                        }
                        TextKt.Text_Nvy7gAk((String) labels.get(index), null, 0L, null, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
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
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1193612684, intValue, -1,
                                    "com.quavador.feature.settings.CleanupDaysPicker.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:1430)");
                        }
                        // The mask 114686 leaves bits 14 and 17 clear, so the 1 and the labelSmall
                        // style at those positions are used, and every other argument after the
                        // text keeps its default.
                        TextKt.Text_Nvy7gAk((String) labels.get(index), null, 0L, null, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 1, 0, null,
                                MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall(),
                                composer, 0, 24576, 114686);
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
