/*
 * Collects the controller's event flow, handing each event to CaptionFlowCollector2 together with
 * a mutable holder that starts as an empty list.
 */
package app.captioning.ui

import com.quavador.feature.captioning.ui.CaptionViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

public class CaptionFlowCollector(private val model: CaptionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val last = Ref.ObjectRef<Any>()
        last.element = emptyList<Any>()
        model.controller.events.collect(CaptionFlowCollector2(1, model, last))
    }
}
