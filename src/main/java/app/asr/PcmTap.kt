package app.asr

/** A tap on the audio path: counts the samples that pass it. */
class PcmTap {
    @Volatile var samplesWritten = 0L
        private set

    fun write(samples: ShortArray) {
        samplesWritten += samples.size
    }
}
