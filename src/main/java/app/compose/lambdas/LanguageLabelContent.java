/*
 * Draws the entry's displayName as a Text and leaves the other arguments at null, zero or false.
 * The body runs only when the composer says the group must execute; otherwise skipToGroupEnd keeps
 * the earlier text. The result is NoResult.INSTANCE rather than Unit.
 */
package app.compose.lambdas;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import common.NoResult;
import functions.ComposableFunction2;

/**
 * Composable content that shows a language's display name.
 */
public final class LanguageLabelContent implements ComposableFunction2 {
    public final LangEntry language;

    public LanguageLabelContent(LangEntry language) {
        this.language = language;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // The changed flags and the composer's state together decide whether the body runs at all.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(297797654, intValue, -1, "com.example.core.ui.components.CustomLanguagePicker.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CustomLanguagePicker.kt:239)");
            }
            TextKt.Text_Nvy7gAk(language.displayName, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return NoResult.INSTANCE;
    }
}
