package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** Container colour of the screens' main action buttons. */
val MaterialTheme.fabContainerColor: Color
    @Composable
    @ReadOnlyComposable
    get() = colorScheme.primaryContainer
