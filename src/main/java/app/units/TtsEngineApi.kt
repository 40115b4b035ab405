/*
 * Computes value lazily with no locking. A read that finds y equal to UninitializedObject runs x,
 * caches the result in y, then clears x.
 */
package app.units

import java.io.Serializable

class TtsEngineApi : EngineDescriptions, Serializable {
    @JvmField
    var x: (() -> Any?)? = null
    @JvmField
    var y: Any? = null

    override val value: Any?
        get() {
            if (y === UninitializedObject) {
                y = x!!()
                x = null
            }
            return y
        }

    override fun toString(): String {
        return if (y !== UninitializedObject) value.toString() else "Lazy value not initialized yet."
    }
}
