package app.translate.ui

import androidx.savedstate.serialization.serializers.SparseArraySerializer
import com.quavador.feature.translate.TranslateViewModel
import kotlinx.serialization.KSerializer

/**
 * Single-argument function whose behaviour is fixed at construction by index, so one class can
 * stand in for many different lambdas.
 */
class ReferenceDispatcher(private val index: Int) : (Any?) -> Any? {

    /**
     * Each branch casts p1 to the type it expects, and a wrong type or null throws. Any index
     * outside 0..4 returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> TranslateViewModel.parseListNumberFromMatch(p1 as MatchResult)

        1 -> TranslateViewModel.parseListNumber(p1 as MatchResult)

        // Indices 2 and 3 ignore p1 and always return Unit.
        2 -> Unit

        3 -> Unit

        4 -> SparseArraySerializer((p1 as List<*>).first() as KSerializer<Any?>)

        else -> Unit
    }
}
