/*
 * Runs loadEngine, which closes any loaded engine and loads it again.
 */
package app.llm

internal suspend fun MtEngineImpl.checkModelLoaded() {
    loadEngine()
}
