/*
 * Provides Compose building blocks for the caption screen, the recording tab, the license
 * device-code card and the settings screen, each written as an extension on the scope its caller
 * lays it out in. No state is created here. Menu open flags, the copied flag and the dialog flag
 * all arrive as caller-owned MutableState and are only written through callbacks. The two dropdown
 * helpers follow the same order: run the selection callback first, then set expanded to false so
 * the menu closes.
 */
package app.captioning.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.memo.MemoUiState
import app.memo.RecordingStatusPanel
import app.memo.speech.LocaleNames
import app.settings.OptionSwitchRow
import app.settings.SettingsUiState
import app.settings.supportedAppLanguages
import com.quavador.R
import com.quavador.feature.settings.SettingsViewModel
import java.util.Locale

/** Dropdown items of the inline top bar; the selected option is marked. */
@Composable
internal fun ColumnScope.InlineTopBarMenuItems(
    selected: CaptionDisplayOption,
    onSelect: (CaptionDisplayOption) -> Unit,
    expanded: MutableState<Boolean>
) {
    // Entries appear in enum declaration order, and each label is the raw enum name rather than a
    // string resource.
    for (option in CaptionDisplayOption.entries) {
        DropdownMenuItem(
            text = { Text(option.name) },
            onClick = {
                onSelect(option)
                expanded.value = false
            },
            leadingIcon = {
                if (option == selected) {
                    // Only the entry equal to selected gets a check icon. The other entries leave
                    // the leading slot empty.
                    Icon(Icons.Default.Check, contentDescription = null)
                }
            }
        )
    }
}

@Composable
internal fun AnimatedVisibilityScope.RecordingTabStatus(
    uiState: MemoUiState,
    onAction: () -> Unit,
    onToggle: (Boolean) -> Unit
) {
    // Fields are passed positionally, so their order must match the parameter order of
    // RecordingStatusPanel.
    RecordingStatusPanel(
        uiState.isRecording,
        uiState.waveform,
        uiState.elapsedMillis,
        onAction,
        onToggle
    )
}

@Composable
internal fun ColumnScope.DeviceCodeCardContent(
    deviceCode: String,
    clipboardManager: ClipboardManager,
    copied: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Text(
            text = stringResource(R.string.license_device_code_label),
            style = MaterialTheme.typography.titleSmall
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the code take all width left over after the icon button, so a long
            // code wraps instead of pushing the button out of the row.
            Text(
                text = deviceCode,
                modifier = Modifier.weight(1f),
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodyLarge
            )
            // This function only ever sets copied to true. Once the code is copied, the icon stays
            // a check mark until the caller resets the flag.
            IconButton(
                onClick = {
                    clipboardManager.setText(AnnotatedString(deviceCode))
                    copied.value = true
                }
            ) {
                Icon(
                    imageVector = if (copied.value) Icons.Default.Check else Icons.Default.ContentCopy,
                    contentDescription = null
                )
            }
        }
        Text(
            text = stringResource(R.string.license_device_code_hint),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/** Menu items of the app language dropdown; a null tag means "follow system". */
@Composable
internal fun ColumnScope.AppLanguageMenuItems(
    context: Context,
    onSelect: (String?) -> Unit,
    expanded: MutableState<Boolean>
) {
    // The label is resolved during composition. A null tag uses the follow-system string, and any
    // other tag is named in the current default locale.
    for (tag in supportedAppLanguages) {
        val label = if (tag == null) {
            context.getString(R.string.settings_follow_system)
        } else {
            LocaleNames.displayName(tag, Locale.getDefault())
        }
        // onSelect receives the tag itself, so choosing the follow-system entry passes null.
        DropdownMenuItem(
            text = { Text(label) },
            onClick = {
                onSelect(tag)
                expanded.value = false
            }
        )
    }
}

@Composable
internal fun ColumnScope.SettingsOptionSection(
    uiState: State<SettingsUiState>,
    viewModel: SettingsViewModel,
    dialogVisible: MutableState<Boolean>
) {
    // Reading uiState.value here makes this section recompose whenever the settings state changes.
    // Toggling the switch goes straight to the view model.
    OptionSwitchRow(
        uiState.value.isOptionEnabled,
        { viewModel.setOptionEnabled(it) },
        uiState.value.optionLevel
    )
    // The whole surface is clickable, and a click only sets dialogVisible. Showing the dialog is
    // left to whoever observes that flag.
    Surface(
        onClick = { dialogVisible.value = true },
        color = MaterialTheme.colorScheme.surfaceVariant
    ) {
        Text(
            text = stringResource(R.string.settings_more_options),
            modifier = Modifier.padding(16.dp)
        )
    }
}
