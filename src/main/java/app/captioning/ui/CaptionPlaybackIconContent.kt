/*
 * Draws one of two icons whose shape or tint depends on the playing flag. Each branch fetches the
 * current composer and asks it whether to run. If allowed, it opens an optional trace section,
 * draws the icon and closes the section. Otherwise it skips its group and keeps what that group
 * showed before.
 */
package app.captioning.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quavador.R

@OptIn(InternalComposeApi::class)
@Composable
fun CaptionPlaybackIconContent(
    playing: Boolean,
    index: Int
) {
    /**
     * Index 0 draws the floating caption window icon in the caption top bar, and any other index
     * draws the memo play/pause button. p1 is the composer and p2 the changed flags of the compiled
     * form; as a composable function no flags are passed (0).
     */
    val p1: Any? = currentComposer
    // Fixed at 0, so every branch below works with changed equal to 0.
    val p2: Any? = 0
        when (index) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // changed and 0b11 is 0, which is not 2, so the first argument tells the composer
                // the inputs changed; if it still answers false, the else branch skips this group.
                if (composer.shouldExecute(changed and 0b11 != 2, changed and 1)) {
                    // The start and the end of the trace are both gated on isTraceInProgress, so
                    // they bracket only the icon drawing.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            307833588,
                            changed,
                            -1,
                            "com.quavador.feature.captioning.ui.InlineTopBar.<anonymous>.<anonymous>.<anonymous> (CaptionScreen.kt:410)"
                        )
                    }

                    val icon = Icons.Default.ClosedCaption
                    val contentDescription = stringResource(R.string.caption_floating_window)
                    // When playing, the tint is themeColor; for example, playing = false gives
                    // onSurfaceVariant at 35% opacity instead.
                    val tint =
                        when {
                            playing -> MaterialTheme.themeColor
                            else -> MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.35f)
                        }

                    // The icon is 20 dp, and its content description comes from the
                    // caption_floating_window string resource, so accessibility services announce
                    // it.
                    Icon(icon, contentDescription, Modifier.size(20.dp), tint)

                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    // Skipping keeps what this group emitted on the previous pass instead of
                    // drawing it again.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 0b11 != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1989302174,
                            changed,
                            -1,
                            "com.quavador.feature.memo.PlaybackToolbar.<anonymous>.<anonymous>.<anonymous> (MemoScreen.kt:928)"
                        )
                    }

                    // The icon is the opposite of the state: Pause while playing, PlayArrow while
                    // stopped.
                    val icon = if (playing) Icons.Default.Pause else Icons.Default.PlayArrow

                    // No content description is given, so accessibility services do not announce
                    // this icon on its own; it is 28 dp and keeps Icon's default tint.
                    Icon(icon, null, Modifier.size(28.dp))

                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
}
