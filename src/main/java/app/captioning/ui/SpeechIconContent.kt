/*
 * Draws a speaker icon for one of three places, chosen by index, from two flags: whether speech is
 * playing and whether read aloud is available. Each branch gets the current composer and runs only
 * when the composer allows it. It wraps the drawing in an optional trace section and otherwise
 * skips its group. Branch 1 and the default branch share icon and tint logic and differ only in
 * size and in whether a content description is set.
 */
package app.captioning.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.VolumeUp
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

/** Speaker icons for the caption top bar TTS toggle and the dialogue card and bubble speak actions. */
@OptIn(InternalComposeApi::class)
@Composable
fun SpeechIconContent(
    index: Int,
    speaking: Boolean,
    readAloudAvailable: Boolean
) {
    /**
     * The index picks one of three icon bodies: 0 for the caption top bar toggle, 1 for the
     * dialogue card, and any other value for the conversation bubble. p1 is the composer and p2
     * the changed flags of the compiled form; as a composable function no flags are passed (0).
     */
    val p1: Any? = currentComposer
    // Fixed at 0, so changed is 0 in every branch below.
    val p2: Any? = 0
        when (index) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // 0 and 0b11 is 0, not 2, so the first argument reports changed inputs; a false
                // answer falls through to skipToGroupEnd.
                if (composer.shouldExecute(changed and 0b11 != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -36729771,
                            changed,
                            -1,
                            "com.quavador.feature.captioning.ui.InlineTopBar.<anonymous>.<anonymous>.<anonymous> (CaptionScreen.kt:390)"
                        )
                    }

                    // The shape depends only on speaking, using the auto-mirrored volume icons;
                    // availability never changes it.
                    val icon = if (speaking) Icons.AutoMirrored.Filled.VolumeUp else Icons.AutoMirrored.Filled.VolumeOff
                    // The description depends only on availability: when read aloud is
                    // unavailable, it announces the headset-required string instead of read-aloud.
                    val contentDescription = stringResource(if (readAloudAvailable) R.string.caption_tts_read_aloud else R.string.caption_tts_headset_required)
                    // Availability is checked first, so speaking = true with readAloudAvailable =
                    // false shows VolumeUp drawn in onSurface at alpha 0.38, not in themeColor.
                    val tint =
                        when {
                            !readAloudAvailable -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                            speaking -> MaterialTheme.themeColor
                            else -> MaterialTheme.colorScheme.onSurfaceVariant
                        }

                    // This branch draws at 20 dp, the largest of the three.
                    Icon(icon, contentDescription, Modifier.size(20.dp), tint)

                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    // Skipping keeps what this group emitted on the previous pass.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 0b11 != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -818950208,
                            changed,
                            -1,
                            "com.quavador.feature.dialogue.F2FCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DialogueScreen.kt:963)"
                        )
                    }

                    // Stop while speaking and VolumeUp otherwise, using the non-mirrored icons,
                    // unlike branch 0.
                    val icon = if (speaking) Icons.Filled.Stop else Icons.Filled.VolumeUp
                    // Speaking is checked first here, the reverse of branch 0: speaking = true
                    // with readAloudAvailable = false gives the error color, and only an idle,
                    // unavailable icon is dimmed to alpha 0.3.
                    val tint =
                        when {
                            speaking -> MaterialTheme.colorScheme.error
                            !readAloudAvailable -> MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f)
                            else -> MaterialTheme.themeColor
                        }

                    // At 14 dp with no content description, this is the smallest icon, and
                    // accessibility services do not announce it.
                    Icon(icon, null, Modifier.size(14.dp), tint)

                    if (isTraceInProgress()) traceEventEnd()
                } else {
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
                            -680675869,
                            changed,
                            -1,
                            "com.quavador.feature.dialogue.ConversationBubble.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DialogueScreen.kt:909)"
                        )
                    }

                    val icon = if (speaking) Icons.Filled.Stop else Icons.Filled.VolumeUp
                    // The description follows speaking, not availability: stop-speaking while
                    // speaking and speak otherwise, even when read aloud is unavailable.
                    val contentDescription = stringResource(if (speaking) R.string.dialogue_stop_speaking else R.string.dialogue_speak)
                    // Same order as branch 1, so an unavailable icon still turns to the error
                    // color while speaking.
                    val tint =
                        when {
                            speaking -> MaterialTheme.colorScheme.error
                            !readAloudAvailable -> MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f)
                            else -> MaterialTheme.themeColor
                        }

                    // The bubble icon is 16 dp, between the card and top bar sizes.
                    Icon(icon, contentDescription, Modifier.size(16.dp), tint)

                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    // As in the other branches, the composer keeps this group's earlier output
                    // rather than drawing it again.
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
}
