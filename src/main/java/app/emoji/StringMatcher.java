/*
 * Stops at the first range whose text equals the stored string and marks the rasterizer state as
 * excluded; every other range lets matching continue.
 */
package app.emoji;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

import android.text.TextUtils;

public final class StringMatcher implements TextMatcher {
    public final int kind;
    public final String text;

    public StringMatcher(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    public boolean matches(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer matcherState) {
        CharSequence matchedCharSequence = charSequence.subSequence(start, end);
        // TextUtils.equals compares characters, so a non-String CharSequence with the same text
        // still matches.
        if (TextUtils.equals(matchedCharSequence, this.text)) {
            matcherState.setExclusion(true);
            return false;
        }
        return true;
    }

    public final Object result() {
        return this;
    }

    public String toString() {
        // Only kind 1 prints the text in angle brackets; all other kinds use the Object default.
        switch (kind) {
            case 1:
                return new StringBuilder("<").append(this.text).append('>').toString();
            default:
                return super.toString();
        }
    }
}
