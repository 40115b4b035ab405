package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The theme's accent (the secondary role): marks the active choice of a mode icon. */
@Composable
@ReadOnlyComposable
fun MaterialTheme.accentColor(): Color = colorScheme.secondary

/** Colour of a selected text choice. */
@Composable
@ReadOnlyComposable
fun selectedColor(theme: MaterialTheme): Color = theme.colorScheme.primary
