/*
 * Runs source.compute() when invoked and stores its value in the shared reference.
 */
package app.transaction

import kotlin.jvm.internal.Ref

class ResultCaptureLambda(
    val result: Ref.ObjectRef<Any?>,
    val source: DelayedCollector
) {
    suspend operator fun invoke() {
        result.element = source.compute()
    }
}
