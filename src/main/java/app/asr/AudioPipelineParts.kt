package app.asr

/** Low-pass and keep every third sample: 48 kHz in, 16 kHz out. */
fun FirFilter.resample(samples: ShortArray): ShortArray = filterDecimate(samples)

fun FirFilter.process(samples: ShortArray): ShortArray = filterDecimate(samples)

/** A tap on the audio path: counts the samples that pass it. */
class PcmTap {
    @Volatile var samplesWritten = 0L
        private set

    fun write(samples: ShortArray) {
        samplesWritten += samples.size
    }
}
