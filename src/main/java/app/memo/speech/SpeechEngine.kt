package app.memo.speech

import com.quavador.core.inference.engines.AsrSegment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The speech recognizer the screens use. output is true once the recognizer is loaded.
 * processChunk decodes one clip of 16-bit PCM; transform turns a stream of PCM chunks into
 * partial and final segments.
 */
interface SpeechEngine {
    val output: StateFlow<Boolean>

    fun hasModel(lang: String): Boolean

    fun hasVoice(lang: String): Boolean

    val isReady: Boolean

    suspend fun processChunk(samples: ShortArray, sampleRate: Int): Result<String>

    fun transform(audioFlow: Flow<ShortArray>): Flow<AsrSegment>

    fun start()

    fun stop()

    fun isCloudEngine(): Boolean = false

    /** Dialogue and memo prefer different backends for Chinese. */
    fun setMode(mode: EngineMode) {}

    val modelState: StateFlow<Boolean> get() = output

    fun observeState(): Flow<Boolean> = output

    /** Checks the model files only; nothing is loaded. */
    fun isModelInstalled(lang: String): Boolean = hasVoice(lang)

    /** Selects the language and loads its backend ahead of the first chunk. */
    fun preload(lang: String): Boolean = hasModel(lang)

    fun setLanguage(lang: String) {
        hasModel(lang)
    }

    fun isAvailable(): Boolean = isReady

    fun transcribe(audioFlow: Flow<ShortArray>): Flow<AsrSegment> = transform(audioFlow)

    /** Releases the loaded recognizers and loads again, e.g. after a model folder import. */
    fun reset() = start()

    fun reload() = start()

    fun close() = stop()

    fun initAsync() = start()
}
