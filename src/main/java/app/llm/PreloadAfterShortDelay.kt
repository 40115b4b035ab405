/*
 * Waits 450 ms, then loads only if a model exists and no engine is loaded.
 */
package app.llm

import kotlinx.coroutines.delay

internal suspend fun LlmManager.preloadAfterShortDelay() {
    delay(450)
    if (hasModelFile() && engine == null) loadLlm()
}
