package app.dialogue

import app.llm.MtEngineImpl
import com.quavador.feature.dialogue.DialogueViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class SendMessageCoroutine(
    private val viewModel: DialogueViewModel,
    private val dialogueId: String,
    private val prompt: String,
    private val locale: String,
    private val target: Ref.ObjectRef<String?>,
    private val label: String,
) {
    /**
     * Each string from the engine replaces the translation of turn `label`. It is converted for
     * `locale` and also kept in `target`.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        (viewModel.mtEngine as MtEngineImpl).supportedLanguages(dialogueId, prompt, locale)
            .collect(DialogueFlowCollector(target, locale, viewModel, label))
    }
}
