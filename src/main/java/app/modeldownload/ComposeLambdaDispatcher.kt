/*
 * Turns one shared two-argument function into one of eleven small bodies, chosen by the integer
 * kind, and each body reads the single captured value. Kinds 0 to 8 and every unmatched kind treat
 * the two arguments as a Compose composer and change flags, and pass them through runComposable to
 * a small composable body. Kind 9 instead treats them as a pointer change and a drag offset and
 * returns Unit. The kind and the captured value are fixed when the instance is built, and nothing
 * checks that they match until invoke runs.
 */
package app.modeldownload

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material.icons.filled.SubtitlesOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavador.R
import com.quavador.floatingball.FloatingBallService
import app.inference.ThermalLevel
import app.captioning.ui.AudioSource
import app.captioning.ui.LangOption
import app.captioning.ui.CaptionMode
import app.draviren.ui.LangOption as VisualLangOption
import app.memo.speech.AsrLang
import app.settings.AsrExtraSlotUi
import app.fontscale.FontScale
import app.theme.accentColor

/**
 * Two-argument lambda shared by several call sites: [kind] picks the body to run
 * and [captured] is the value that body captured.
 */
class ComposeLambdaDispatcher(
    val captured: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Each branch casts captured and the arguments to the types it expects, so a kind
     * that does not match the captured value fails with ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // Only HOT selects the hot message, and any other level, NORMAL included, gets the warm
        // text.
        0 -> runComposable(first, second) {
            val thermalLevel = captured as ThermalLevel
            Text(
                text = if (thermalLevel == ThermalLevel.HOT) {
                    stringResource(R.string.thermal_hot_message)
                } else {
                    stringResource(R.string.thermal_warm_message)
                },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                style = MaterialTheme.typography.labelMedium,
            )
        }
        1 -> runComposable(first, second) {
            val dropdownItem = captured as LangOption
            Text(dropdownItem.label, fontSize = 12.sp)
        }
        2 -> runComposable(first, second) {
            val mode = captured as CaptionMode
            // These when expressions have no else, so CaptionMode has just these two cases, and
            // adding a case means updating all three.
            val icon = when (mode) {
                CaptionMode.BILINGUAL -> Icons.Default.Subtitles
                CaptionMode.TARGET_ONLY -> Icons.Default.SubtitlesOff
            }
            val description = when (mode) {
                CaptionMode.BILINGUAL -> stringResource(R.string.caption_display_bilingual)
                CaptionMode.TARGET_ONLY -> stringResource(R.string.caption_display_target_only)
            }
            // Bilingual mode is highlighted with the accent color, while target-only mode uses the
            // muted onSurfaceVariant tint.
            val tint = when (mode) {
                CaptionMode.BILINGUAL -> MaterialTheme.accentColor()
                CaptionMode.TARGET_ONLY -> MaterialTheme.colorScheme.onSurfaceVariant
            }
            Icon(
                imageVector = icon,
                contentDescription = description,
                modifier = Modifier.size(20.dp),
                tint = tint,
            )
        }
        3 -> runComposable(first, second) {
            val source = captured as AudioSource
            Text(stringResource(source.labelRes))
        }
        4 -> runComposable(first, second) {
            val dropdownItem = captured as VisualLangOption
            Text(
                text = dropdownItem.displayName,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        5 -> runComposable(first, second) {
            val lang = captured as AsrLang
            Text(lang.nativeName)
        }
        6 -> runComposable(first, second) {
            val slot = captured as AsrExtraSlotUi
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = stringResource(R.string.settings_cd_delete_model),
                tint = if (slot.isReady && !slot.isImporting) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f)
                },
            )
        }
        7 -> runComposable(first, second) {
            val scale = captured as FontScale
            Text(
                text = stringResource(scale.labelRes),
                maxLines = 1,
            )
        }
        8 -> runComposable(first, second) {
            // Kind 8 runs a captured composable unchanged, so a plain composable can be handed
            // over wherever this dispatcher is expected.
            val content = captured as @Composable () -> Unit
            content()
        }
        9 -> {
            val pointerInputChange = first as PointerInputChange
            val dragAmount = second as Offset
            // The change is consumed before the callback runs, so other pointer handlers see the
            // event as already handled.
            pointerInputChange.consume()
            @Suppress("UNCHECKED_CAST")
            val onDrag = captured as (Float, Float) -> Unit
            // The offset is split into its two floats, so a drag of Offset(3f, -2f) calls
            // onDrag(3f, -2f).
            onDrag(dragAmount.x, dragAmount.y)
            // Unit is returned explicitly because invoke must yield a value for every kind.
            Unit
        }
        else -> runComposable(first, second) {
            // Any kind outside 0 to 9 lands here, so a wrong kind casts captured to
            // FloatingBallService and throws if it is anything else.
            val service = captured as FloatingBallService
            // The overlay content stands in FloatingBallService.OverlayRoot.
            service.OverlayRoot()
        }
    }

    /** Runs [content] with the composer and change flags handed to a compiled composable lambda. */
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit): Unit {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }
}
