/*
 * Renders a titled picker for choosing one FontScale, with a sample of text drawn at the chosen
 * size beneath it. One segmented button is built for each FontScale entry, in declaration order.
 * The button equal to current is highlighted, and a click reports that entry through onChange. The
 * component keeps no state of its own, so the caller must pass the new value back in as current
 * before the highlight or the preview will change.
 */
package components

import app.fontscale.FontScale
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quavador.R

@Composable
fun FontScaleSelector(
    @StringRes titleRes: Int,
    current: FontScale,
    onChange: (FontScale) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Created once per composition and used only as the background shape of the preview box below.
    val previewShape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp)
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            text = stringResource(titleRes),
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(8.dp))
        SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
            // Passing index and entries.size to itemShape rounds only the outer corners of the
            // first and last buttons. The label when is an expression over the enum, so any new
            // FontScale entry needs its own label branch or this will not compile.
            FontScale.entries.forEachIndexed { index, scale ->
                val label = when (scale) {
                    FontScale.Small -> stringResource(R.string.font_scale_small)
                    FontScale.Standard -> stringResource(R.string.font_scale_standard)
                    FontScale.Large -> stringResource(R.string.font_scale_large)
                }
                // Exactly one button is selected, because current is compared by equality against
                // each entry.
                SegmentedButton(
                    selected = current == scale,
                    onClick = { onChange(scale) },
                    shape = SegmentedButtonDefaults.itemShape(
                        index = index,
                        count = FontScale.entries.size,
                    ),
                ) {
                    Text(label)
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        // The preview size is 16sp times current.multiplier; for example, a multiplier of 1.25
        // would give 20sp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme.surfaceContainerLowest,
                    previewShape,
                )
                .padding(12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Sample text rendered at the selected scale, based on a 16sp body size
            Text(
                text = stringResource(R.string.font_scale_preview_sample),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = (16f * current.multiplier).sp,
            )
        }
    }
}
