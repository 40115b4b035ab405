/*
 * Draws the translate screen's top bar as one row on a tonal surface, with a title, a
 * floating-ball button and a settings button. The ball button reads uiState on each recomposition:
 * while streaming, its icon angle follows an endless 1.5-second linear spin, otherwise it stays at
 * zero. Its click runs a remembered CopyActionLambda built from the view model, the toggle
 * callback and the two shared mutable states. The settings button only forwards to onOpenSettings.
 */
package app.translate.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.lambdas.CopyActionLambda
import com.quavador.R
import com.quavador.feature.translate.TranslateViewModel

/**
 * Top bar for the translate screen: title on the left, floating ball and action buttons on the right.
 */
@Composable
internal fun TranslateScreenContent2(
    enabled: Boolean,
    viewModel: TranslateViewModel,
    onToggleFloatingBall: () -> Unit,
    onOpenSettings: () -> Unit,
    uiState: State<TranslateUiState>,
    introVisible: MutableState<Boolean>,
    pendingAction: MutableState<(() -> Unit)?>,
    iconBitmap: ImageBitmap
) {

    Surface(
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 2.dp
    ) {
        // The status-bar inset padding comes before height, so 56dp is the content height below
        // the inset; with a 24dp inset the bar is 80dp tall.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars)
                .height(56.dp)
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight gives the title whatever width the two 36dp buttons leave; on a 360dp row
            // that is 360 - 8 - 72 = 280dp, including its own 8dp start padding.
            Text(
                text = stringResource(R.string.translate_title),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // Floating ball: dimmed when disabled, spins while streaming
            val ballAlpha = if (enabled) 1.0f else 0.38f
            // The transition runs on every composition, even when idle; only the use of its value
            // below depends on streaming.
            val infiniteRotation = rememberInfiniteTransition(label = "ball_spin")
            // Linear over 1500ms, so at 375ms the angle is 90 degrees, and each restart at 360
            // looks the same as 0.
            val ballRotation = infiniteRotation.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(tween(1500, easing = LinearEasing)),
                label = "ball_angle"
            )
            // Reading uiState.value here recomposes the bar when streaming changes, and stopping
            // snaps the ball to 0 instead of finishing the turn.
            val rotationDeg = if (uiState.value.isStreaming) ballRotation.value else 0f
            // Only viewModel and onToggleFloatingBall are keys, so the remembered lambda keeps the
            // first introVisible and pendingAction it was given.
            val onBallClick = remember(viewModel, onToggleFloatingBall) {
                CopyActionLambda(viewModel, onToggleFloatingBall, introVisible, pendingAction)
            }
            // The content is rebuilt on each recomposition from the current angle and alpha, so
            // every animation frame passes a new rotation.
            IconButton(
                onClick = onBallClick,
                modifier = Modifier.size(36.dp),
                content = FloatingBallContent(iconBitmap, rotationDeg, ballAlpha) as @Composable () -> Unit
            )

            // Action button
            IconButton(
                onClick = onOpenSettings,
                modifier = Modifier.size(36.dp),
                content = { DialogueMenuLambdas.actionIcon() }
            )
        }
    }
}
