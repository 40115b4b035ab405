/*
 * Lays out one row for a license status card: a 40 dp icon and a text column, spaced 16 dp apart
 * inside 16 dp padding and centered vertically. The caller's tint colors both the icon and the
 * title. The subtitle uses the theme's onSurfaceVariant color, so it reads as secondary.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

// Content of the license status card: tinted icon next to a title and a subtitle.
@Composable
fun ColumnScope.LicenseStatusCardContent(icon: ImageVector, tint: Color, title: String, subtitle: String) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, accessibility services treat the icon as decorative and
        // rely on the title text.
        Icon(icon, contentDescription = null, modifier = Modifier.size(40.dp), tint = tint)
        Column {
            Text(title, color = tint, style = MaterialTheme.typography.titleSmall)
            Text(
                subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
    return
}
