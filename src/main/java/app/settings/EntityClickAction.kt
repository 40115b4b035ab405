/*
 * Renders either a single settings row for the licence entry or the floating ball intro sheet,
 * depending on the index fixed at construction. Both paths send their only interaction to
 * onAction: a tap on the row, or the sheet's full-width button. Neither branch uses the
 * ColumnScope passed to invoke, so the content is emitted straight into whatever column the caller
 * is composing.
 */
package app.settings

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.SwipeLeft
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.translate.ui.BallIntroItem
import app.translate.ui.TranslateComposables
import com.quavador.R

/**
 * Column content with a single action: index 0 is the licence row of the settings
 * screen, any other index is the body of the floating ball intro sheet.
 */
class EntityClickAction(val index: Int, val onAction: () -> Unit) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Index 0 gives the row; every other value, including negatives, gives the intro sheet.
        if (index == 0) {
            LicenseRow()
        } else {
            BallIntroSheetContent()
        }
    }

    @Composable
    private fun LicenseRow() {
        // Title and subtitle come from string resources, so they follow the current locale;
        // onAction is passed straight through as the click handler.
        SettingsRow(
            stringResource(R.string.settings_license_title),
            stringResource(R.string.settings_license_subtitle),
            onAction
        )
    }

    // First-use guide for the floating ball: title, the four steps, a usage limit note and a dismiss button.
    @Composable
    private fun BallIntroSheetContent() {
        // The 24dp horizontal and 32dp bottom padding match the notification guide sheet in
        // AboutAndNotifContent, so both sheets have the same margins.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 32.dp)
        ) {
            Text(
                text = stringResource(R.string.ball_intro_title),
                modifier = Modifier.padding(bottom = 8.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = stringResource(R.string.ball_intro_subtitle),
                modifier = Modifier.padding(bottom = 20.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            // The four steps appear in call order with one icon each, so reordering these calls
            // reorders the guide the user reads.
            BallIntroItem(Icons.Default.ContentCopy, stringResource(R.string.ball_intro_step1))
            BallIntroItem(Icons.Default.TouchApp, stringResource(R.string.ball_intro_step2))
            BallIntroItem(Icons.Default.Translate, stringResource(R.string.ball_intro_step3))
            BallIntroItem(Icons.Default.SwipeLeft, stringResource(R.string.ball_intro_step4))
            HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
            ) {
                // The icon is decorative: contentDescription is null, so screen readers skip it
                // and read only the limit text beside it; the 2dp top padding inside the 18dp size
                // moves it down toward the first text line.
                Icon(
                    imageVector = Icons.Default.Shield,
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .padding(top = 2.dp),
                    tint = MaterialTheme.colorScheme.secondary
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = stringResource(R.string.ball_intro_limit),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The sheet's only button: onAction runs on tap, and the label is drawn by a shared
            // composable invoked with this button's RowScope and the current composer.
            Button(
                onClick = onAction,
                modifier = Modifier.fillMaxWidth(),
                content = { TranslateComposables.ballIntroButtonContent.invoke(this, currentComposer, 0) }
            )
        }
    }
}
