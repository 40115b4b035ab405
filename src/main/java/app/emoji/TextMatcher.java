package app.emoji;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

public interface TextMatcher {
    /**
     * Matches a portion of the CharSequence between {@code start} and {@code end}.
     *
     * @param charSequence The full text sequence.
     * @param start The starting index (inclusive).
     * @param end The ending index (exclusive).
     * @param matcherState The current state of the processing pipeline.
     * @return {@code false} once this matcher has captured the given range and processing
     * should stop, {@code true} to continue.
     */
    boolean matches(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer matcherState);

    /**
     * RangeMatcher and StringMatcher return themselves here, so callers read their match fields
     * directly.
     */
    Object result();
}
