/*
 * Shows a full-width warning card whenever the thermal level is not NORMAL, and animates it in and
 * out as the level changes.
 */
package app.modeldownload

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.inference.ThermalLevel
import com.quavador.R

/**
 * Thermal warning banner: shows the hot or warm message and is hidden while the level is NORMAL.
 */
@Composable
fun ThermalWarningBanner(state: ThermalLevel) {
    // AnimatedVisibility keeps the card composed while it animates out, so after a drop to NORMAL
    // the text below still shows the warm message until the exit ends.
    AnimatedVisibility(
        visible = state != ThermalLevel.NORMAL,
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
        ) {
            Text(
                text = if (state == ThermalLevel.HOT) {
                    stringResource(R.string.thermal_hot_message)
                } else {
                    stringResource(R.string.thermal_warm_message)
                },
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
    }
}
