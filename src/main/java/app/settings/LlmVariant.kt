package app.settings

/** Summary LLM builds offered for download; every variant is stored as models/qwen.gguf. */
enum class LlmVariant(val fileName: String, val displayName: String) {
    QWEN3_0_6B_Q4("Qwen3-0.6B-Q4_K_M.gguf", "Qwen3 0.6B (Q4_K_M)"),
}
