package app.compose.lambdas

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/** The languages the picker lists. */
typealias LanguageOption = LangEntry

/** The search field's placeholder. */
object PickerComposables {
    val searchPlaceholder: @Composable () -> Unit = { ComposableLambda2(5)() }
}

/** Writes the typed text into [state] (kind 0: the picker's search query). */
class TextChangeAction(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}

/** The list's section headers and the divider between them. */
object EngineDescription {
    val firstSectionHeader = ComposableLambdaHolder(2) as @Composable LazyItemScope.() -> Unit
    val firstSectionFooter = ComposableLambdaHolder(3) as @Composable LazyItemScope.() -> Unit
    val secondSectionHeader = ComposableLambdaHolder(0) as @Composable LazyItemScope.() -> Unit
}

/** The list's leading item (kind 0): the common languages as chips. */
@Suppress("UNCHECKED_CAST")
internal fun ImportContinuation(
    common: ArrayList<Any?>,
    selected: String,
    onPick: (Any?) -> Any?,
    first: MutableState<Any?>,
    second: MutableState<Any?>,
    kind: Int,
): @Composable LazyItemScope.() -> Unit = {
    LanguageChipsContent(common as ArrayList<LangEntry>, selected, onPick as (String) -> Unit, first, second, 0)()
}

/** Picks [entry], then closes the picker and clears its search. */
class MenuItemClickAction(
    private val onPick: (String) -> Unit,
    private val entry: LangEntry,
    private val expanded: MutableState<*>,
    private val query: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        onPick(entry.code)
        (expanded as MutableState<Boolean>).value = false
        (query as MutableState<String>).value = ""
    }
}

typealias LanguageChipClick = MenuItemClickAction

@Composable
internal fun LanguageChipLabel(entry: LangEntry) {
    Text(entry.displayName)
}

/** The remove button after a chosen language. */
internal class TrailingIconContent(private val onRemove: (String) -> Unit, private val entry: LangEntry) : (Any?, Any?) -> Any {
    private val content: @Composable () -> Unit = {
        IconButton(onClick = { onRemove(entry.code) }) { ComposableLambda2(4)() }
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(p1 as Composer, p2 as Int)
        return Unit
    }
}

/**
 * The [CustomLanguagePicker] dialog's list, laid out by [LazyListBuilder]: the common languages
 * while nothing is searched, the chosen ones ([customLangs]: tap selects, the cross removes unless
 * the code is in [allowedCodes]), then all others (tap adds and selects).
 */
@Suppress("UNCHECKED_CAST")
internal fun LanguageListContent(
    showDialog: MutableState<*>,
    query: MutableState<String>,
    q: String,
    currentCode: String,
    customLangs: List<LangEntry>,
    otherLangs: List<LangEntry>,
    builtinLangs: List<LangEntry>,
    allowedCodes: Set<String>?,
    onSelect: (String) -> Unit,
    onRemove: (String) -> Unit,
    onAdd: (String) -> Unit,
): LazyListScope.() -> Unit {
    val builder = LazyListBuilder(
        showDialog as MutableState<Any?>, query as MutableState<Any?>, q, currentCode,
        ArrayList(customLangs), ArrayList(otherLangs), ArrayList(builtinLangs), allowedCodes.orEmpty(),
        onSelect as (Any?) -> Any?, onRemove as (Any?) -> Any?, onAdd as (Any?) -> Any?,
    )
    return { builder(this) }
}
