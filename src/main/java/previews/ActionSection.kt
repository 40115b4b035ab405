package previews

import androidx.compose.runtime.Composable
import app.settings.OpenSourceScreen

/** The open-source licences screen under the name HistoryTopBarContent (kind 1) calls. */
@Composable
fun ActionSection(onBack: () -> Unit) = OpenSourceScreen(onBack)
