/*
 * Counts outstanding blocks and refuses new ones once closed is set. tryBlock increments, under
 * the object's lock, only while closed is false; unblock decrements and checks the balance.
 */
package concurrent.locks;

import app.settings.ViewModelActionRef;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class BlockingCounter {

    public final ViewModelActionRef source;
    public final AtomicInteger blockCount;
    public final AtomicBoolean closed;

    public BlockingCounter(ViewModelActionRef source) {
        this.source = source;
        blockCount = new AtomicInteger(0);
        closed = new AtomicBoolean(false);
    }

    public final boolean tryBlock() {
        synchronized (this) {
            if (!closed.get()) {
                blockCount.incrementAndGet();
                return true;
            }
        }
        return false;
    }

    public final void unblock() {
        synchronized (this) {
            blockCount.decrementAndGet();
            // The decrement is not undone before the throw, so an extra unblock from 0 leaves the
            // count at -1.
            if (blockCount.get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }

}
