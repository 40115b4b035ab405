/*
 * Lays out the memo screen's top bar as a single row below the status bar. The row holds an
 * optional back button, a title, history, save, delete and refresh actions, and an overflow button
 * that opens a dropdown menu. Every click goes to a lambda supplied by the caller. The bar changes
 * only menuExpanded, a flag owned by the caller that the overflow button sets and a dismiss
 * clears. Whether currentMemoId is set decides the save icon and its tint, and whether refresh
 * appears.
 */
package app.memo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.SaveAlt
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quavador.R

/** Top action bar of the memo screen. */
@Composable
fun MemoTopBarContent(
    onBack: (() -> Unit)?,
    onHistory: () -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    uiState: MemoUiState,
    onRefresh: () -> Unit,
    menuExpanded: MutableState<Boolean>,
    onRename: () -> Unit,
    onDeleteFromMenu: () -> Unit,
    showRetranslateActions: Boolean,
    onChangeSpokenLanguage: () -> Unit,
    onChangeResultLanguage: () -> Unit,
    onRetranslateAll: () -> Unit,
    canRetranslate: Boolean,
    showLangSubmenu: Boolean,
    onRetranslateOpen: () -> Unit,
    onRetranslateClose: () -> Unit,
    onRetranslateThis: () -> Unit,
) {
    // windowInsetsPadding comes before height, so the 56dp row sits below the status bar inset
    // instead of sharing space with it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.statusBars)
            .height(56.dp)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The back button exists only when onBack is non-null, and the title's start padding
        // depends on the same null check.
        onBack?.let { callback ->
            IconButton(onClick = callback, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = MaterialTheme.colorScheme.onSurface)
            }
        }
        // weight(1f) gives the title whatever width the buttons leave, and long titles are cut
        // with an ellipsis. The 8dp start padding is added only when there is no back button, so
        // the title does not touch the edge.
        Text(
            text = stringResource(R.string.memo_title),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.weight(1f).padding(start = if (onBack == null) 8.dp else 0.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        IconButton(onClick = onHistory, modifier = Modifier.size(36.dp)) {
            Icon(Icons.Filled.History, contentDescription = null, tint = MaterialTheme.colorScheme.onSurface)
        }
        // A memo with an id gets the filled Save icon in the primary color. A memo without one
        // gets SaveAlt at half alpha, but the button stays clickable either way.
        IconButton(onClick = onSave, modifier = Modifier.size(36.dp)) {
            Icon(
                if (uiState.currentMemoId != null) Icons.Filled.Save else Icons.Filled.SaveAlt,
                contentDescription = null,
                tint = if (uiState.currentMemoId != null) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
            )
        }
        IconButton(onClick = onDelete, modifier = Modifier.size(36.dp)) {
            Icon(Icons.Filled.Delete, contentDescription = null, tint = MaterialTheme.colorScheme.onSurface)
        }
        // Refresh is offered only for a memo that already has an id.
        if (uiState.currentMemoId != null) {
            IconButton(onClick = onRefresh, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Filled.Refresh, contentDescription = null, tint = MaterialTheme.colorScheme.onSurface)
            }
        }
        // The Box holds the overflow button and the menu together, so the DropdownMenu is placed
        // relative to that button.
        Box(contentAlignment = Alignment.TopStart) {
            IconButton(onClick = { menuExpanded.value = true }, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Filled.MoreVert, contentDescription = null, tint = MaterialTheme.colorScheme.onSurface)
            }
            DropdownMenu(
                expanded = menuExpanded.value,
                onDismissRequest = { menuExpanded.value = false }
            ) {
                // The arguments are positional, so their order must match MemoMenuContent's
                // parameter list. menuExpanded is passed too, so the menu shares the same open
                // flag.
                MemoMenuContent(
                    onRename, onDeleteFromMenu, showRetranslateActions, onChangeSpokenLanguage, onChangeResultLanguage, onRetranslateAll,
                    canRetranslate, showLangSubmenu, onRetranslateOpen, onRetranslateClose, onRetranslateThis, menuExpanded
                )
            }
        }
    }
}
