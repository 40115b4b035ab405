package app.emoji;

import androidx.emoji2.text.EmojiSpan;

import android.os.Build;
import android.text.Editable;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.TextWatcher;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A delegate class that wraps a {@link TextWatcher} / {@link SpanWatcher} and skips span
 * callbacks for {@link EmojiSpan} while blocked.
 */
public final class SpanWatcherDelegate implements TextWatcher, SpanWatcher {

    public final Object delegate; // TextWatcher or SpanWatcher.
    /**
     * Span callbacks for EmojiSpan are dropped while this is above zero; other spans and all
     * text callbacks always pass through.
     */
    public final AtomicInteger blockDepth = new AtomicInteger(0);

    /**
     * The delegate must implement TextWatcher for text callbacks and SpanWatcher for span
     * callbacks; otherwise the cast throws ClassCastException.
     */
    public SpanWatcherDelegate(Object obj) {
        this.delegate = obj;
    }

    public final void afterTextChanged(Editable editable) {
        ((TextWatcher) this.delegate).afterTextChanged(editable);
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ((TextWatcher) this.delegate).beforeTextChanged(charSequence, i, i2, i3);
    }

    public final void onSpanAdded(Spannable spannable, Object obj, int start, int end) {
        if (this.blockDepth.get() <= 0 || !(obj instanceof EmojiSpan)) {
            ((SpanWatcher) this.delegate).onSpanAdded(spannable, obj, start, end);
        }
    }

    public final void onSpanChanged(Spannable spannable, Object obj, int previousStart, int previousEnd, int newStart, int newEnd) {
        if (this.blockDepth.get() <= 0 || !(obj instanceof EmojiSpan)) {
            // Before API 28, an inverted range has its start reset to 0.
            int i;
            // Example below API 28: previous 8–3 becomes 0–3 and new 5–2 becomes 0–2; ends always
            // pass unchanged.
            if (Build.VERSION.SDK_INT >= 28) {
                i = previousStart;
            } else if (previousStart <= previousEnd) {
                i = previousStart;
            } else {
                i = 0;
            }
            int i2;
            if (Build.VERSION.SDK_INT >= 28) {
                i2 = newStart;
            } else if (newStart <= newEnd) {
                i2 = newStart;
            } else {
                i2 = 0;
            }
            ((SpanWatcher) this.delegate).onSpanChanged(spannable, obj, i, previousEnd, i2, newEnd);
        }
    }

    public final void onSpanRemoved(Spannable spannable, Object obj, int start, int end) {
        if (this.blockDepth.get() <= 0 || !(obj instanceof EmojiSpan)) {
            ((SpanWatcher) this.delegate).onSpanRemoved(spannable, obj, start, end);
        }
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ((TextWatcher) this.delegate).onTextChanged(charSequence, i, i2, i3);
    }
}
