/*
 * Packs three composable slot bodies into one Function3, so that a single class can be passed
 * wherever Compose expects a three-argument lambda: a full-width button in the error color, the
 * license screen body, and a font-scale segmented row. invoke branches on caseIndex, casts owner
 * and state to the types that branch needs, builds the composable lambda and forwards p0, p1 and
 * p2 to it. It then returns Unit. A mismatched caseIndex, owner and state is not caught when the
 * object is built; a wrong class cast only fails when invoke runs.
 */
package app.memo

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.captioning.ui.SettingsActionLambda
import app.compose.lambdas.StringTextContent
import app.counter.LicenseInputAction
import app.dialogue.ViewModelActionAdapter
import app.dialogue.ViewModelStringAdapter
import app.modeldownload.ComposeLambdaDispatcher
import app.settings.DeviceCodeCard
import app.settings.FontScale
import app.settings.LicenseFieldStyles
import app.settings.LicenseLoadState
import app.settings.LicenseStatusCard
import app.settings.LicenseUiState
import com.quavador.R
import com.quavador.core.common.LicenseResult
import com.quavador.feature.settings.LicenseViewModel

/**
 * Holds the bodies of several lambdas; [caseIndex] selects the body that [invoke] runs, with [owner] and [state]
 * as the values that body captured. Composable bodies are written as composable lambdas and invoked with the
 * composer and change flags passed in.
 */
public class SwitchableComposable(public val caseIndex: Int, public val owner: Any?, public val state: Any?) : Function3<Any?, Any?, Any?, Any?>
{
    /**
     * Only 0 and 1 are matched explicitly; any other caseIndex falls to the font-scale branch,
     * which requires owner to be a FontScale.
     */
    public override fun invoke(p0: Any?, p1: Any?, p2: Any?):Any? = when(caseIndex)
    {
        // Here owner is the click handler, and state is the MemoUiState that the button's label
        // content is built from.
        0 -> {
            val content: @Composable AnimatedVisibilityScope.() -> Unit = {
                Spacer(Modifier.height(8.dp))
                Button(onClick = (owner as Function0<Unit>),colors = (ButtonDefaults.buttonColors(containerColor = (MaterialTheme.colorScheme.error))),modifier = (Modifier.fillMaxWidth()),content = (MemoStateContent((state as MemoUiState), 2) as (@Composable RowScope.() -> Unit)))
            }
            (content as Function3<Any?, Any?, Any?, Any?>).invoke(p0, p1, p2)
            // The inner lambda's result is discarded so that every branch yields Unit.
            Unit
        }
        1 -> {
            // The state is read through value inside the composable, so Compose tracks each read
            // and recomposes the body when the license state changes.
            val licenseState = state as State<LicenseUiState>
            val viewModel = owner as LicenseViewModel
            // The inner padding is applied after verticalScroll, so both it and the fixed 24/16 dp
            // padding scroll with the content rather than staying fixed.
            val content: @Composable (PaddingValues) -> Unit = { innerPadding ->
                Column(modifier = (Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(innerPadding).padding(horizontal = (24.dp), vertical = (16.dp))),verticalArrangement = (Arrangement.spacedBy((20.dp))),horizontalAlignment = (Alignment.Start)) {
                    LicenseStatusCard(licenseState = (licenseState.value.currentResult))
                    // A blank or whitespace-only device code hides the card entirely.
                    if (!licenseState.value.deviceCode.isBlank())
                    {
                        DeviceCodeCard(deviceCode = (licenseState.value.deviceCode))
                    }
                    HorizontalDivider()
                    val isValid = licenseState.value.currentResult is LicenseResult.Valid
                    if (!isValid)
                    {
                        Text(text = (stringResource(R.string.license_activate_heading)),style = (MaterialTheme.typography.titleMedium))
                        // remember(viewModel) keeps the same handler objects across recompositions
                        // until the view model changes. The field is flagged as an error only in
                        // the ERROR state, and the supporting text appears only when errorMessage
                        // is non-null.
                        OutlinedTextField(value = (licenseState.value.tokenInput),onValueChange = (remember(viewModel) { ViewModelStringAdapter(1, viewModel, LicenseViewModel::class.java, "onTokenInputChanged", "onTokenInputChanged(Ljava/lang/String;)V", 0, 18) }),modifier = (Modifier.fillMaxWidth()),label = (LicenseFieldStyles.tokenLabel),placeholder = (LicenseFieldStyles.tokenPlaceholder),keyboardOptions = (KeyboardOptions(keyboardType = (KeyboardType.Ascii), imeAction = (ImeAction.Done))),keyboardActions = (KeyboardActions(onDone = (remember(viewModel) { LicenseInputAction(viewModel,5) }))),isError = (licenseState.value.activationStatus == LicenseLoadState.ERROR),supportingText = (licenseState.value.errorMessage?.let { message -> StringTextContent(message, 7) as (@Composable () -> Unit) }),singleLine = (true))
                        // Activation is enabled only for a non-blank token while no request is
                        // LOADING. For example, a token of "  " keeps it disabled, and repeated
                        // taps during loading are ignored.
                        Button(onClick = (remember(viewModel) { ViewModelActionAdapter(0, viewModel, LicenseViewModel::class.java, "onActivate", "onActivate()V", 0, 15) }),modifier = (Modifier.fillMaxWidth()),enabled = (!licenseState.value.tokenInput.isBlank() && (licenseState.value.activationStatus != LicenseLoadState.LOADING)),content = (ComposeSlotLambda((licenseState), (1)) as (@Composable RowScope.() -> Unit)))
                        Text(text = (stringResource(R.string.license_purchase_note)),style = (MaterialTheme.typography.bodySmall),color = (MaterialTheme.colorScheme.onSurfaceVariant))
                    }
                    if (licenseState.value.currentResult is LicenseResult.Valid)
                    {
                        // This reset button is tinted with the error color and is shown only for a
                        // valid license.
                        OutlinedButton(onClick = (remember(viewModel) { ViewModelActionAdapter(0, viewModel, LicenseViewModel::class.java, "onClearLicense", "onClearLicense()V", 0, 16) }),modifier = (Modifier.fillMaxWidth()),colors = (ButtonDefaults.outlinedButtonColors(contentColor = (MaterialTheme.colorScheme.error))),content = (LicenseFieldStyles.clearLicenseContent))
                        Text(text = (stringResource(R.string.license_reset_note)),style = (MaterialTheme.typography.bodySmall),color = (MaterialTheme.colorScheme.onSurfaceVariant))
                    }
                }
            }
            (content as Function3<Any?, Any?, Any?, Any?>).invoke(p0, p1, p2)
            Unit
        }
        else -> {
            // Here owner is the currently selected scale, and state is the callback that receives
            // the tapped option.
            val fontScale = owner as FontScale
            val function0 = state as Function1<FontScale,Unit>
            val content: @Composable SingleChoiceSegmentedButtonRowScope.() -> Unit = {
                FontScale.entries.forEachIndexed { index, option ->
                    SegmentedButton(selected = (fontScale == option),onClick = (remember(function0, option) { SettingsActionLambda(11, function0, option) }),shape = (SegmentedButtonDefaults.itemShape(index, (FontScale.entries.size))),label = (ComposeLambdaDispatcher(option,7) as (@Composable () -> Unit)))}
            }
            (content as Function3<Any?, Any?, Any?, Any?>).invoke(p0, p1, p2)
            Unit
        }
    }
}
