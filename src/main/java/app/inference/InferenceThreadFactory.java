package app.inference;

import java.util.concurrent.ThreadFactory;

public final class InferenceThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread th = new Thread(runnable, "apex-inference");
        // Priority 10 is Thread.MAX_PRIORITY, the highest Java thread priority.
        th.setPriority(10);
        return th;
    }
}
