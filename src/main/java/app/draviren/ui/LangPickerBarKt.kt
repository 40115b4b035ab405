/*
 * Draws a bar with source and target language pickers separated by an arrow. Each LangDropdown
 * shows the display name for its selected code and opens a menu of options. Picking an option
 * passes that option's code to the callback. The bar keeps no selection of its own, so srcLang and
 * tgtLang change only when the caller updates them from onPickSrc and onPickTgt.
 */
package app.draviren.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.lambdas.ScaledText

@Composable
fun LangDropdown(
    selected: String,
    options: ArrayList<LangOption>,
    onPick: (String) -> Unit,
) {
    // Open or closed state is local to each dropdown, so the source and target menus open
    // independently.
    var expanded by remember { mutableStateOf(false) }
    // A code missing from options is shown raw: for example, selected "xx" with no matching option
    // makes the button read "xx". With duplicate codes, the first match's name is used.
    val displayName = options.firstOrNull { it.code == selected }?.displayName ?: selected

    OutlinedButton(
        onClick = { expanded = true },
        modifier = Modifier.widthIn(min = 80.dp, max = 130.dp),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
    ) {
        ScaledText(
            text = displayName,
            maxLines = 1,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
    ) {
        options.forEach { opt ->
            DropdownMenuItem(
                text = { ScaledText(text = opt.displayName) },
                onClick = {
                    onPick(opt.code)
                    expanded = false
                },
            )
        }
    }
}

@Composable
fun LangPickerBar(
    srcLang: String,
    tgtLang: String,
    srcOptions: ArrayList<LangOption>,
    tgtOptions: ArrayList<LangOption>,
    onPickSrc: (String) -> Unit,
    onPickTgt: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        tonalElevation = 1.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LangDropdown(
                selected = srcLang,
                options = srcOptions,
                onPick = onPickSrc,
            )
            ScaledText(
                text = "→",
                maxLines = 1,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(horizontal = 4.dp),
            )
            LangDropdown(
                selected = tgtLang,
                options = tgtOptions,
                onPick = onPickTgt,
            )
        }
    }
}
