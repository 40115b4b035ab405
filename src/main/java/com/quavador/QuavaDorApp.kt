/*
 * Top level of the app's UI: the state of a ModelDownloadViewModel decides whether the download
 * gate or the main content is shown. QuavaDorApp collects that state and runs an effect keyed on
 * each value, which hands onModelPlaced to OnReadyEffect. It switches to QuavaDorAppContent for
 * the ready, limited-mode and placement-verified states, and every other state shows ModelGate.
 * ModelGate reads the same view model's state, selected source and variant, and sends each user
 * choice back to it: select a source, download with failover, pick a file, retry, or go on in
 * limited mode. Those calls change the state, which brings composition back to the branch above.
 */
package com.quavador

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.inference.ConsentStore
import app.inference.LicenseState
import app.modeldownload.DownloadFailed
import app.modeldownload.DownloadProgress
import app.modeldownload.DownloadSource
import app.modeldownload.IdleState
import app.modeldownload.LimitedModeState
import app.modeldownload.PlacementVerifiedState
import app.modeldownload.ReadyState
import com.quavador.core.ui.ModelDownloadViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The app under MainActivity's theme and surface: the MT-model gate until the model is ready (or
 * the user chose limited mode), then the main screen. The six callbacks are MainActionHandler 0-5:
 * [onModelPlaced] and [onRefreshMtEngine] refresh the MT engine (the first once a picked model
 * file is verified); [onOpenNotifSettings] serves the home screen's guide and settings alike.
 * [notificationsBlocked] is MainActivity.notificationsBlockedState: notification translation is on but
 * the app's notifications are blocked.
 */
@Composable
fun QuavaDorApp(
    thermalMonitor: ConsentStore,
    featureGates: LicenseState,
    floatingBallEnabled: Boolean,
    notificationsBlocked: Boolean,
    modelDownloadViewModel: ModelDownloadViewModel?,
    onModelPlaced: () -> Unit,
    onRefreshMtEngine: () -> Unit,
    onToggleFloatingBall: () -> Unit,
    onToggleNotifTranslate: () -> Unit,
    onDisableNotifTranslate: () -> Unit,
    onOpenNotifSettings: () -> Unit,
) {
    // A view model passed in is used as given. Only when it is null is one obtained from Hilt,
    // scoped to the nearest ViewModelStoreOwner.
    val viewModel = modelDownloadViewModel ?: hiltViewModel<ModelDownloadViewModel>()
    // Kept as a State object instead of a delegated value, so the same object can be handed to
    // OnReadyEffect, which reads the current value through it.
    val state = viewModel.state.collectAsState()
    // A picked file that passed the size check is loaded into the engine at once.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(state.value, block = OnReadyEffect(onModelPlaced, state, null) as suspend CoroutineScope.() -> Unit)
    // Evaluated again on every new state value. Downloading, failed, idle and any other state keep
    // the gate on screen.
    when (state.value) {
        ReadyState, LimitedModeState, PlacementVerifiedState -> {
            // Collected only while the main content is shown, and passed on as State rather than
            // as a plain value.
            val thermal = thermalMonitor.thermalLevel.collectAsState()
            // Both notification-settings parameters get the same callback, and dismissing the
            // notification guide turns notification translation off. isEngBuild is taken from the
            // license state's enabled flag.
            QuavaDorAppContent(
                isEngBuild = featureGates.enabled,
                floatingBallEnabled = floatingBallEnabled,
                notificationsBlocked = notificationsBlocked,
                onToggleFloatingBall = onToggleFloatingBall,
                onToggleNotifTranslate = onToggleNotifTranslate,
                onNotificationSettings = onOpenNotifSettings,
                onOpenNotifSettings = onOpenNotifSettings,
                onDismissNotifGuide = onDisableNotifTranslate,
                thermalLevel = thermal,
            )
        }
        else -> ModelGate(viewModel)
    }
}

/**
 * First-run gate: download the MT model (source failover from the chosen source), pick the file,
 * or go on in limited mode. Shows the download progress and a failure with a retry.
 */
@Composable
private fun ModelGate(viewModel: ModelDownloadViewModel) {
    // Delegated reads: a change of state, source or variant recomposes the gate.
    val state by viewModel.state.collectAsState()
    val source by viewModel.selectedSource.collectAsState()
    val variant by viewModel.selectedVariant.collectAsState()
    // Opens the system document picker. A cancelled pick yields null and is ignored.
    val pickFile = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) viewModel.onManualFileSelected(uri)
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.model_gate_title), style = MaterialTheme.typography.headlineSmall)
        // The body text is formatted with the selected variant's size in MB.
        Text(stringResource(R.string.model_gate_body, variant.sizeMb), style = MaterialTheme.typography.bodyMedium)
        when (val s = state) {
            is DownloadProgress -> {
                // Progress is a percentage, and the bar takes a fraction from 0 to 1, so 45
                // becomes 0.45.
                LinearProgressIndicator(progress = { s.progress / 100f }, modifier = Modifier.fillMaxWidth())
                // Copying and downloading share the bar; only the downloading text names the
                // source.
                Text(
                    if (s.isCopying) stringResource(R.string.model_gate_copying, s.progress)
                    else stringResource(R.string.model_gate_downloading, s.sourceName, s.progress),
                )
            }
            is DownloadFailed -> {
                // The failure reason is shown as given. Retry hands control back to the view
                // model.
                Text(s.reason, color = MaterialTheme.colorScheme.error)
                Button(onClick = { viewModel.retryDownload() }) { Text(stringResource(R.string.model_gate_retry)) }
            }
            IdleState -> {
                Text(stringResource(R.string.model_gate_source), style = MaterialTheme.typography.labelLarge)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One chip per download source, with the currently selected source marked.
                    DownloadSource.entries.forEach { option ->
                        FilterChip(
                            selected = option == source,
                            onClick = { viewModel.selectSource(option) },
                            label = { Text(option.displayName) },
                        )
                    }
                }
                // Starts from the selected source; moving on to other sources is left to the view
                // model.
                Button(onClick = { viewModel.startDownloadWithFailover() }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.model_gate_download))
                }
                // Every MIME type is offered; checking the picked file is left to the view model.
                OutlinedButton(onClick = { pickFile.launch(arrayOf("*/*")) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.model_gate_pick_file))
                }
            }
            else -> {}
        }
        // Sits outside the state switch, so limited mode is offered during progress and failure
        // too.
        TextButton(onClick = { viewModel.chooseLaterLimitedMode() }) { Text(stringResource(R.string.model_gate_limited)) }
    }
}
