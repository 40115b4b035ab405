package audio

/** 16-bit PCM to floats in [-1, 1): -32768 becomes -1.0. */
fun ShortArray.mapToFloatArray(): FloatArray = FloatArray(size) { this[it] / 32768f }
