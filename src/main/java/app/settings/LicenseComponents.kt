/*
 * Supplies the licence screen's pieces: spacing steps, a top bar, a plain button, the device-code
 * block with its copy toggle, a PaddingValues sum and a bridge for nullable status-card arguments.
 * The caller owns the copied flag and onCopy, and the device-code block only swaps its icon and
 * hint on that flag. The top bar keeps one DialogBarContent per onBack instance, so a new lambda
 * rebuilds it.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.memo.DialogBarContent
import com.quavador.R

/** Spacing steps of the licence screen (4dp grid). */
object PsSpacing {
    /**
     * Each step is a multiple of the 4 dp grid: 12 dp is three steps, 16 dp four, 24 dp six and 32
     * dp eight, matching the name suffixes.
     */
    val spacing3: Dp = 12.dp
    val spacing4: Dp = 16.dp
    val spacing6: Dp = 24.dp
    val spacing8: Dp = 32.dp
}

/** The licence screen's top bar: DialogBarContent 3 (title license_title, back arrow). */
@Composable
fun PsDialogBar(title: String, onBack: () -> Unit) {
    (remember(onBack) { DialogBarContent(3, onBack) } as @Composable () -> Unit)()
}

@Composable
fun PsButton(text: String, onClick: () -> Unit, enabled: Boolean = true, modifier: Modifier = Modifier) {
    Button(onClick = onClick, enabled = enabled, modifier = modifier) {
        Text(text)
    }
}

/** Device code with a copy button; the icon turns to a check while [copied] is set. */
@Composable
fun ColumnScope.LicenseDeviceCodeContent(deviceCode: String, copied: Boolean, onCopy: () -> Unit) {
    // spacing4 pads the block by 16 dp on every side, and there are 6 dp between the label, the
    // code row and the hint.
    Column(
        modifier = Modifier.padding(PsSpacing.spacing4),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            text = stringResource(R.string.license_device_code_label),
            style = MaterialTheme.typography.titleSmall,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the code the row width left after the icon button. A monospace font
            // keeps every character the same width.
            Text(
                text = deviceCode,
                modifier = Modifier.weight(1f),
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodyLarge,
            )
            IconButton(onClick = onCopy) {
                // The content description reuses the label text, so it stays the same whichever
                // icon is showing.
                Icon(
                    imageVector = if (copied) Icons.Default.Check else Icons.Default.ContentCopy,
                    contentDescription = stringResource(R.string.license_device_code_label),
                )
            }
        }
        // The hint shows the copied text while copied is true and goes back when the caller clears
        // the flag.
        Text(
            text = stringResource(if (copied) R.string.license_device_code_copied else R.string.license_device_code_hint),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** Sum of two paddings, side by side. */
operator fun PaddingValues.plus(other: PaddingValues): PaddingValues {
    // The receiver is captured as first because inside the object expression this refers to the
    // new PaddingValues.
    val first = this
    return object : PaddingValues {
        /**
         * Each side adds the matching side of both paddings, so 8 dp left plus 4 dp left gives 12
         * dp. Both left and right use the same layoutDirection.
         */
        override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp =
            first.calculateLeftPadding(layoutDirection) + other.calculateLeftPadding(layoutDirection)
        override fun calculateTopPadding(): Dp = first.calculateTopPadding() + other.calculateTopPadding()
        override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp =
            first.calculateRightPadding(layoutDirection) + other.calculateRightPadding(layoutDirection)
        override fun calculateBottomPadding(): Dp = first.calculateBottomPadding() + other.calculateBottomPadding()
    }
}

/** The status card content as LicenseScreen calls it, with the parts of a [MenuItemContent]. */
@Composable
fun ColumnScope.LicenseStatusCardContent(icon: ImageVector?, tint: Color?, title: String?, subtitle: String?) {
    // The !! operators throw NullPointerException when icon or tint is null. A null title or
    // subtitle becomes an empty string.
    LicenseStatusCardContent(icon = icon!!, tint = tint!!, title = title.orEmpty(), subtitle = subtitle.orEmpty())
}
