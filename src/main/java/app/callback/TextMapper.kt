/*
 * Wraps the captured text as a one-argument callback: kind 0 queries a memo with it, and any other
 * kind merges it with the input string.
 */
package app.callback

import com.quavador.core.data.memo.MemoDao_Impl
import util.TextJoiner

/**
 * Single-argument callback over the captured [text]; [kind] selects the behaviour.
 */
class TextMapper(
    val text: String,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> MemoDao_Impl.queryMemoById(text, p1 as a1.a_2)
        else -> {
            var current = p1 as String
            if (current.isBlank()) {
                // For blank input, "" against "ab" gives "ab", while "   " against "a" keeps "
                // ".
                if (current.length < text.length) text else current
            } else {
                TextJoiner.join(text, current)
            }
        }
    }
}
