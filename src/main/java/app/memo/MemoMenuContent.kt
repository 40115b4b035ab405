/*
 * Builds the body of a memo's dropdown menu, where every item runs its callback and then sets the
 * caller-owned expanded state to false, which closes the menu. Rename and delete are always
 * emitted. Two further groups appear only when showRetranslateActions or showLangSubmenu is true,
 * and each group is led by a divider. Because the function is a ColumnScope extension, it is
 * placed inside column content such as a dropdown menu's.
 */
package app.memo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Takes expanded as a MutableState so each item can close the menu itself, with no separate
 * dismiss callback per item.
 */
@Composable
fun ColumnScope.MemoMenuContent(
    onRename: () -> Unit,
    onDelete: () -> Unit,
    showRetranslateActions: Boolean,
    onChangeSpokenLanguage: () -> Unit,
    onChangeResultLanguage: () -> Unit,
    onRetranslateAll: () -> Unit,
    canRetranslate: Boolean,
    showLangSubmenu: Boolean,
    onRetranslateOpen: () -> Unit,
    onRetranslateClose: () -> Unit,
    onRetranslateThis: () -> Unit,
    expanded: MutableState<Boolean>
) {
    // Each onClick calls its handler first and clears expanded second, so a handler that throws
    // leaves the menu open.
    DropdownMenuItem(
        text = { Text("重命名") },
        onClick = { onRename(); expanded.value = false },
        leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) }
    )
    DropdownMenuItem(
        text = { Text("删除") },
        onClick = { onDelete(); expanded.value = false },
        leadingIcon = { Icon(Icons.Default.Delete, contentDescription = null) }
    )
    // The divider lives inside this branch, so it never appears when the language and
    // retranslate-all group is hidden.
    if (showRetranslateActions) {
        HorizontalDivider()
        DropdownMenuItem(
            text = { Text("更换原始语言") },
            onClick = { onChangeSpokenLanguage(); expanded.value = false },
            leadingIcon = { Icon(Icons.Default.Settings, contentDescription = null) }
        )
        // This item and the next have no leading icon, unlike the rest of the menu.
        DropdownMenuItem(
            text = { Text("更换结果语言") },
            onClick = { onChangeResultLanguage(); expanded.value = false }
        )
        // When canRetranslate is false the item stays visible but disabled, so neither its handler
        // nor the close step fires.
        DropdownMenuItem(
            text = { Text("重新翻译") },
            onClick = { onRetranslateAll(); expanded.value = false },
            enabled = canRetranslate
        )
    }
    // This check is independent of the block above: with both flags true, two dividers and all six
    // optional items show.
    if (showLangSubmenu) {
        HorizontalDivider()
        DropdownMenuItem(
            text = { Text("开启重新翻译") },
            onClick = { onRetranslateOpen(); expanded.value = false },
            leadingIcon = { Icon(Icons.Default.PlayArrow, contentDescription = null) }
        )
        DropdownMenuItem(
            text = { Text("关闭重新翻译") },
            onClick = { onRetranslateClose(); expanded.value = false },
            leadingIcon = { Icon(Icons.Default.Close, contentDescription = null) }
        )
        DropdownMenuItem(
            text = { Text("重新翻译本条") },
            onClick = { onRetranslateThis(); expanded.value = false },
            leadingIcon = { Icon(Icons.Default.Refresh, contentDescription = null) }
        )
    }
}
