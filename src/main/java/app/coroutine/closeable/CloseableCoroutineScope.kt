package app.coroutine.closeable

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import n3.B_2

class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() {
        // Passes the scope's own context with a null second argument.
        B_2.f(coroutineContext, null)
    }
}
