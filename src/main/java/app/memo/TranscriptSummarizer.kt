/*
 * Sends one transcript to the view model's LLM engine with a system prompt that fixes the answer's
 * section layout and its language, and returns the generated text.
 */
package app.memo

import com.quavador.feature.memo.MemoViewModel

internal class TranscriptSummarizer(
    private val viewModel: MemoViewModel,
    private val language: String,
    private val transcript: String
) {

    private fun buildSystemPrompt(): String {
        // Tries the exact code, then its lowercase form, so "EN" tries "EN" and then "en";
        // unmatched codes fall back to Simplified Chinese.
        val langName = MemoViewModel.LANG_NAMES[language]
            ?: MemoViewModel.LANG_NAMES[language.lowercase()]
            ?: "简体中文"

        // For short or meaningless input the model is told to answer insufficient_content, so
        // callers may get that text rather than null.
        return """你是专业的会议分析师，请根据以下转写文本准确且简洁地进行摘要。

规则：
- 仅基于所提供的转写内容进行分析。
- 如果转写内容过短或无意义，请只回复：insufficient_content
- 不得编造文本中未提及的细节、姓名或决策。
- 只输出纯文本，不使用 JSON 或 Markdown 代码块。

严格按照以下格式输出：

## Summary
<2-3 句话，描述本次录音讨论了什么>

## Key Points
- <要点>
- <要点>

## Decisions
- <做出的决策，若无则写 "None">

## Action Items
- <待办事项>（<负责人（如有提及）>）
- 请用${langName}输出你的完整回答。"""
    }

    /**
     * Returns null when generation fails, and output is capped at 1024 tokens.
     */
    suspend fun summarize(): String? {

        return viewModel.llmEngine.generate(
            systemPrompt = buildSystemPrompt(),
            userMessage = "[Transcript]\n$transcript",
            maxTokens = 1024
        ).getOrNull()
    }


}
