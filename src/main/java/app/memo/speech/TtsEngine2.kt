package app.memo.speech

/** Text to speech for the screens; TtsEngine is the one implementation. */
interface TtsEngine2 {
    fun isModelAvailable(lang: String): Boolean

    suspend fun speak(text: String, lang: String, alignment: TtsAlignment): Result<Unit>

    fun stopPlayback()

    /** Speaks text and then calls onPlaybackFinished, also when speaking failed. */
    suspend fun play(
        text: String,
        toneSegments: List<Any>,
        lang: String,
        engine: Any?,
        onPlaybackFinished: () -> Unit,
    )
}
