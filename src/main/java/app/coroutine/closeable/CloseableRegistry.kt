/*
 * Collects AutoCloseable objects in the order they are added, guarded by a lock. Once the volatile
 * closed flag is true, each new object is closed at once instead of being stored.
 */
package app.coroutine.closeable

import java.util.LinkedHashMap
import java.util.LinkedHashSet

class CloseableRegistry {
    @Volatile
    var closed: Boolean = false
    val lock: SyncLock = SyncLock()

    val map: LinkedHashMap<String, AutoCloseable> = LinkedHashMap()
    /**
     * LinkedHashSet keeps adding order and ignores a second add of the same object.
     */
    val closeables: LinkedHashSet<AutoCloseable> = LinkedHashSet()

    fun addCloseable(closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) {
            closeables.add(closeable)
        }
    }

    companion object {
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
        }
    }
}
