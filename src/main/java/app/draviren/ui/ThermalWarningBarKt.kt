package app.draviren.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Thermal warning banner. Its visibility state starts hidden and is not changed here.
 */
@Composable
fun thermalWarningBar(modifier: Modifier = Modifier) {
    // A read-only delegate is used, so this composable cannot flip the flag; it stays false across
    // recompositions.
    val hot by remember { mutableStateOf(false) }
    AnimatedVisibility(visible = hot, modifier = modifier, content = ComposableHolder.headerLambda as @Composable AnimatedVisibilityScope.() -> Unit)
}
