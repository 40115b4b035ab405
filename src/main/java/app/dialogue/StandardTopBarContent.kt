package app.dialogue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.lambdas.ClickAdapter
import com.quavador.R

@Composable
fun StandardTopBarContent(
    onNavigateBack: () -> Unit,
    onToggleAutoMode: () -> Unit,
    onHistoryClick: () -> Unit,
    onShareClick: () -> Unit,
    onFaceToFaceClick: () -> Unit,
    autoMode: Boolean,
    menuExpanded: MutableState<Boolean>,
    onNewSession: () -> Unit,
    onFontSize: () -> Unit,
    onClearHistory: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 2.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onNavigateBack, modifier = Modifier.size(36.dp), content = DialogueMenuLambdas.backIcon)
        // weight(1f) gives the title all the width left after the fixed 36.dp buttons, which keeps
        // them at the end. One line with an ellipsis stops a long title from wrapping.
        Text(
            text = stringResource(R.string.dialogue_title),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f).padding(start = 2.dp)
        )
        // autoMode only changes what the auto-mode button shows. It does not change its click
        // action.
        TextButton(onClick = onToggleAutoMode, content = { with(TextButtonContent(autoMode, 0)) { Content() } })
        IconButton(onClick = onHistoryClick, modifier = Modifier.size(36.dp), content = DialogueMenuLambdas.searchIcon)
        IconButton(onClick = onShareClick, modifier = Modifier.size(36.dp), content = DialogueMenuLambdas.shareIcon)
        IconButton(onClick = onFaceToFaceClick, modifier = Modifier.size(36.dp), content = DialogueMenuLambdas.moreIcon)
        // The Box anchors the DropdownMenu to the menu button, so the popup opens from that
        // button's position.
        Box(contentAlignment = Alignment.TopStart) {
            // remember keeps a single ClickAdapter across recompositions, so onClick keeps the
            // same identity. It gets menuExpanded, the same state the menu reads.
            IconButton(onClick = remember { ClickAdapter(menuExpanded, 13) }, modifier = Modifier.size(36.dp), content = DialogueMenuLambdas.menuIcon)
            // The dismiss handler, the menu content and the button all share one menuExpanded
            // state. The menu shows only while its value is true.
            DropdownMenu(expanded = menuExpanded.value, onDismissRequest = remember { ClickAdapter(menuExpanded, 14) }, content = { DropdownMenuContent(onNewSession, onFontSize, onClearHistory, menuExpanded, 0)(this) })
        }
    }
}
