package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.compose.lambdas.LangEntry
import com.quavador.feature.settings.SettingsViewModel

/**
 * The settings cases of app.captioning.ui.SettingsActionLambda: 4 downloads the LLM variant of
 * the state, 5 sets the ball language to the first entry, 6 closes the clear-all dialog and
 * clears all history.
 */
class SettingsActionLambda(private val kind: Int, private val target: Any?, private val state: Any?) : () -> Unit {
    override fun invoke() {
        val viewModel = target as SettingsViewModel
        when (kind) {
            4 -> viewModel.startLlmDownloadWithFailover(((state as State<*>).value as SettingsUiState).llmVariant)
            5 -> viewModel.setBallTargetLang(((state as List<*>).first() as LangEntry).code)
            else -> {
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Boolean>).value = false
                viewModel.clearAllHistory()
            }
        }
    }
}
