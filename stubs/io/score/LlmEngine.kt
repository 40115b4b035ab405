// Stand-in for io.score.LlmEngine, the app's own native LLM binding (not here). It opens the model file
// it is given (and fails when it doesn't exist). complete() answers with the beginning of the user text:
// its first maxTokens tokens, a token being a run of non-space characters or a single CJK character,
// with the text's own spacing kept and the ends trimmed. The system text is not used.
package io.score

import java.io.File
import java.io.FileNotFoundException

class LlmEngine(modelPath: String, numThreads: Int) {
    private var open = true

    init {
        if (!File(modelPath).isFile) throw FileNotFoundException("$modelPath does not exist")
    }

    fun complete(system: String, user: String, maxTokens: Int): String {
        check(open) { "engine closed" }
        var tokens = 0
        var end = 0
        var i = 0
        while (i < user.length && tokens < maxTokens) {
            val c = user[i]
            when {
                c.isWhitespace() -> i++
                isCjk(c) -> { i++; tokens++; end = i }
                else -> {
                    while (i < user.length && !user[i].isWhitespace() && !isCjk(user[i])) i++
                    tokens++
                    end = i
                }
            }
        }
        return user.substring(0, end).trim()
    }

    private fun isCjk(c: Char): Boolean {
        val block = Character.UnicodeBlock.of(c)
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
            block == Character.UnicodeBlock.HIRAGANA || block == Character.UnicodeBlock.KATAKANA ||
            block == Character.UnicodeBlock.HANGUL_SYLLABLES ||
            block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
    }

    fun close() {
        open = false
    }
}
