/*
 * Builds the content block of a lazy list: the public constructor fixes caseIndex 0 and keeps the
 * items with the per-item arguments, and invoke, given the list scope, adds one lazy item per
 * element. The untyped fields are cast back to their constructor types only inside invoke.
 */
package app.dialogue

import androidx.compose.foundation.lazy.LazyListScope
import app.bundle.MappingFunction
import app.draviren.ui.EntityToggleAction
import app.draviren.ui.ItemKeyLambda

/**
 * caseIndex 0 fills a lazy list from a list of items.
 */
class LazyColumnContentLambda private constructor(
    val caseIndex: Int,
    val firstArg: Any?,
    val floatArg: Float,
    val secondArg: Any?,
    val function: Function1<Any?, Any?>,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val fifthArg: Any?,
) : Function1<Any?, Any?> {
    /**
     * Callers outside the class can only use this constructor, so their instances always have
     * caseIndex 0.
     */
    constructor(
        items: List<*>,
        floatArg: Float,
        secondArg: String,
        function: Function1<Any?, Any?>,
        thirdArg: Function1<Any?, Any?>,
        fourthArg: Function1<Any?, Any?>,
        fifthArg: Function1<Any?, Any?>
    ) : this(
        caseIndex = 0,
        firstArg = items,
        floatArg = floatArg,
        secondArg = secondArg,
        function = function,
        thirdArg = thirdArg,
        fourthArg = fourthArg,
        fifthArg = fifthArg
    )

    override fun invoke(input: Any?): Any? = when (caseIndex) {
        0 -> {
            val scope = input as LazyListScope
            val ownProps = this.firstArg as List<*>
            val indexedContent = MappingFunction(12)
            // By position these fill the count, key, content-type and item-content slots of
            // LazyListScope.items; all three lambdas get the same list.
            scope.items(
                ownProps.size,
                EntityToggleAction(2, ownProps, indexedContent),
                ItemKeyLambda(ownProps, 2),
                DialogueItemSlot(
                    ownProps,
                    floatArg,
                    secondArg as String,
                    function,
                    thirdArg as Function1<Any?, Any?>,
                    fourthArg as Function1<Any?, Any?>,
                    fifthArg as Function1<Any?, Any?>
                )
            )
            Unit
        }

        else -> Unit
    }
}
