/*
 * Gives every new thread the same fixed name and the maximum thread priority.
 */
package app.inference;

import java.util.concurrent.ThreadFactory;

public final class InferenceThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread th = new Thread(runnable, "apex-inference");
        th.setPriority(Thread.MAX_PRIORITY);
        return th;
    }
}
