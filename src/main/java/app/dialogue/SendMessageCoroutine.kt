package app.dialogue

import com.quavador.feature.dialogue.DialogueViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class SendMessageCoroutine(
    private val viewModel: DialogueViewModel,
    private val text: String,
    private val sourceLang: String,
    private val targetLang: String,
    private val target: Ref.ObjectRef<String?>,
    private val turnId: String,
) {
    /**
     * Each string from the engine replaces the translation of turn `turnId`. It is converted for
     * `targetLang` and also kept in `target`.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.mtEngine.supportedLanguages(text, sourceLang, targetLang)
            .collect(DialogueFlowCollector(target, targetLang, viewModel, turnId))
    }
}
