package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.translate.ui.TranslateUiState
import app.ui2.DraviRenUiState
import app.ui2.ScanMode
import com.quavador.R

/**
 * Icon content read from a screen state: [kind] 4 the copy icon and 5 the speak icon (stop while
 * speaking) of the translate output card; other kinds the scan button (a spinner while processing,
 * else the camera or gallery icon).
 */
class ComposableContent(private val uiState: State<*>, private val kind: Int) : Function2<Any?, Any?, Any?> {
    constructor(uiState: State<DraviRenUiState>) : this(uiState, 0)

    /** A compiled composable lambda: takes the Composer and the change flags. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (content as Function2<Any?, Any?, Any?>).invoke(composer, changed)
        return Unit
    }

    /** Draws the content in the calling composable. */
    @Composable
    operator fun invoke() = content()

    private val content: @Composable () -> Unit = {
        when (kind) {
            4 -> Icon(Icons.Default.ContentCopy, stringResource(R.string.copy_content_description), Modifier.size(20.dp))
            5 -> {
                val state = uiState.value as TranslateUiState
                Icon(if (state.isSpeaking) Icons.Default.Stop else Icons.AutoMirrored.Filled.VolumeUp, null, Modifier.size(20.dp))
            }
            else -> {
                val state = uiState.value as DraviRenUiState
                if (state.isProcessing) {
                    CircularProgressIndicator(Modifier.size(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, strokeWidth = 2.dp)
                } else {
                    Icon(if (state.scanMode == ScanMode.CAMERA) Icons.Default.CameraAlt else Icons.Default.PhotoLibrary, null)
                }
            }
        }
    }
}
