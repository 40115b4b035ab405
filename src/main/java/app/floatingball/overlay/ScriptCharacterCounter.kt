package app.floatingball.overlay

import java.util.function.IntConsumer
import kotlin.jvm.internal.Ref

/** Counts code points per script into the given counters. */
class ScriptCharacterCounter(
    val cjkCnt: Ref.IntRef,
    val jpCnt: Ref.IntRef,
    val koCnt: Ref.IntRef,
    val arCnt: Ref.IntRef,
    val cyCnt: Ref.IntRef,
    val laCnt: Ref.IntRef
) : IntConsumer {
    /**
     * cp is a code point, so Extension B characters arrive as single values, not surrogate pairs.
     */
    override fun accept(cp: Int) {
        // Each code point counts toward the first matching range only; unlisted ones, such as
        // digits, count nowhere. 0x41..0x7A also spans the six symbols between Z and a.
        when {
            // CJK Unified Ideographs, Extension A and Extension B
            cp in 0x4E00..0x9FFF || cp in 0x3400..0x4DBF || cp in 0x20000..0x2A6DF -> cjkCnt.element++
            // Japanese: Hiragana (3040–309F), Katakana (30A0–30FF)
            cp in 0x3040..0x30FF -> jpCnt.element++
            // Korean: Hangul Syllables (AC00–D7AF)
            cp in 0xAC00..0xD7AF -> koCnt.element++
            // Arabic (U+0600–U+06FF)
            cp in 0x0600..0x06FF -> arCnt.element++
            // Cyrillic (U+0400–U+04FF)
            cp in 0x0400..0x04FF -> cyCnt.element++
            // Latin Basic (U+0041–U+007A) and Extended (U+00C0–U+024F)
            cp in 0x0041..0x007A || cp in 0x00C0..0x024F -> laCnt.element++
        }
    }
}
