/*
 * Shows the control that starts a model bundle import and, once a summary exists, a dialog
 * reporting the result. ImportResultSection passes the same ImportSummary twice to
 * ImportRowLambda: kind 0 fills the dialog title and kind 1 fills its body. The dialog stays up
 * for as long as importResult is non-null. Both the close button and an outside dismissal only
 * call onDismiss, so the caller must clear the summary for the dialog to go away.
 */
package components

import app.bundle.ImportSummary
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quavador.R

// kind 0 renders the import result title, any other kind renders the result details
private class ImportRowLambda(val kind: Int, val state: ImportSummary) {
    /**
     * The operator invoke lets an instance be called like a composable lambda inside the dialog
     * slots.
     */
    @Composable
    operator fun invoke() {
        // Kind is not checked against a fixed set; any value other than 0 renders the details.
        when (kind) {
            0 -> {
                // The title uses the result wording only when installed is above zero; zero or a
                // negative count gives the none-found title.
                Text(
                    if (state.installed > 0) stringResource(R.string.settings_import_result_title)
                    else stringResource(R.string.settings_import_none_title)
                )
            }
            else -> {
                Column {
                    // The installed count fills the placeholder in the count string resource.
                    if (state.installed > 0) {
                        Text(stringResource(R.string.settings_import_result_count, state.installed))
                    } else {
                        Text(stringResource(R.string.settings_import_none_found))
                    }
                    // The skipped line appears only when skipped is positive, so a fully
                    // successful import shows no skip note.
                    if (state.skipped > 0) {
                        Text(
                            text = stringResource(R.string.settings_import_result_skipped, state.skipped),
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.padding(top = 4.dp),
                        )
                    }
                    // Each error string becomes its own line in the error colour, in list order;
                    // an empty list adds nothing.
                    state.errors.forEach { error ->
                        Text(
                            text = error,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.error,
                            modifier = Modifier.padding(top = 4.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Import inbox card of the settings screen: a button that picks a model bundle (zip or tar) while
 * no scan runs, a note when files wait in the inbox, and the result of the last import as a dialog
 * (title and details from [ImportRowLambda]) until it is dismissed.
 */
@Composable
fun ImportResultSection(
    hasPending: Boolean,
    isScanning: Boolean,
    importResult: ImportSummary?,
    onImport: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
        // The button is disabled during a scan, and its label switches to the scanning text so a
        // second import cannot start.
        androidx.compose.material3.OutlinedButton(onClick = onImport, enabled = !isScanning) {
            Text(stringResource(if (isScanning) R.string.settings_import_scanning else R.string.settings_import_pick_zip))
        }
        // The pending note is hidden during a scan even if files are waiting.
        if (hasPending && !isScanning) {
            Text(
                text = stringResource(R.string.settings_import_pending),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
    // The dialog sits outside the Column and depends only on importResult, so it can appear while
    // a scan is running.
    if (importResult != null) {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                androidx.compose.material3.TextButton(onClick = onDismiss) { Text(stringResource(R.string.settings_close)) }
            },
            title = { ImportRowLambda(0, importResult)() },
            text = { ImportRowLambda(1, importResult)() },
        )
    }
}
