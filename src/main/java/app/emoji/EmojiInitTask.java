package app.emoji;

import android.os.Trace;

import ctx.TraceConfig;

public final class EmojiInitTask implements Runnable {
    @Override
    public final void run() {
        try {
            int cfg = TraceConfig.level;
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            boolean init = AsrModelSlot.isConfigured();
            if (init) {
                AsrModelSlot cache = AsrModelSlot.getInstance();
                cache.load();
            }
        } finally {
            // Closes the trace section even when loading throws, keeping the begin and end calls
            // paired.
            Trace.endSection();
        }
    }
}
