package util

import app.util.normalizeText

/** Sample and text conversions shared by the recognizer collectors. */
object PcmConverter {
    /** 16-bit PCM to floats in [-1, 1), the scale the recognizers take. */
    fun shortsToFloats(samples: ShortArray): FloatArray = FloatArray(samples.size) { samples[it] / 32768f }

    fun normalizeText(text: String): String = text.normalizeText()
}
