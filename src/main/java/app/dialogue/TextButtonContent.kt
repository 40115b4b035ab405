/*
 * Fills a button's inner row as a RowScope extension, so it must be called from a Row-based
 * content slot such as a button's. Each kind branch chooses between two labels depending on
 * selected. Kind 3 can also put a spinner before its label. Kind 0 styles a fixed literal itself
 * instead of using a string resource.
 */
package app.dialogue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.selectedColor
import com.quavador.R

/**
 * Button labels of several screens; [kind] picks the label and [selected] switches its state.
 */
class TextButtonContent(private val selected: Boolean, private val kind: Int) {
    @Composable
    fun RowScope.Content() {
        when (kind) {
            1 -> {
                Text(stringResource(if (selected) R.string.dialogue_current_session else R.string.dialogue_resume_session))
            }
            2 -> {
                Text(stringResource(if (selected) R.string.memo_history_deselect_all else R.string.memo_history_select_all))
            }
            3 -> {
                // While selected, an 18dp spinner tinted onPrimary and a 6dp gap come before the
                // label, so the row shows progress beside the scanning text.
                if (selected) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), color = MaterialTheme.colorScheme.onPrimary, strokeWidth = 2.dp)
                    Spacer(modifier = Modifier.width(6.dp))
                }
                Text(stringResource(if (selected) R.string.settings_import_scanning else R.string.settings_import_pick_zip))
            }
            0 -> {
                // This is the only branch that sets its own color, size and weight, and its label
                // is the literal "Auto", so selected changes only its styling.
                Text(
                    "Auto",
                    color = if (selected) selectedColor(MaterialTheme) else MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                )
            }
            else -> {
                // Any kind outside 0 to 3, negatives included, ends up at this toggle between the
                // original and translated scan text.
                Text(stringResource(if (selected) R.string.scan_show_original else R.string.scan_show_translation))
            }
        }
    }
}
