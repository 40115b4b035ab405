package app.dialogue

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SliderKt
import androidx.compose.material3.SliderState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.draviren.ui.ItemKey
import app.ui2.DetectedBlockItem
import com.quavador.feature.dialogue.DialogueViewModel

/**
 * One function type serving three roles, chosen by selector: a language check, list content, or
 * slider semantics.
 */
class DialogueListLambda : Function1<Any?, Any?> {
    val selector: Int
    val captured: Any
    val enabled: Boolean

    constructor(selector: Int, enabled: Boolean, captured: Any) {
        this.selector = selector
        this.captured = captured
        this.enabled = enabled
    }

    /**
     * Fixes selector 2, so invoke always takes the slider branch.
     */
    constructor(state: SliderState, enabled: Boolean) {
        this.selector = 2
        this.enabled = enabled
        this.captured = state
    }

    override fun invoke(p0: Any?): Any? {
        when (this.selector) {
            0 -> {
                // True only when the language can be spoken and enabled is false.
                return (this.captured as DialogueViewModel).canSpeakLang(p0 as String) && !this.enabled
            }
            1 -> {
                val list = this.captured as List<*>
                (p0 as LazyListScope).items(count = list.size, key = null, contentType = ItemKey(list, 6), itemContent = DetectedBlockItem(list, this.enabled))
                return Unit
            }
            else -> {
                return SliderKt.b(
                    this.enabled,
                    this.captured as SliderState,
                    p0 as SemanticsPropertyReceiver
                )
            }
        }
    }
}
