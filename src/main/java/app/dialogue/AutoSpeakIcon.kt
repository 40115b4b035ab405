package app.dialogue

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavador.R

/**
 * Volume icon that follows $state.autoSpeak. Case 0 draws it at 22 dp and any other value draws it
 * at 20 dp. The two are otherwise identical.
 */
class AutoSpeakIcon(
    @JvmField val state: DialogueUiState,
    @JvmField val switching: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (switching) {
            0 -> {
                // Shows volume-up when autoSpeak is on and volume-off when it is off. The content
                // description is the same string either way. The state is the one captured at
                // construction.
                Icon(
                    if (state.autoSpeak) Icons.Filled.VolumeUp else Icons.Filled.VolumeOff,
                    stringResource(R.string.dialogue_auto_speak),
                    Modifier.size(22.dp),
                )
            }
            else -> {
                // The 20 dp size is the only difference from case 0.
                Icon(
                    if (state.autoSpeak) Icons.Filled.VolumeUp else Icons.Filled.VolumeOff,
                    stringResource(R.string.dialogue_auto_speak),
                    Modifier.size(20.dp),
                )
            }
        }
    }
}
