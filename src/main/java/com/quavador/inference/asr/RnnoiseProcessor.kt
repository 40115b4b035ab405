package com.quavador.inference.asr

import android.util.Log

/**
 * RNNoise denoiser over 480-sample frames (10 ms at 48 kHz), in place. It needs the native
 * library; without it nativeHandle stays 0, which callers treat as "no denoising", and the load
 * failure is kept in loadError.
 */
class RnnoiseProcessor {
    val nativeHandle: Long = if (loaded) runCatching { nativeCreate() }.getOrDefault(0L) else 0L

    fun isReady(): Boolean = nativeHandle != 0L

    /** Denoises samples[offset until offset + 480]. */
    fun processFrame(samples: ShortArray, offset: Int) {
        if (nativeHandle != 0L) nativeProcess(nativeHandle, samples, offset)
    }

    fun denoise(samples: ShortArray, offset: Int) = processFrame(samples, offset)

    /** Frees the native state; the processor is not used afterwards. */
    fun release() {
        if (nativeHandle != 0L) nativeDestroy(nativeHandle)
    }

    private external fun nativeCreate(): Long

    private external fun nativeDestroy(handle: Long)

    private external fun nativeProcess(handle: Long, samples: ShortArray, offset: Int)

    companion object {
        const val FRAME_SIZE = 480

        var loadError: Throwable? = null
            private set

        private val loaded: Boolean = try {
            System.loadLibrary("rnnoise")
            true
        } catch (e: Throwable) {
            loadError = e
            Log.w("RnnoiseProcessor", "RNNoise library not loaded", e)
            false
        }
    }
}
