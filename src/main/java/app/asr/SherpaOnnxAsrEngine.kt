/*
 * Runs on-device speech recognition with a sherpa-onnx streaming transducer model. Construction
 * launches model loading on the IO scope. Loading reads the model directory from settings, finds
 * the encoder, decoder, joiner and tokens files, and sets recognizer, ready and readyState only
 * when building the recognizer succeeds. processChunk decodes one complete buffer in a fresh
 * stream. transform keeps a single stream for a whole audio flow, hands each chunk to
 * AudioChunkCollector and flushes the remaining text when the flow ends. Both need a loaded
 * recognizer: processChunk then returns a failed Result, and transform completes without emitting.
 */
package app.asr

import android.content.Context
import android.util.Log
import app.files.ModelFileUtils
import app.inference.DispatcherProvider
import app.inference.ModelSettings
import app.memo.speech.EngineMode
import app.memo.speech.LanguageConfig
import app.memo.speech.SpeechEngine
import app.util.normalizeText
import app.util.resolveModelPath
import com.quavador.core.inference.engines.AsrSegment
import com.k2fsa.sherpa.onnx.EndpointConfig
import com.k2fsa.sherpa.onnx.EndpointRule
import com.k2fsa.sherpa.onnx.FeatureConfig
import com.k2fsa.sherpa.onnx.OnlineModelConfig
import com.k2fsa.sherpa.onnx.OnlineRecognizer
import com.k2fsa.sherpa.onnx.OnlineRecognizerConfig
import com.k2fsa.sherpa.onnx.OnlineTransducerModelConfig
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SherpaOnnxAsrEngine(
    private val context: Context,
    private val dispatchers: DispatcherProvider,
    private val modelPreferences: ModelSettings,
) : SpeechEngine {

    /**
     * Null until loading succeeds, and stays null if loading fails.
     */
    var recognizer: OnlineRecognizer? = null

    /**
     * Written on an IO thread by the loader and read through isReady from other threads.
     */
    @Volatile
    var ready = false

    private val readyState = MutableStateFlow(false)

    /**
     * Exposes readiness as a state flow that starts false and turns true once loading succeeds.
     */
    override val output: StateFlow<Boolean> = readyState

    override val isReady: Boolean get() = ready

    /**
     * SupervisorJob keeps a failure in one launched job from cancelling the rest of the scope.
     */
    val scope = CoroutineScope(SupervisorJob() + dispatchers.io)

    private val supportedLanguages: Set<String> = LanguageConfig.primaryCodes

    /**
     * Loading is asynchronous, so isReady can still be false right after construction.
     */
    init {
        scope.launch {
            loadRecognizer()
        }
    }

    /**
     * Runs the same loading synchronously on the caller's thread.
     */
    fun initialize() = loadRecognizer()

    // Resolves the model directory (storing a default when none is set) and builds the recognizer.
    private fun loadRecognizer() {
        // The default is written only when the key is absent, so a stored path is kept even if it
        // no longer holds a model.
        if (modelPreferences.prefs.getString("zh_en_asr_dir", null) == null) {
            modelPreferences.setPref("zh_en_asr_dir", context.resolveModelPath("asr/zh-en"))
        }

        val discoveredDir = modelPreferences.prefs.getString("zh_en_asr_dir", null)

        if (discoveredDir == null) {
            Log.d("SherpaOnnxAsrEngine", "ZH-EN ASR not installed — engine not ready")
        } else {
            // If either lookup returns null, control falls through to the warning below.
            val onnxDir = ModelFileUtils.findModelRoot(File(discoveredDir))

            if (onnxDir != null) {
                val paths = ModelFileUtils.findTransducerPaths(onnxDir)

                if (paths != null) {
                    // Native load errors are caught and logged, so on failure ready stays false
                    // and the coroutine does not crash.
                    runCatching { createRecognizer(paths) }
                        .onSuccess { rec ->
                            recognizer = rec
                            ready = true
                            readyState.value = true
                            Log.i("SherpaOnnxAsrEngine", "SherpaOnnxAsrEngine initialized from ${paths.tokens}")
                        }
                        .onFailure { e ->
                            Log.e("SherpaOnnxAsrEngine", "SherpaOnnxAsrEngine init failed", e)
                        }

                    // Returns after both success and failure, so the warning below is logged only
                    // when no model root or transducer files were found.
                    return
                }
            }

            Log.w("SherpaOnnxAsrEngine", "ZH-EN ASR import dir present but no transducer files found at $discoveredDir")
        }
    }

    /**
     * Needs both a supported language code and a loaded recognizer, and hasModel gives the same
     * answer.
     */
    override fun hasVoice(lang: String): Boolean = lang in LanguageConfig.primaryCodes && ready

    override fun hasModel(lang: String): Boolean = hasVoice(lang)

    private fun createRecognizer(paths: TransducerPaths): OnlineRecognizer {
        // Uses 16 kHz input, 80-dimensional features, two CPU threads and greedy search. The
        // endpoint rules are tried in turn: 2.4 s of trailing silence ends an utterance even if
        // nothing was decoded, 0.4 s of silence ends it once speech was decoded, and 15 s of
        // utterance length ends it regardless.
        val config = OnlineRecognizerConfig(
            featConfig = FeatureConfig(sampleRate = 16000, featureDim = 80),
            modelConfig = OnlineModelConfig(
                transducer = OnlineTransducerModelConfig(
                    encoder = paths.encoder,
                    decoder = paths.decoder,
                    joiner = paths.joiner,
                ),
                tokens = paths.tokens,
                numThreads = 2,
                debug = false,
                provider = "cpu",
                modelType = "transducer",
            ),
            enableEndpoint = true,
            endpointConfig = EndpointConfig(
                rule1 = EndpointRule(
                    mustContainNonSilence = false,
                    minTrailingSilence = 2.4f,
                    minUtteranceLength = 0.0f,
                ),
                rule2 = EndpointRule(
                    mustContainNonSilence = true,
                    minTrailingSilence = 0.4f,
                    minUtteranceLength = 0.0f,
                ),
                rule3 = EndpointRule(
                    mustContainNonSilence = false,
                    minTrailingSilence = 0.0f,
                    minUtteranceLength = 15.0f,
                ),
            ),
            decodingMethod = "greedy_search",
        )

        return OnlineRecognizer(config = config)
    }

    override fun start() {
    }

    override fun stop() {
        val mode = EngineMode.DIALOGUE
    }

    /**
     * Each call gets its own stream. inputFinished makes the model decode the trailing frames, and
     * the finally block releases the stream even when decoding throws. A null recognizer makes
     * checkNotNull throw IllegalStateException, which runCatching turns into a failed Result.
     */
    override suspend fun processChunk(samples: ShortArray, sampleRate: Int): Result<String> {
        return withContext(dispatchers.io) {
            runCatching {
                val rec = checkNotNull(recognizer)
                val stream = rec.createStream("")
                try {
                    // Uses the caller's sampleRate, whereas the streaming path always passes
                    // 16000.
                    stream.acceptWaveform(FloatArray(samples.size) { i -> samples[i] / 32768.0f }, sampleRate)
                    stream.inputFinished()
                    while (rec.isReady(stream)) {
                        rec.decode(stream)
                    }
                    rec.getResult(stream).text.trim().toString().normalizeText()
                } finally {
                    stream.release()
                }
            }
        }
    }

    /**
     * The flow is cold, so each collection creates its own stream and its own counter, time and
     * text holders.
     */
    override fun transform(audioFlow: Flow<ShortArray>): Flow<AsrSegment> =
        flow {
            val rec = recognizer ?: return@flow

            val stream = rec.createStream("")

            val chunkCount = Ref.IntRef()
            val elapsedMs = Ref.LongRef()
            // Starting from an empty string makes the first non-blank partial always count as new.
            val lastText = Ref.ObjectRef<String>().apply { element = "" }

            try {
                // Suspends until audioFlow completes, while the collector emits segments straight
                // into this flow.
                audioFlow.collect(
                    AudioChunkCollector(
                        chunkCounter = chunkCount,
                        stream = stream,
                        engine = this@SherpaOnnxAsrEngine,
                        rec = rec,
                        lastText = lastText,
                        downstream = this@flow,
                        elapsedMs = elapsedMs,
                    ),
                )

                Log.i("SherpaOnnxAsrEngine", "streamingRecognize: audioFlow ended, chunks=${chunkCount.element}")

                // Marks the end of input so the recognizer decodes frames still buffered after the
                // last chunk.
                stream.inputFinished()

                while (rec.isReady(stream)) {
                    rec.decode(stream)
                }

                // Holds only text decoded since the last endpoint reset, because the reset cleared
                // the earlier text.
                val finalText = rec.getResult(stream).text.trim().toString().normalizeText()

                if (finalText.isNotBlank()) {
                    // No new audio arrived, so the final segment starts and ends at the total
                    // elapsed time.
                    emit(AsrSegment(finalText, elapsedMs.element, elapsedMs.element, isFinal = true))
                }
            } finally {
                // Runs on normal completion, on exceptions and on cancellation.
                stream.release()
            }
        }.flowOn(dispatchers.io)

    override fun isCloudEngine(): Boolean = false
}
