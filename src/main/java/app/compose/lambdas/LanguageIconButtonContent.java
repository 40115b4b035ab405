/*
 * Renders one fixed-size IconButton whose click handler is built from the stored selection
 * callback and language entry. The handler is kept in the composer's remembered slot and rebuilt
 * only when either captured value changes, so recompositions hand IconButton the same instance.
 * When the composer reports that the group can be skipped, the body does not run and the earlier
 * output is kept.
 */
package app.compose.lambdas;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Composable content that shows a 36dp icon button for a language item.
 */
public final class LanguageIconButtonContent implements Function2 {
    public final Function1 onSelect;
    public final LangEntry language;

    public LanguageIconButtonContent(Function1 onSelect, LangEntry language) {
        this.onSelect = onSelect;
        this.language = language;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1492382746, intValue, -1, "com.example.core.ui.components.CustomLanguagePicker.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CustomLanguagePicker.kt:247)");
            }
            // Both comparisons run before the check so that each captured value has its change
            // recorded; the non-short-circuit | keeps the second call from being skipped when the
            // first already reports a change.
            boolean changed = composer.changed(this.onSelect);
            LangEntry langEntry = this.language;
            boolean anyChanged = changed | composer.changed(langEntry);
            Object rememberedValue = composer.rememberedValue();
            if (anyChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new LanguageClickAction(this.onSelect, langEntry, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            // The size modifier fixes width and height at 36dp, and the button content comes from
            // EngineDescription.iconContent.
            IconButtonKt.IconButton((Function0) rememberedValue, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(36)), false, null, null, null, EngineDescription.iconContent, composer, 1572912, 60);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
