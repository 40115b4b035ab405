package app.dialogue

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavador.R

/** The icons of the dialogue bars and bubbles. closeLambda draws the copy icon of a bubble; moreIcon the face-to-face button. */
object DialogueMenuLambdas {
    @Composable
    fun closeLambda() {
        Icon(Icons.Filled.ContentCopy, stringResource(R.string.dialogue_copy), Modifier.size(16.dp))
    }

    val historyIcon: @Composable () -> Unit = { Icon(Icons.Filled.History, stringResource(R.string.dialogue_history)) }
    val listLambda: @Composable () -> Unit = { Icon(Icons.Filled.SwapHoriz, stringResource(R.string.dialogue_swap_langs)) }
    val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.dialogue_back)) }
    val searchIcon: @Composable () -> Unit = { Icon(Icons.Filled.Search, stringResource(R.string.dialogue_history)) }
    val shareIcon: @Composable () -> Unit = { Icon(Icons.Filled.Share, stringResource(R.string.dialogue_share)) }
    val moreIcon: @Composable () -> Unit = { Icon(Icons.Filled.People, stringResource(R.string.dialogue_f2f)) }
    val menuIcon: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, stringResource(R.string.dialogue_more)) }
}
