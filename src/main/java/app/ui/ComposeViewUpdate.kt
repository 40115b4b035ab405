package app.ui

import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope

/** The view redraw block ([ComposeViewInvalidator]) under the name the collectors call it by. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ComposeViewUpdate(view: ComposeView): suspend CoroutineScope.() -> Unit =
    ComposeViewInvalidator(view, null) as suspend CoroutineScope.() -> Unit
