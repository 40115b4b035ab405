package app.settings

import android.text.format.Formatter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bundle.ActivationStatus
import app.modeldownload.DownloadSource
import com.quavador.R

/** Title, status line and a row of actions: the layout of every model card. */
@Composable
internal fun ModelCard(title: String, status: String, actions: @Composable () -> Unit, extra: @Composable () -> Unit = {}) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(title, style = MaterialTheme.typography.titleSmall)
        Text(status, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        extra()
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { actions() }
    }
}

@Composable
internal fun ErrorLine(message: String, onDismiss: () -> Unit) {
    Text(message, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
    TextButton(onClick = onDismiss) { Text(stringResource(R.string.settings_llm_error_dismiss)) }
}

/**
 * MT model card: file and engine status, import, reload ("retry native"), delete with a confirm
 * dialog (shown while [mtModel].showDeleteConfirm), download/cancel of the MT kind.
 */
@Composable
fun EngineSectionContent(
    mtModel: ModelEntry,
    onDelete: () -> Unit,
    onImport: () -> Unit,
    onDownload: () -> Unit,
    onCancel: () -> Unit,
    modelState: Any?,
    isImporting: Boolean,
    importError: String?,
    onClearError: () -> Unit,
    onReload: () -> Unit,
    onConfirmDelete: () -> Unit = {},
    onCancelDelete: () -> Unit = {},
) {
    val context = LocalContext.current
    val status = when {
        isImporting -> stringResource(R.string.settings_asr_importing)
        mtModel.isReady -> stringResource(R.string.settings_mt_ready) + " · " + Formatter.formatShortFileSize(context, mtModel.fileSizeBytes)
        mtModel.path != null -> stringResource(R.string.settings_mt_not_ready) + " · " + Formatter.formatShortFileSize(context, mtModel.fileSizeBytes)
        modelState == ActivationStatus.Starting -> stringResource(R.string.settings_download_starting)
        modelState is ActivationStatus.Downloading -> stringResource(R.string.settings_kind_downloading, modelState.percent)
        modelState is ActivationStatus.Failed -> modelState.message
        else -> stringResource(R.string.settings_mt_missing)
    }
    ModelCard(
        title = stringResource(R.string.settings_mt_title),
        status = status,
        extra = {
            mtModel.debugLine?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
            importError?.let { ErrorLine(it, onClearError) }
        },
        actions = {
            OutlinedButton(onClick = onImport, enabled = !isImporting) { Text(stringResource(R.string.settings_import)) }
            if (mtModel.path != null) {
                OutlinedButton(onClick = onReload) { Text(stringResource(R.string.settings_mt_retry_native)) }
                OutlinedButton(onClick = onDelete) { Text(stringResource(R.string.settings_delete)) }
            } else if (modelState == ActivationStatus.Starting || modelState is ActivationStatus.Downloading) {
                OutlinedButton(onClick = onCancel) { Text(stringResource(R.string.settings_cancel)) }
            } else {
                OutlinedButton(onClick = onDownload) { Text(stringResource(R.string.settings_download)) }
            }
        },
    )
    if (mtModel.showDeleteConfirm) {
        AlertDialog(
            onDismissRequest = onCancelDelete,
            title = { Text(stringResource(R.string.settings_mt_delete_title)) },
            text = { Text(stringResource(R.string.settings_mt_delete_msg)) },
            confirmButton = { TextButton(onClick = onConfirmDelete) { Text(stringResource(R.string.settings_delete)) } },
            dismissButton = { TextButton(onClick = onCancelDelete) { Text(stringResource(R.string.settings_delete_cancel)) } },
        )
    }
}

/**
 * LLM card: variant and download source, download with failover (progress, cancel, dismiss of
 * the result), import of a .gguf or zip, removal of the model.
 */
@Composable
fun LlmSectionContent(
    llmModel: ModelEntry,
    llmVariant: LlmVariant,
    onSelectVariant: (LlmVariant) -> Unit,
    isImporting: Boolean,
    importError: String?,
    downloadStatus: DownloadStatus,
    downloadSource: DownloadSource,
    onSelectSource: (DownloadSource) -> Unit,
    onDownload: () -> Unit,
    onCancel: () -> Unit,
    onDismissStatus: () -> Unit,
    onImport: () -> Unit,
    onClear: () -> Unit,
    onClearImportError: () -> Unit,
) {
    val context = LocalContext.current
    val status = when {
        isImporting -> stringResource(R.string.settings_asr_importing)
        downloadStatus is Downloading -> stringResource(R.string.settings_llm_downloading, downloadStatus.progress, downloadStatus.sourceLabel)
        llmModel.isReady -> stringResource(R.string.settings_llm_ready) + " · " + Formatter.formatShortFileSize(context, llmModel.fileSizeBytes)
        else -> stringResource(R.string.settings_llm_missing)
    }
    ModelCard(
        title = stringResource(R.string.settings_llm_title),
        status = status,
        extra = {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                LlmVariant.entries.forEach { v ->
                    FilterChip(selected = v == llmVariant, onClick = { onSelectVariant(v) }, label = { Text(v.displayName) })
                }
            }
            Text(stringResource(R.string.settings_llm_source), style = MaterialTheme.typography.labelSmall)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                DownloadSource.entries.forEach { s ->
                    FilterChip(selected = s == downloadSource, onClick = { onSelectSource(s) }, label = { Text(s.displayName) })
                }
            }
            if (downloadStatus is Downloading) {
                LinearProgressIndicator(progress = { downloadStatus.progress / 100f }, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp))
            }
            if (downloadStatus is Failed) ErrorLine(downloadStatus.reason, onDismissStatus)
            importError?.let { ErrorLine(it, onClearImportError) }
        },
        actions = {
            if (downloadStatus is Downloading) {
                OutlinedButton(onClick = onCancel) { Text(stringResource(R.string.settings_llm_download_cancel)) }
            } else if (!llmModel.isReady) {
                OutlinedButton(onClick = onDownload) { Text(stringResource(R.string.settings_llm_download)) }
            }
            OutlinedButton(onClick = onImport, enabled = !isImporting) { Text(stringResource(R.string.settings_llm_import)) }
            if (llmModel.path != null) {
                OutlinedButton(onClick = onClear) { Text(stringResource(R.string.settings_llm_clear)) }
            }
        },
    )
}

/** CAM++ speaker model card: download with progress, cancel, delete. */
@Composable
fun CamplusSectionContent(
    status: DownloadStatus,
    onDownload: () -> Unit,
    onCancel: () -> Unit,
    onDelete: () -> Unit,
) {
    val line = when (status) {
        is Downloading -> stringResource(R.string.settings_llm_downloading, status.progress, status.sourceLabel)
        DownloadStatus.Ready -> stringResource(R.string.settings_camplus_ready)
        is Failed -> status.reason
        else -> stringResource(R.string.settings_camplus_missing)
    }
    ModelCard(
        title = stringResource(R.string.settings_camplus_title),
        status = line,
        extra = {
            if (status is Downloading) {
                LinearProgressIndicator(progress = { status.progress / 100f }, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp))
            }
        },
        actions = {
            when (status) {
                is Downloading -> OutlinedButton(onClick = onCancel) { Text(stringResource(R.string.settings_cancel)) }
                DownloadStatus.Ready -> OutlinedButton(onClick = onDelete) { Text(stringResource(R.string.settings_delete)) }
                else -> OutlinedButton(onClick = onDownload) { Text(stringResource(R.string.settings_camplus_download)) }
            }
        },
    )
}
