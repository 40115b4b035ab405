package app.event

import callback.DocumentUriRef
import request.PendingRequests
import request.RequestResult
import util.ValueConsumer

/**
 * Routes a value by mode: 0 forwards to a listener, 1 to a DocumentUriRef, any other mode to the
 * listeners registered under the String key in PendingRequests.
 */
class Dispatcher(var target: Any?, val mode: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        val any: Any? = this.target
        when (this.mode) {
            0 -> {
                // Direct listener bound at creation
                if (any == null) throw NullPointerException("Listener is not set.")
                (any as ValueConsumer<Any?>).accept(value)
            }
            1 -> {
                // Default to a result with code -3 if none was given
                val result = value as RequestResult? ?: RequestResult(-3)
                // Forward to the DocumentUriRef's own callback
                (any as DocumentUriRef).onResult(result)
            }
            else -> {
                // Key-based listener lookup; dispatch to all registered listeners for this id
                val key = any as String
                // Unlike mode 1, a null result gets no default and reaches listeners as null.
                val result = value as RequestResult?
                // Take and remove the listener list under the lock
                val listeners: ArrayList<*>? = synchronized(PendingRequests.lock) {
                    val map = PendingRequests.pending
                    val list = map.get(key) as ArrayList<*>?
                    if (list != null) map.remove(key)
                    list
                }

                // The list is removed under the lock, so a second accept for the same key finds
                // nothing. The listeners then run outside the lock.
                if (listeners != null) {
                    for (i in 0 until listeners.size) {
                        (listeners.get(i) as ValueConsumer<Any?>).accept(result)
                    }
                }
            }
        }
    }

    /**
     * Target starts null, so mode 0 throws until a target is set.
     */
    constructor() : this(null, 0)
}
