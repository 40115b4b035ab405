/*
 * Gives each lock name one shared ReentrantLock. The constructor looks the name up in the static
 * lockCache while holding lockGuard and creates and stores a lock on first use. Two instances
 * built with the same name therefore hold the same lock.
 */
package concurrent.locks;

import support.LruCache;
import support.Tracer;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedLock {

    // Guards access to lockCache.
    public static final LruCache lockGuard = new LruCache(25);

    public static final LinkedHashMap lockCache = new LinkedHashMap<>();

    public final ReentrantLock lock;
    public final Tracer debugTracker;

    public NamedLock(String name, boolean value) {
        ReentrantLock found;
        synchronized (lockGuard) {
            LinkedHashMap lockMap = NamedLock.lockCache;
            Object existing = lockMap.get(name);
            if (existing == null) {
                existing = new ReentrantLock();
                lockMap.put(name, existing);
            }
            found = (ReentrantLock) existing;
        }
        this.lock = found;
        // A Tracer is attached only when value is true.
        this.debugTracker = value ? new Tracer(name, 8) : null;
    }

}
