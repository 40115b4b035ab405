/*
 * Draws one fixed piece of UI, an icon, a text label or a small spinner row, chosen by matching
 * the integer x against the cases 0 to 28. Any value outside that range, including negatives,
 * falls through to the copy icon. x is read-only, so a given instance always draws the same
 * content on every call. invoke is composable and must run inside a composition; many branches
 * read string resources and colors or typography from the current MaterialTheme.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CompareArrows
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.ViewColumn
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quavador.R

// Shared composable content for icons and labels; x selects which one is drawn.
class ComposableLambda2(
    val x: Int,
) {
    /**
     * The when is the function's body, and every branch is a Unit-returning composable call or an
     * empty block. So invoke returns Unit and emits at most one top-level node.
     */
    @Composable
    operator fun invoke() = when (x) {
        // A null contentDescription marks the icon as decorative, so accessibility services do not
        // announce it. The same holds for every other icon below that passes null.
        0 -> {
            androidx.compose.material3.Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
        }
        // Outlined counterpart of case 6: same 20 dp size, but tinted onSurfaceVariant instead of
        // primary.
        1 -> {
            androidx.compose.material3.Icon(
                imageVector = Icons.Outlined.StarBorder,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // Draws nothing.
        2 -> {}
        // No color or style is passed, so the label takes the content color and text style
        // provided by the enclosing container.
        3 -> {
            androidx.compose.material3.Text(
                text = stringResource(R.string.lang_picker_add_language)
            )
        }
        // An 18 dp close glyph with no size or tint override besides the size, so it uses the
        // ambient content color.
        4 -> {
            androidx.compose.material3.Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
        }
        5 -> {
            androidx.compose.material3.Text(
                text = stringResource(R.string.lang_picker_search)
            )
        }
        // Filled star tinted with the theme's primary color.
        6 -> {
            androidx.compose.material3.Icon(
                imageVector = Icons.Filled.Star,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
        // Cases 7 to 15 draw literal glyphs in pure white at reduced alpha, so their color ignores
        // the theme. For example, alpha 0.5f gives half-opacity white.
        7 -> {
            androidx.compose.material3.Text(
                text = "⇄",
            color = Color.White.copy(alpha = 0.5f),
                fontSize = 12.sp,
            )
        }
        8 -> {
            androidx.compose.material3.Text(
                text = "▲",
            color = Color.White.copy(alpha = 0.4f),
                fontSize = 12.sp,
            )
        }
        9 -> {
            androidx.compose.material3.Text(
                text = "✕",
            color = Color.White.copy(alpha = 0.4f),
                fontSize = 12.sp,
            )
        }
        // Larger, more opaque variants: 18 sp at 0.6 alpha here, and 14 sp at 0.6 alpha in case
        // 11.
        10 -> {
            androidx.compose.material3.Text(
                text = "−",
            color = Color.White.copy(alpha = 0.6f),
                fontSize = 18.sp,
            )
        }
        11 -> {
            androidx.compose.material3.Text(
                text = "✕",
            color = Color.White.copy(alpha = 0.6f),
                fontSize = 14.sp,
            )
        }
        // Smallest glyph in the set, at 10 sp and 0.5 alpha.
        12 -> {
            androidx.compose.material3.Text(
                text = "✕",
            color = Color.White.copy(alpha = 0.5f),
                fontSize = 10.sp,
            )
        }
        // Same glyph, color and size as case 7.
        13 -> {
            androidx.compose.material3.Text(
                text = "⇄",
            color = Color.White.copy(alpha = 0.5f),
                fontSize = 12.sp,
            )
        }
        // Same glyph, color and size as case 8.
        14 -> {
            androidx.compose.material3.Text(
                text = "▲",
            color = Color.White.copy(alpha = 0.4f),
                fontSize = 12.sp,
            )
        }
        // Same glyph, color and size as case 9.
        15 -> {
            androidx.compose.material3.Text(
                text = "✕",
            color = Color.White.copy(alpha = 0.4f),
                fontSize = 12.sp,
            )
        }
        // The 16 dp horizontal and 6 dp vertical padding matches the caption texts in cases 17 and
        // 21, so these rows line up when shown in the same place.
        16 -> {
            androidx.compose.foundation.layout.Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // No progress value is passed, so the indicator is indeterminate and keeps
                // spinning while shown.
                androidx.compose.material3.CircularProgressIndicator(
                    modifier = Modifier.size(14.dp),
                    strokeWidth = 2.dp,
                )
                // Fixed 8 dp gap between the spinner and its caption.
                Spacer(modifier = Modifier.width(8.dp))
                // Called with its full package name and colored onSecondaryContainer.
                app.compose.lambdas.ScaledText(
                    text = stringResource(R.string.caption_engine_initializing),
                    color = MaterialTheme.colorScheme.onSecondaryContainer
                )
            }
        }
        // Shown at 80 percent of onSurface opacity in the labelSmall style.
        17 -> {
            androidx.compose.material3.Text(
                text = stringResource(R.string.caption_double_tap_to_stop),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                style = MaterialTheme.typography.labelSmall
            )
        }
        // The auto-mirrored arrow flips horizontally in right-to-left layouts. A bare Modifier
        // leaves the icon at its default size.
        18 -> {
            androidx.compose.material3.Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.caption_nav_back),
                modifier = Modifier,
            )
        }
        // Unlike the decorative icons, this one has a content description, so screen readers
        // announce it.
        19 -> {
            androidx.compose.material3.Icon(
                imageVector = Icons.Filled.DeleteOutline,
                contentDescription = stringResource(R.string.caption_clear_history),
                modifier = Modifier.size(20.dp),
            )
        }
        // The unqualified Icon resolves to the imported material3 Icon, the same composable the
        // other branches name in full.
        20 -> {
            Icon(
                imageVector = Icons.Filled.GraphicEq,
                contentDescription = stringResource(R.string.caption_mic_start),
                modifier = Modifier,
            )
        }
        // Uses the same padding and labelSmall style as case 17, but in onSurfaceVariant at full
        // opacity.
        21 -> {
            androidx.compose.material3.Text(
                text = stringResource(R.string.caption_thermal_warm),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
        }
        22 -> {
            androidx.compose.material3.Icon(
                imageVector = Icons.Filled.Download,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
        }
        // Plain title text that inherits styling from its container, like cases 3, 5 and 24.
        23 -> {
            androidx.compose.material3.Text(
                text = stringResource(R.string.dialogue_auto_mode_title)
            )
        }
        24 -> {
            androidx.compose.material3.Text(
                text = stringResource(R.string.dialogue_clear_btn)
            )
        }
        25 -> {
            androidx.compose.material3.Icon(
                imageVector = Icons.Filled.DeleteSweep,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
        }
        // A 24 dp icon with a content description, the largest explicitly sized icon here.
        26 -> {
            androidx.compose.material3.Icon(
                imageVector = Icons.Filled.CompareArrows,
                contentDescription = stringResource(R.string.dialogue_swap_langs),
                modifier = Modifier.size(24.dp),
            )
        }
        27 -> {
            androidx.compose.material3.Icon(
                imageVector = Icons.Filled.ViewColumn,
                contentDescription = stringResource(R.string.dialogue_exit_f2f),
                modifier = Modifier.size(20.dp),
            )
        }
        // Same arrow and default size as case 18, but with a different description string.
        28 -> {
            androidx.compose.material3.Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.dialogue_back),
                modifier = Modifier,
            )
        }
        else -> {
            // Catch-all branch: every value not matched above, including 29 and above and any
            // negative number, draws this 16 dp tinted copy icon.
            Icon(
                imageVector = Icons.Filled.ContentCopy,
                contentDescription = stringResource(R.string.dialogue_copy),
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
