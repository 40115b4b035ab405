/*
 * Waits 450 ms, then loads only when isReady holds and no engine is set.
 */
package app.llm

import kotlinx.coroutines.delay

internal suspend fun MtEngineImpl.reloadAfterShortDelay() {
    delay(450)
    if (isReady() && engine == null) {
        loadEngine()
    }
}
