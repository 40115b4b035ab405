/*
 * Supplies small pieces of Compose UI from one class chosen by an integer: icons, labels, a token
 * placeholder, dialog texts and one full settings row. Each instance fixes its variant at
 * construction and holds one composable lambda built from it. Invoking the instance passes the
 * composer and change flags on to that lambda, which branches on the variant and emits the
 * matching piece. Visible text comes from string resources, except the fixed sample in variant 2,
 * so it follows the current locale. Colors and text styles are read from the active MaterialTheme.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CompareArrows
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quavador.R

/**
 * Shared composable content slots for the license, settings and translate
 * screens; [variant] selects which piece of content is emitted.
 */
internal class ComposableLambdas(private val variant: Int) : Function2<Any?, Any?, Any?> {
    /** A compiled composable lambda: takes the Composer and the change flags. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (content as Function2<Any?, Any?, Any?>).invoke(composer, changed)
        // Returns Unit because the content only emits UI and has no result to compute, so callers
        // using the Function2 signature receive Unit rather than null.
        return Unit
    }

    /**
     * Created once per instance while the constructor runs, so the lambda reads variant through
     * this closure. Variants 0 through 18 and 21 through 28 have their own branches. Any other
     * value, including 19, 20, negative numbers and numbers above 28, reaches the else branch and
     * shows the RecordVoiceOver icon with no content description.
     */
    private val content: @Composable () -> Unit = {
        when (variant) {
            // Uses the auto-mirrored arrow, so it points the other way in right-to-left layouts,
            // and gives it a label for accessibility.
            0 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.license_cd_back),
                )
            }

            1 -> {
                Text(
                    text = stringResource(R.string.license_token_hint),
                )
            }

            // Shows the sample token shape in a monospace font, so each character takes the same
            // width.
            2 -> {
                Text(
                    text = "xxxxx.xxxxx.xxxxx",
                    fontFamily = FontFamily.Monospace,
                )
            }

            // Held to one line so the label never wraps.
            3 -> {
                Text(
                    text = stringResource(R.string.settings_follow_system),
                    maxLines = 1,
                )
            }

            // The error tint marks the deletion as destructive. This branch draws the same icon,
            // description and tint as variant 8.
            4 -> {
                Icon(
                    imageVector = Icons.Filled.Delete,
                    contentDescription = stringResource(R.string.settings_cd_delete_model),
                    tint = MaterialTheme.colorScheme.error,
                )
            }

            // The row fills the width with 16 dp padding. SpaceBetween keeps the icon-and-text
            // group at the start and moves the chevron to the far end.
            5 -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The inner row centers the 20 dp icon vertically against the two stacked
                    // lines of text. The icon has no description because the title next to it
                    // already names the action.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = Icons.Filled.Delete,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = MaterialTheme.colorScheme.error,
                        )
                        // Puts a 12 dp gap between the icon and the text column.
                        Spacer(Modifier.width(12.dp))
                        Column {
                            Text(
                                stringResource(R.string.settings_clear_all_history),
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.error,
                            )
                            // The subtitle uses the smaller body style and a muted color, so it
                            // reads as secondary to the error-colored title.
                            Text(
                                stringResource(R.string.settings_clear_all_history_subtitle),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                    // The trailing chevron has a null description, which makes it decorative for
                    // accessibility, and uses the muted onSurfaceVariant tint.
                    Icon(
                        imageVector = Icons.Filled.ChevronRight,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }

            6 -> {
                // Download action icon
                Icon(
                    Icons.Filled.Download,
                    contentDescription =
                        stringResource(R.string.settings_cd_download_model),
                )
            }

            7 -> {
                Icon(
                    Icons.Filled.Close,
                    contentDescription = stringResource(R.string.settings_cancel),
                )
            }

            8 -> {
                Icon(
                    Icons.Filled.Delete,
                    contentDescription = stringResource(R.string.settings_cd_delete_model),
                    tint = MaterialTheme.colorScheme.error,
                )
            }

            // A null description marks this warning icon as decorative for accessibility.
            9 -> {
                Icon(Icons.Filled.Warning, contentDescription = null)
            }

            10 -> {
                Text(stringResource(R.string.settings_camplus_delete_title))
            }

            // A small label in the primary color with 12 dp of padding on every side.
            11 -> {
                Text(
                    text = stringResource(R.string.settings_privacy_badge),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.padding(12.dp),
                )
            }

            12 -> {
                Text(stringResource(R.string.settings_camplus_delete_msg))
            }

            13 -> {
                Icon(Icons.Filled.Delete, contentDescription = null)
            }

            14 -> {
                Text(stringResource(R.string.settings_memo_storage_delete_title))
            }

            15 -> {
                Text(stringResource(R.string.settings_memo_storage_delete_msg))
            }

            16 -> {
                Text(stringResource(R.string.settings_clear_all_title))
            }

            17 -> {
                Text(stringResource(R.string.settings_clear_all_message))
            }

            // The title is drawn in the error color to flag a destructive action.
            18 -> {
                Text(
                    text = stringResource(R.string.settings_delete_bundled_title),
                    color = MaterialTheme.colorScheme.error,
                )
            }

            // The settings icon here and the swap icon in variant 23 are shrunk to 20 dp, below
            // the default icon size, and both keep their accessibility descriptions.
            21 -> {
                Icon(
                    Icons.Filled.Settings,
                    contentDescription = stringResource(R.string.translate_cd_settings),
                    modifier = Modifier.size(20.dp),
                )
            }

            22 -> {
                Icon(Icons.Filled.Mic, contentDescription = null)
            }

            23 -> {
                Icon(
                    Icons.Filled.CompareArrows,
                    contentDescription = stringResource(R.string.translate_cd_swap),
                    modifier = Modifier.size(20.dp),
                )
            }

            // The navigation labels in this variant and in variant 28 stay on one line and end in
            // an ellipsis instead of wrapping when space is short.
            24 -> {
                Text(
                    stringResource(R.string.nav_label_memo),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            25 -> {
                Text(stringResource(R.string.translate_copied))
            }

            26 -> {
                // Small body text padded 10 dp on every side.
                Text(
                    stringResource(R.string.translate_model_not_ready),
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(10.dp),
                )
            }

            27 -> {
                Text(stringResource(R.string.translate_input_placeholder))
            }

            28 -> {
                Text(
                    stringResource(R.string.nav_label_scan),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            else -> Icon(Icons.Filled.RecordVoiceOver, contentDescription = null)
        }
    }
}
