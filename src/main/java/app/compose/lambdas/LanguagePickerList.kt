package app.compose.lambdas

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavador.R

/** The languages the picker lists. */
typealias LanguageOption = LangEntry

/** The search field's placeholder. */
object PickerComposables {
    val searchPlaceholder: @Composable () -> Unit = { ScaledText(stringResource(R.string.settings_language)) }
}

/** Writes the typed text into [state] (kind 0: the picker's search query). */
class TextChangeAction(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}

/**
 * The [CustomLanguagePicker] dialog's list: the chosen languages ([customLangs]: tap selects, the
 * cross removes unless the code is in [allowedCodes], which always stay), then the others
 * ([otherLangs], the built-in ones first while nothing is searched: tap adds and selects).
 * Every pick closes the dialog and clears the search.
 */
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
): LazyListScope.() -> Unit = {
    @Suppress("UNCHECKED_CAST")
    val close = { (showDialog as MutableState<Boolean>).value = false; query.value = "" }
    val others = if (q.isEmpty()) builtinLangs.filter { it in otherLangs } + otherLangs.filter { it !in builtinLangs } else otherLangs
    items(customLangs, key = { "c_" + it.code }) { lang ->
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onSelect(lang.code); close() }.padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ScaledText(lang.displayName, modifier = Modifier.weight(1f).padding(start = 8.dp))
            if (lang.code == currentCode) {
                Icon(Icons.Filled.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            }
            if (allowedCodes == null || lang.code !in allowedCodes) {
                IconButton(onClick = { onRemove(lang.code) }) { Icon(Icons.Filled.Close, contentDescription = null) }
            }
        }
    }
    if (customLangs.isNotEmpty() && others.isNotEmpty()) {
        item { HorizontalDivider(Modifier.padding(vertical = 4.dp)) }
    }
    items(others, key = { "o_" + it.code }) { lang ->
        Row(
            modifier = Modifier.fillMaxWidth().clickable { SelectLanguageAction(onAdd, lang, onSelect, showDialog, query)() }.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ScaledText(lang.displayName, modifier = Modifier.weight(1f).padding(start = 8.dp))
            Icon(Icons.Filled.Add, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
