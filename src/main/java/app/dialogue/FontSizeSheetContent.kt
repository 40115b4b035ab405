package app.dialogue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
internal fun ColumnScope.FontSizeSheetContent(currentScale: Float, onSizeSelected: (Float) -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.dialogue_font_size),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        TextJoiner.verticalSpacer(12, Modifier)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Four fixed scales: 0.85, 1.0, 1.2 and 1.5. Each chip also receives currentScale.
            // weight(1f) makes all four chips equal width after the three 8.dp gaps.
            fontChip(stringResource(R.string.dialogue_font_size_small), 0.85f, currentScale, onSizeSelected, Modifier.weight(1f))
            fontChip(stringResource(R.string.dialogue_font_size_normal), 1.0f, currentScale, onSizeSelected, Modifier.weight(1f))
            fontChip(stringResource(R.string.dialogue_font_size_large), 1.2f, currentScale, onSizeSelected, Modifier.weight(1f))
            fontChip(stringResource(R.string.dialogue_font_size_xlarge), 1.5f, currentScale, onSizeSelected, Modifier.weight(1f))
        }
        // A 24.dp gap below the chip row ends the content.
        Spacer(Modifier.height(24.dp))
    }
}
