/*
 * Builds the row for one index of a lazy list of language entries: a dropdown menu item whose
 * label and click action come from that entry, plus a trailing icon built with onRemove unless the
 * entry's code is in the disabled set. The click action and the label and icon lambdas are stored
 * through the composer so they survive recomposition, and the click action is rebuilt only when
 * onSelect or the entry changes. Every group opened in the body is closed before tracing ends, and
 * a skippable call jumps to the group end instead.
 */
package app.compose.lambdas;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Lazy list item content: one dropdown menu item per language, with a trailing icon
 * for languages that are not in the disabled set.
 */
public final class LanguageItemsContent implements Function4 {
    public final ArrayList languages;
    public final Function1 onSelect;
    public final Set disabledLanguages;
    public final String selectedCode;
    public final MutableState expanded;
    public final MutableState searchQuery;
    public final Function1 onRemove;

    public LanguageItemsContent(
            ArrayList languages,
            Function1 onSelect,
            Set disabledLanguages,
            String selectedCode,
            MutableState expanded,
            MutableState searchQuery,
            Function1 onRemove) {
        this.languages = languages;
        this.onSelect = onSelect;
        this.disabledLanguages = disabledLanguages;
        this.selectedCode = selectedCode;
        this.expanded = expanded;
        this.searchQuery = searchQuery;
        this.onRemove = onRemove;
    }

    @Override
    public Object invoke(Object scopeObj, Object indexObj, Object composerObj, Object changedObj) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeObj;
        int intValue = ((Number) indexObj).intValue();
        Composer composer = (Composer) composerObj;
        int flags = ((Number) changedObj).intValue();
        // When the caller left the scope's change bits unset, the scope is compared now and
        // recorded as changed or unchanged, so the skip check below has an answer for it.
        if ((flags & 6) == 0) {
            flags |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        // The index gets the same treatment, since a different index means a different entry and
        // the row must not be skipped.
        if ((flags & 48) == 0) {
            flags |= composer.changed(intValue) ? 32 : 16;
        }
        if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie within languages; otherwise get throws IndexOutOfBoundsException.
            LangEntry langEntry = (LangEntry) this.languages.get(intValue);
            composer.startReplaceGroup(2063495330);
            ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(756433173, true, new SelectableTextContent(langEntry, this.selectedCode), composer, 54);
            Function1 function1 = this.onSelect;
            boolean changed = composer.changed(function1) | composer.changed(langEntry);
            Object rememberedValue = composer.rememberedValue();
            // The action is rebuilt only when onSelect or the entry differs; otherwise the
            // instance holding the earlier expanded and searchQuery is reused.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new MenuItemClickAction(function1, langEntry, this.expanded, this.searchQuery, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            Set set = this.disabledLanguages;
            String code = langEntry.getCode();
            ComposableLambda trailingIcon = null;
            // Entries whose code is in disabledLanguages get a null trailing icon, so
            // DropdownMenuItem draws none for them.
            if (!set.contains(code)) {
                // The two branches open groups with different keys, so the composer keeps their
                // slots apart when an entry moves into or out of the disabled set.
                composer.startReplaceGroup(-349052660);
                trailingIcon = ComposableLambdaKt.rememberComposableLambda(28502196, true, new TrailingIconContent(this.onRemove, langEntry), composer, 54);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2064990520);
                composer.endReplaceGroup();
            }
            AndroidMenu_androidKt.DropdownMenuItem((Function2) rememberComposableLambda, onClick, null, null, (Function2) trailingIcon, false, null, null, null, composer, 6, 492);
            // Closes the group opened before the label lambda, and must pair with that start on
            // every path.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
