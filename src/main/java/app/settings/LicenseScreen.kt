/*
 * Renders the license settings screen from LicenseViewModel's uiState: a status card chosen by the
 * current LicenseResult, a card showing the device code with a copy action, and a token field with
 * an activate button. Text edits and the activate tap go back to the view model, and the screen
 * redraws only from the state it emits, so nothing here holds the token or result itself. Error
 * keys in that state become localized text through localizeErrorMessage, which LicenseText also
 * uses.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.hilt.navigation.compose.hiltViewModel
import com.quavador.R
import com.quavador.core.common.LicenseResult
import com.quavador.feature.settings.LicenseViewModel

/**
 * Takes the view model from Hilt by default, though a caller may pass one in, and onBack is only
 * forwarded to the top bar.
 */
@Composable
fun LicenseScreen(
    onBack: () -> Unit,
    viewModel: LicenseViewModel = hiltViewModel(),
) {
    // Each new uiState emission recomposes the screen, so every card below reads the same
    // snapshot.
    val uiState by viewModel.uiState.collectAsState()

    Scaffold(
        topBar = {
            PsDialogBar(
                title = stringResource(R.string.license_title),
                onBack = onBack,
            )
        },
    ) { padding ->
        LazyColumn(
            contentPadding = padding.plus(
                PaddingValues(
                    horizontal = PsSpacing.spacing4,
                    vertical = PsSpacing.spacing4,
                ),
            ),
            verticalArrangement = Arrangement.spacedBy(PsSpacing.spacing4),
        ) {
            // Current status
            item {
                // The card picks its icon, color and text from the result alone, and the default
                // state starts at Invalid.
                LicenseStatusCard(result = uiState.currentResult)
            }

            // Device code
            item {
                DeviceCodeCard(deviceCode = uiState.deviceCode)
            }

            // Token input
            item {
                Card(
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                ) {
                    Column(
                        modifier = Modifier.padding(PsSpacing.spacing4),
                        verticalArrangement = Arrangement.spacedBy(PsSpacing.spacing3),
                    ) {
                        // The field shows only what uiState.tokenInput holds, so typed text
                        // appears only after the view model writes it back, and the password
                        // transformation masks the characters on screen.
                        OutlinedTextField(
                            value = uiState.tokenInput,
                            onValueChange = viewModel::onTokenInputChanged, // route through VM
                            label = { Text(stringResource(R.string.license_token_label)) },
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Password,
                            ),
                            visualTransformation = PasswordVisualTransformation(),
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                        )

                        // Shown only while errorMessage is non-null, and the key is localized
                        // rather than printed.
                        uiState.errorMessage?.let { errorKey ->
                            Text(
                                text = localizeErrorMessage(errorKey),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.error,
                            )
                        }

                        // Disabled while the token is blank, so input of only spaces, such as "
                        // ", cannot be submitted.
                        PsButton(
                            text = stringResource(R.string.license_activate),
                            onClick = { viewModel.activateLicense() },
                            enabled = uiState.tokenInput.isNotBlank(),
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }

            // Extra trailing space after the last card, the sum of two spacing steps.
            item {
                Spacer(Modifier.height(PsSpacing.spacing6 + PsSpacing.spacing8))
            }
        }
    }
}

/**
 * Shows the current license result as an icon, tint, title and body inside a surface-variant card.
 */
@Composable
private fun LicenseStatusCard(result: LicenseResult) {
    // Destructuring binds by component order, not by name, so icon, color, title and body depend
    // on the order of MenuItemContent's components. For a Valid result with tier "pro", the title
    // gets "Pro", since only the first character is uppercased.
    val (icon, color, title, body) = when (result) {
        is LicenseResult.Valid -> MenuItemContent(
            icon = Icons.Default.CheckCircle,
            color = MaterialTheme.colorScheme.primary,
            title = stringResource(R.string.license_status_valid, result.tier.replaceFirstChar { it.uppercase() }),
            description = stringResource(R.string.license_status_valid_body),
        )

        // Expired uses the error color, while Invalid below uses the muted onSurfaceVariant color
        // with the inactive strings.
        LicenseResult.Expired -> MenuItemContent(
            icon = Icons.Default.Schedule,
            color = MaterialTheme.colorScheme.error,
            title = stringResource(R.string.license_status_expired),
            description = stringResource(R.string.license_status_expired_body),
        )

        LicenseResult.Invalid -> MenuItemContent(
            icon = Icons.Default.ErrorOutline,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            title = stringResource(R.string.license_status_inactive),
            description = stringResource(R.string.license_status_inactive_body),
        )
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
        ),
    ) {
        LicenseStatusCardContent(
            icon = icon,
            tint = color,
            title = title,
            subtitle = body,
        )
    }
}

/**
 * Shows the device code with a copy button and a two-second copied indicator.
 */
@Composable
private fun DeviceCodeCard(deviceCode: String) {
    val clipboardManager = LocalClipboardManager.current
    var copied by remember { mutableStateOf(false) }

    // Keyed on copied, the effect restarts only when the flag changes. A second tap while it is
    // already true does not restart the timer, so the indicator clears 2000 ms after the first
    // tap.
    LaunchedEffect(copied) {
        if (copied) {
            kotlinx.coroutines.delay(2000)
            copied = false
        }
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
        ),
    ) {
        // The copy handler writes the plain device code to the clipboard before setting the flag
        // that starts the timer.
        LicenseDeviceCodeContent(
            deviceCode = deviceCode,
            copied = copied,
            onCopy = {
                clipboardManager.setText(AnnotatedString(deviceCode))
                copied = true
            },
        )
    }
}

/**
 * Map English error codes from LicenseViewModel to localized strings.
 */
@Composable
private fun localizeErrorMessage(errorKey: String): String {
    // Any key other than the two known ones falls back to the invalid-license message, so the
    // error line never shows raw key text.
    return when (errorKey) {
        "license_expired" -> stringResource(R.string.license_error_expired)
        "license_invalid" -> stringResource(R.string.license_error_invalid)
        else -> stringResource(R.string.license_error_invalid)
    }
}

/** A licence error line: the error key from LicenseViewModel, localized. */
@Composable
fun LicenseText(text: String) {
    // Uses the same style and color as the inline error under the token field.
    Text(
        text = localizeErrorMessage(text),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.error,
    )
}
