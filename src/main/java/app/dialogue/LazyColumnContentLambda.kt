package app.dialogue

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.g
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.bundle.MappingFunction
import app.draviren.ui.EntityToggleAction
import app.draviren.ui.ItemKeyLambda
import kotlin.jvm.internal.D_2

/**
 * One class holds two bodies, chosen by caseIndex: 0 fills a lazy list from a list of items, and
 * any other value runs one animation frame through g.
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
     * Case 0. The list goes into firstArg, and the three extra callbacks go into thirdArg to
     * fifthArg in the order given.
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

    /**
     * Case 1 reuses the shared fields. durationScale goes into floatArg, initialValue into
     * secondArg, block into function, and animation, vector and state into thirdArg to fifthArg.
     */
    constructor(
        scopeRef: D_2,
        initialValue: Any?,
        animation: Animation<*, *>,
        vector: AnimationVector,
        state: AnimationState<*, *>,
        durationScale: Float,
        block: Function1<Any?, Any?>
    ) : this(
        caseIndex = 1,
        firstArg = scopeRef,
        floatArg = durationScale,
        secondArg = initialValue,
        function = block,
        thirdArg = animation,
        fourthArg = vector,
        fifthArg = state
    )

    override fun invoke(input: Any?): Any? = when (caseIndex) {
        0 -> {
            val scope = input as LazyListScope
            val ownProps = this.firstArg as List<*>
            val indexedContent = MappingFunction(12)
            // The count is the list size. The next two arguments fill the key and content-type
            // slots of LazyListScope.items, and both read the same list by index.
            scope.items(
                ownProps.size,
                EntityToggleAction(2, ownProps, indexedContent),
                ItemKeyLambda(ownProps, 2),
                composableLambdaInstance(
                    802480018,
                    true,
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
            )
            Unit
        }

        else -> {
            // The input is only the frame time. Everything else comes back out of the fields set
            // by the second constructor.
            val frameTime = input as Long
            val property0 = this.firstArg as D_2
            val property2 = this.thirdArg as Animation<*, *>
            val property3 = this.fourthArg as AnimationVector
            val property4 = this.fifthArg as AnimationState<*, *>
            g(
                property0,
                secondArg,
                property2,
                property3,
                property4,
                floatArg,
                function,
                frameTime
            )
        }
    }
}
