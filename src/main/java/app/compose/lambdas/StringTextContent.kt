/*
 * Gives callers one composable entry point that draws a string in a layout chosen by an integer
 * code. Codes 2, 3, 5 and 8 draw plain text; 0, 6 and every unlisted code draw one 12 sp line cut
 * with an ellipsis; 1 draws dimmed, padded body text; 4 draws an error row with an icon; 7 shows a
 * license message instead of the text.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavador.R

// Renders the given text in one of several fixed layouts selected by style.
internal class StringTextContent(
    private val text: String,
    private val style: Int,
) {
    @Composable
    operator fun invoke() {
        when (style) {
            0 -> Text(text, fontSize = 12.sp, maxLines = 1, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis)
            // Dims the secondary text colour to 70% opacity and insets the text 16 dp horizontally
            // and 8 dp vertically.
            1 -> Text(
                text,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
            )
            2 -> Text(text)
            3 -> Text(text)
            4 -> {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                ) {
                    // The icon has no content description, so accessibility services announce only
                    // the text beside it.
                    Icon(
                        Icons.Filled.ErrorOutline,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = MaterialTheme.colorScheme.onErrorContainer,
                    )
                    // Keeps an 8 dp gap between the 14 dp icon and the message.
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text,
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        fontSize = 12.sp,
                    )
                }
            }
            5 -> Text(text)
            // Draws the same as style 0; only the order of the named arguments differs.
            6 -> Text(text, maxLines = 1, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, fontSize = 12.sp)
            7 -> {
                // Exact match only: any other value, including an empty string, shows the invalid
                // message, and the raw text is never displayed.
                val msg = if (text == "license_expired")
                    stringResource(R.string.license_error_expired)
                else
                    stringResource(R.string.license_error_invalid)

                Text(
                    text = msg,
                    color = MaterialTheme.colorScheme.error,
                )
            }
            8 -> Text(text)
            else -> Text(text, fontSize = 12.sp, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, maxLines = 1)
        }
    }
}
