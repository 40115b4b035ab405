/*
 * Bundles two callbacks in one Function1, where selector decides how captured, enabled and the
 * argument are cast and used.
 */
package app.dialogue

import androidx.compose.foundation.lazy.LazyListScope
import app.draviren.ui.ItemKey
import app.ui2.DetectedBlockItem
import com.quavador.feature.dialogue.DialogueViewModel

/**
 * One function type serving two roles, chosen by selector: a language check or list content.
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

    override fun invoke(p0: Any?): Any? {
        when (this.selector) {
            0 -> {
                // True only when the model can speak the language and enabled is false.
                return (this.captured as DialogueViewModel).canSpeakLang(p0 as String) && !this.enabled
            }
            1 -> {
                // Emits one lazy item per list element, without keys, and forwards enabled to each
                // DetectedBlockItem.
                val list = this.captured as List<*>
                (p0 as LazyListScope).items(count = list.size, key = null, contentType = ItemKey(list, 6), itemContent = DetectedBlockItem(list, this.enabled))
                return Unit
            }
            else -> return Unit
        }
    }
}
