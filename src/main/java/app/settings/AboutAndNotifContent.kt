/*
 * Renders one of two column contents, chosen by the index given at construction: the about section
 * of the settings screen, or the notification permission guide sheet. Both branches share the two
 * callbacks. In the about section, primaryAction and secondaryAction are the click handlers of the
 * open source and privacy rows. In the guide sheet, they back the confirm and dismiss buttons. The
 * caller invokes the instance inside a column and passes its ColumnScope, which only the about
 * branch uses, handing it to the link actions.
 */
package app.settings

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.translate.ui.TranslateComposables
import com.quavador.R

/**
 * Column content with two actions: index 0 is the about section of the settings
 * screen, any other index is the body of the notification permission guide sheet.
 */
class AboutAndNotifContent(val primaryAction: () -> Unit, val secondaryAction: () -> Unit, val index: Int) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The choice is fixed for each instance: any index other than 0, negatives included, shows
        // the guide sheet, and scope goes unused on that path.
        if (index == 0) {
            AboutSection(scope)
        } else {
            NotifPermGuideSheetContent()
        }
    }

    @Composable
    private fun AboutSection(scope: ColumnScope) {
        // Read once here so that both link actions and the version lookup below use the same
        // context.
        val context = LocalContext.current
        Text(
            text = stringResource(R.string.settings_about_blurb),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )

        val websiteUrl = stringResource(R.string.settings_website_url)
        val websiteTitle = stringResource(R.string.settings_website_title)
        // Keyed on scope, context and URL, so a new action is built only when one of them changes,
        // for example when a different locale yields a different URL string; the last argument, 0
        // here and 1 for the support row, is the only other difference between the two
        // constructions.
        val openWebsite = remember(scope, context, websiteUrl) { OpenLinkAction(scope, context, websiteUrl, 0) }
        SettingsRow(websiteTitle, websiteUrl) { openWebsite.invoke() }

        val supportEmail = stringResource(R.string.settings_support_email)
        val supportTitle = stringResource(R.string.settings_support_title)
        val openSupport = remember(scope, context, supportEmail) { OpenLinkAction(scope, context, supportEmail, 1) }
        SettingsRow(supportTitle, supportEmail) { openSupport.invoke() }

        SettingsRow(
            stringResource(R.string.settings_open_source_title),
            stringResource(R.string.settings_open_source_subtitle),
            primaryAction
        )
        SettingsRow(
            stringResource(R.string.settings_privacy_title),
            stringResource(R.string.settings_privacy_subtitle),
            secondaryAction
        )

        // Falls back to "1.0.0" when the package info can't be read or has no version name.
        val versionName = remember {
            // remember has no keys, so the package lookup runs once when this enters composition,
            // and later recompositions reuse the stored value.
            runCatching {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }.getOrDefault("1.0.0")
        }
        // The version row is given an empty lambda, so it shows the value but does nothing when
        // tapped.
        SettingsRow(
            stringResource(R.string.settings_version_title),
            versionName ?: "1.0.0",
            {}
        )
    }

    @Composable
    private fun NotifPermGuideSheetContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 32.dp)
        ) {
            Text(
                text = stringResource(R.string.notif_perm_guide_title),
                modifier = Modifier.padding(bottom = 12.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = stringResource(R.string.notif_perm_guide_body),
                modifier = Modifier.padding(bottom = 24.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            // primaryAction runs on tap; the label is drawn by a shared composable called with
            // this button's RowScope as receiver and the current composer.
            Button(
                onClick = primaryAction,
                modifier = Modifier.fillMaxWidth(),
                content = { TranslateComposables.notifPermConfirmContent.invoke(this, currentComposer, 0) }
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Follows the same pattern as the confirm button, with secondaryAction and the dismiss
            // label; the 8dp spacer above keeps the two full-width buttons apart.
            OutlinedButton(
                onClick = secondaryAction,
                modifier = Modifier.fillMaxWidth(),
                content = { TranslateComposables.notifPermDismissContent.invoke(this, currentComposer, 0) }
            )
        }
    }
}
