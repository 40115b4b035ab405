/*
 * Runs when a language item is clicked. It passes the entry's code to two callbacks in turn, then
 * sets the expanded state to false and empties the search text.
 */
package app.compose.lambdas;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click action for a language item: reports the language code, collapses the picker
 * and clears the search query.
 */
public final class SelectLanguageAction implements Function0 {
    public final Function1 onSelect;
    public final LangEntry language;
    public final Function1 onLanguageChanged;
    public final MutableState expanded;
    public final MutableState searchQuery;

    public SelectLanguageAction(
            Function1 onSelect,
            LangEntry language,
            Function1 onLanguageChanged,
            MutableState expanded,
            MutableState searchQuery) {
        this.onSelect = onSelect;
        this.language = language;
        this.onLanguageChanged = onLanguageChanged;
        this.expanded = expanded;
        this.searchQuery = searchQuery;
    }

    @Override
    public Object invoke() {
        // onSelect sees the code before onLanguageChanged, and an exception from either one stops
        // the state resets below.
        this.onSelect.invoke(this.language.getCode());
        this.onLanguageChanged.invoke(this.language.getCode());
        // expanded is set through setStateValue, while searchQuery is written directly.
        CustomLanguagePickerKt.setStateValue(this.expanded, false);
        this.searchQuery.setValue("");
        return Unit.INSTANCE;
    }
}
