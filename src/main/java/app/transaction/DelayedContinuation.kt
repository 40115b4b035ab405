/*
 * Keeps DelayedCollector.runTimed's suspended state, such as its collector, lambda, emission and
 * label, across resumptions and hands control back to runTimed when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.transaction

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class DelayedContinuation(
    val outer: DelayedCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    @JvmField
    var collector: Ref.ObjectRef<Any?>? = null

    @JvmField
    var collectorLambda: (() -> Any?)? = null

    @JvmField
    var emission: Long = 0L

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    /**
     * Stores the result and sets label's top bit before re-entering runTimed with itself as the
     * continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return outer.runTimed(0L, null, this)
    }
}
