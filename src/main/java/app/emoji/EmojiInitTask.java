/*
 * Loads EmojiCompat only if it is already configured, inside a named trace section. The finally
 * block ends that section even when loading throws.
 */
package app.emoji;

import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiInitTask implements Runnable {
    @Override
    public final void run() {
        try {
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            boolean init = EmojiCompat.isConfigured();
            if (init) {
                EmojiCompat cache = EmojiCompat.get();
                cache.load();
            }
        } finally {
            Trace.endSection();
        }
    }
}
