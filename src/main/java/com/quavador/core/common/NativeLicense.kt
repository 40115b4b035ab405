package com.quavador.core.common

/**
 * JNI bindings to the native license library `apexlic`.
 */
object NativeLicense {

    /**
     * The init block writes this once, and available reads it from any thread.
     */
    @Volatile
    private var loaded: Boolean = false

    /**
     * True when the native library loaded successfully; callers should degrade
     * gracefully otherwise.
     */
    val available: Boolean get() = loaded

    /**
     * This runs on first access to the object. A load failure is recorded instead of thrown, so
     * calls to the external functions then throw UnsatisfiedLinkError.
     */
    init {
        loaded = try {
            System.loadLibrary("apexlic")
            true
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * Native: derive the device code from [androidId].
     */
    external fun nativeDeviceCode(androidId: String): String

    /**
     * Native: verify the signature [sig] over [signingInput] for [deviceCode]
     * at time [nowSec].
     *
     * @param signingInput  Token prefix "<part1>.<part2>".
     * @param sig           Decoded signature bytes.
     * @param deviceCode    Device code from [nativeDeviceCode].
     * @param nowSec        Current time in epoch seconds.
     * @return Non-zero on success; 0 on failure.
     */
    external fun nativeVerify(
        signingInput: String,
        sig: ByteArray,
        deviceCode: String,
        nowSec: Long,
    ): Long

}
