/*
 * Draws one settings entry as a full-width column, a bodyMedium title above a smaller bodySmall
 * subtitle, with the whole row as the click target; it also lists the app languages settings
 * offer, where null means following the system.
 */
package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A tappable settings row: title over a subtitle. */
@Composable
fun SettingsRow(title: String, subtitle: String, onClick: () -> Unit) {
    // clickable comes before padding, so taps on the 16 dp and 12 dp padding also count and the
    // ripple covers the whole row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Text(title, style = MaterialTheme.typography.bodyMedium)
        Text(
            subtitle,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/** App languages offered in settings; null follows the system. */
val supportedAppLanguages: List<String?> = listOf(null, "en", "zh-CN", "zh-TW", "ja", "ko")
