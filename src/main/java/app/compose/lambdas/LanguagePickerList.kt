package app.compose.lambdas

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavador.R

/**
 * Body of the [CustomLanguagePicker] dialog: the search field, then the chosen languages ([customLangs]:
 * tap selects, the cross removes unless the code is in [allowedCodes], which always stay), then the
 * others ([otherLangs], the built-in ones first while nothing is searched: tap adds and selects).
 * Every pick closes the dialog and clears the search.
 */
@Composable
internal fun ScreenContentLambda(
    query: MutableState<String>,
    showDialog: MutableState<Boolean>,
    q: String,
    currentCode: String,
    builtinLangs: List<LangEntry>,
    customLangs: List<LangEntry>,
    otherLangs: List<LangEntry>,
    allowedCodes: Set<String>?,
    onSelect: (String) -> Unit,
    onRemove: (String) -> Unit,
    onAdd: (String) -> Unit,
) {
    val close = { showDialog.value = false; query.value = "" }
    val others = if (q.isEmpty()) builtinLangs.filter { it in otherLangs } + otherLangs.filter { it !in builtinLangs } else otherLangs
    Column {
        OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { ScaledText(stringResource(R.string.settings_language)) },
            trailingIcon = if (query.value.isNotEmpty()) {
                { IconButton(onClick = { query.value = "" }) { Icon(Icons.Filled.Clear, contentDescription = null) } }
            } else null,
            singleLine = true,
        )
        Spacer(Modifier.height(8.dp))
        LazyColumn(modifier = Modifier.heightIn(max = 420.dp)) {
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
                    modifier = Modifier.fillMaxWidth().clickable { onAdd(lang.code); onSelect(lang.code); close() }.padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ScaledText(lang.displayName, modifier = Modifier.weight(1f).padding(start = 8.dp))
                    Icon(Icons.Filled.Add, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }
}
