/*
 * Renders the history panel header in one of three forms chosen by the integer kind. A value of 0
 * draws a full-width row with a history icon button and a bold title built from turnCount, 1 hands
 * off to ActionSection, and any other value goes to PrivacySection. Every branch receives
 * onHistoryClick, while turnCount is read only by the row form.
 */
package app.dialogue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quavador.R
import previews.ActionSection
import previews.PrivacySection

internal class HistoryTopBarContent(
    val turnCount: Int,
    val kind: Int,
    val onHistoryClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1, negatives included, falls through to PrivacySection.
        when (kind) {
            0 ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(onClick = onHistoryClick, content = DialogueMenuLambdas.historyIcon)
                    // turnCount fills the format argument of the title string resource, and
                    // weight(1f) lets the title take all the width left after the icon button.
                    Text(
                        text = stringResource(R.string.dialogue_history_panel_title, turnCount),
                        modifier = Modifier.weight(1f),
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            1 -> ActionSection(onHistoryClick)
            else -> PrivacySection(onHistoryClick)
        }
    }
}
