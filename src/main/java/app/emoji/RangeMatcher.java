/*
 * Captures the range that contains a fixed offset and stops there; otherwise it keeps going only
 * while ranges end at or before that offset.
 */
package app.emoji;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

public final class RangeMatcher implements TextMatcher {
    public final int offset;

    public int matchStart = -1;
    public int matchEnd = -1;

    public RangeMatcher(int i) {
        this.offset = i;
    }

    public boolean matches(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer matcherState) {
        int i = this.offset;
        // With offset 5, range 3 to 7 is captured and returns false, 1 to 4 returns true, and 6 to
        // 9 returns false without capturing.
        if (start <= i && i < end) {
            matchStart = start;
            matchEnd = end;
            return false;
        }
        return end <= i;
    }

    public final Object result() {
        return this;
    }
}
