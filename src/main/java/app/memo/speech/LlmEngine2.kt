package app.memo.speech

import kotlinx.coroutines.flow.StateFlow

/** The on-device LLM (app.llm.LlmManager) as memo and settings use it. */
interface LlmEngine2 {
    /** true while an engine is loaded. */
    val status: StateFlow<Boolean>

    fun isReady(): Boolean

    suspend fun generate(systemPrompt: String, userMessage: String, maxTokens: Int): Result<String>

    suspend fun init()

    fun unload()

    fun close()

    fun reset()
}
