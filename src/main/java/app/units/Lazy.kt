/*
 * Computes the initializer's result on the first read of value and caches it, using double-checked
 * locking on itself. A volatile read serves the fast path, and the value is checked again inside
 * synchronized.
 */
package app.units

import java.io.Serializable

class Lazy(initializer: () -> Any?) : EngineDescriptions, Serializable {
    @JvmField
    var x: (() -> Any?)? = initializer
    @Volatile
    @JvmField
    var y: Any? = UninitializedObject
    @JvmField
    val lock: Any = this

    override val value: Any?
        get() {
            val _v1 = y
            if (_v1 !== UninitializedObject) {
                return _v1 as Any?
            }

            return synchronized(lock) {
                val _v2 = y
                if (_v2 !== UninitializedObject) {
                    _v2 as Any?
                } else {
                    val typedValue = x!!()
                    y = typedValue
                    // Dropping the initializer after success frees whatever it captured. If the
                    // initializer throws, y stays unset and a later read tries again.
                    x = null
                    typedValue
                }
            }
        }

    override fun toString(): String =
        if (y !== UninitializedObject) value.toString() else "Lazy value not initialized yet."

}
