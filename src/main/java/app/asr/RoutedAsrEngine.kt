/*
 * Routes speech recognition to one of several sherpa-onnx recognizers, chosen by the current
 * language code and engine mode, and falls back to the wrapped bundled engine. hasModel records
 * the language and, under `lock`, lazily builds the recognizers that language can use.
 * processChunk and transform then read those cached recognizers and pick a backend in a fixed
 * preference order. Chunk recognition decodes one buffer per call on the IO dispatcher. The
 * streaming paths wrap an audio Flow and emit AsrSegment results, either incrementally (Zipformer)
 * or by re-decoding buffered audio at intervals (SenseVoice, Whisper, Moonshine). start releases
 * every loaded recognizer, so hasModel must run again before any non-bundled backend is used.
 */
package app.asr

import android.content.Context
import android.util.Log
import app.inference.DispatcherProvider
import app.inference.ModelSettings
import app.memo.speech.EngineMode
import app.memo.speech.LanguageConfig
import app.memo.speech.SpeechEngine
import com.quavador.core.inference.engines.AsrSegment
import audio.mapToFloatArray
import com.k2fsa.sherpa.onnx.FeatureConfig
import com.k2fsa.sherpa.onnx.OfflineModelConfig
import com.k2fsa.sherpa.onnx.OfflineMoonshineModelConfig
import com.k2fsa.sherpa.onnx.OfflineRecognizer
import com.k2fsa.sherpa.onnx.OfflineRecognizerConfig
import com.k2fsa.sherpa.onnx.OfflineSenseVoiceModelConfig
import com.k2fsa.sherpa.onnx.OfflineWhisperModelConfig
import com.k2fsa.sherpa.onnx.OnlineModelConfig
import com.k2fsa.sherpa.onnx.OnlineRecognizer
import com.k2fsa.sherpa.onnx.OnlineRecognizerConfig
import com.k2fsa.sherpa.onnx.OnlineTransducerModelConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File
import app.files.ModelFileUtils

/**
 * Language-routed speech engine.
 *
 * Wraps the bundled engine for the primary languages and loads, on demand:
 *   - a SenseVoice offline recognizer
 *   - Zipformer streaming recognizers for Japanese and Korean
 *   - a Moonshine offline recognizer for Korean
 *   - a Whisper offline recognizer when its model directory is configured.
 */
class RoutedAsrEngine(
    private val bundledEngine: SherpaOnnxAsrEngine,
    val modelPreferences: ModelSettings,
    private val dispatchers: app.inference.DispatcherProvider,
    private val context: Context,
) : SpeechEngine {

    /**
     * Guards `language` and the recognizer fields. hasModel runs its loaders inside it, and
     * streamingRecognize wraps its Whisper loads in it.
     */
    val lock = Any()
    /**
     * Starts as "zh" and is changed only by hasModel. processChunk and transform route by it.
     */
    @Volatile private var language: String = "zh"
    /**
     * Picks the memo or dialogue preference order for Chinese in recognizeRouted, and decides
     * which recognizer hasModel loads for Chinese.
     */
    @Volatile
    private var mode: EngineMode = EngineMode.DIALOGUE

    /**
     * Built for one language at a time. lastSenseVoiceLanguage records which one, and
     * loadSenseVoice rebuilds it when a different language is requested.
     */
    private var senseVoiceRecognizer: OfflineRecognizer? = null
    /**
     * The cached recognizers below stay null until their loader succeeds, and become null again
     * after releaseRecognizers.
     */
    private var jaZipformerRecognizer: OnlineRecognizer? = null
    private var koZipformerRecognizer: OnlineRecognizer? = null
    /**
     * One Whisper recognizer is shared by all languages. loadWhisper switches its language through
     * reconfigureWhisper instead of building a second one.
     */
    private var whisperRecognizer: OfflineRecognizer? = null
    private var moonshineRecognizer: OfflineRecognizer? = null
    /**
     * Set only after a SenseVoice build succeeds, so after a failed build it still names the
     * previous language.
     */
    @Volatile private var lastSenseVoiceLanguage: String = ""

    private val supportedLanguages = LanguageConfig.primaryCodes + LanguageConfig.japaneseCodes +
        LanguageConfig.koreanCodes + LanguageConfig.latinScriptCodes + LanguageConfig.sourceOnlyCodes

    /**
     * Clears the cache under the lock, then initializes the bundled engine asynchronously in its
     * own scope. start returns before that finishes, and in the meantime isReady and hasVoice see
     * `bundledEngine.ready` as it stands.
     */
    override fun start() {
        synchronized(lock) { releaseRecognizers() }
        bundledEngine.scope.launch { bundledEngine.initialize() }
    }

    /**
     * Uses the language last stored by hasModel. Any recognizer it needs must already be loaded,
     * because nothing is built here.
     */
    override suspend fun processChunk(samples: ShortArray, sampleRate: Int): Result<String> {
        val lang = synchronized(lock) { language }
        return when {
            // A primary code other than Chinese, such as "en", takes the non-Chinese order with no
            // Zipformer or Moonshine. A loaded SenseVoice or Whisper recognizer is therefore used
            // ahead of the bundled engine.
            lang in LanguageConfig.primaryCodes ->
                recognizeRouted(samples, sampleRate, lang, null, null)
            lang in LanguageConfig.japaneseCodes -> {
                val jaRecognizer = synchronized(lock) { jaZipformerRecognizer }
                // Every Japanese code is routed as "ja", so recognizeRouted treats it as
                // non-Chinese.
                recognizeRouted(samples, sampleRate, "ja", jaRecognizer, null)
            }
            lang in LanguageConfig.koreanCodes -> {
                val koRecognizer = synchronized(lock) { koZipformerRecognizer }
                val moonshine = synchronized(lock) { moonshineRecognizer }
                recognizeRouted(samples, sampleRate, "ko", koRecognizer, moonshine)
            }
            lang in LanguageConfig.latinScriptCodes -> {
                // These groups decode offline only. If the recognizer is null, recognizeOffline
                // returns Result.failure instead of throwing.
                val recognizer = whisperRecognizer
                recognizeOffline(samples, sampleRate, recognizer)
            }
            lang in LanguageConfig.sourceOnlyCodes -> {
                val recognizer = senseVoiceRecognizer
                recognizeOffline(samples, sampleRate, recognizer)
            }
            else -> Result.success("")
        }
    }

    override val output: StateFlow<Boolean> get() = bundledEngine.output

    /**
     * Takes effect from the next chunk and the next hasModel call. Recognizers that are already
     * loaded stay as they are.
     */
    override fun setMode(mode: EngineMode) {
        this.mode = mode
    }

    /**
     * Only resets the mode. Loaded recognizers and the bundled engine are kept.
     */
    override fun stop() {
        mode = EngineMode.DIALOGUE
    }

    /**
     * The language is read once. A stream already started keeps its backend even if hasModel later
     * switches language.
     */
    override fun transform(audio: Flow<ShortArray>): Flow<AsrSegment> {
        val lang = synchronized(lock) { language }
        return streamingRecognize(audio, lang)
    }

    override val isReady: Boolean
        get() = synchronized(lock) {
            // This loads nothing. It reports ready when the bundled engine is ready or SenseVoice
            // is loaded or present on disk.
            bundledEngine.ready || senseVoiceRecognizer != null || hasSenseVoiceModel()
        }

    /**
     * Checks files, directories and preference flags only, and builds nothing. hasModel uses it as
     * a cheap gate before loading. A Chinese code passes before the bundled engine is ready if a
     * SenseVoice model file or the Whisper base model is present. Korean accepts the widest set of
     * sources, including the "ko_asr_dir" preference.
     */
    override fun hasVoice(lang: String): Boolean = when {
        lang in LanguageConfig.primaryCodes ->
            bundledEngine.ready ||
                ((lang == "zh" || lang == "zh-TW") && (hasSenseVoiceModel() || modelPreferences.isWhisperBaseModelPresent))
        lang in LanguageConfig.japaneseCodes ->
            ModelFileUtils.findValidDir(File(context.filesDir, "models/asr/ja")) != null ||
                modelPreferences.isWhisperBaseModelPresent || hasSenseVoiceModel()
        lang in LanguageConfig.koreanCodes ->
            ModelFileUtils.findValidDir(File(context.filesDir, "models/asr/ko")) != null ||
                modelPreferences.isWhisperBaseModelPresent || hasSenseVoiceModel() ||
                modelPreferences.isSenseVoiceModelPresent ||
                modelPreferences.findModelDir("ko_asr_dir", listOf("models/asr/ko"))
        // Latin-script languages depend on Whisper alone.
        lang in LanguageConfig.latinScriptCodes -> modelPreferences.isWhisperBaseModelPresent
        lang in LanguageConfig.sourceOnlyCodes -> hasSenseVoiceModel()
        else -> false
    }

    /**
     * Runs entirely under the lock, including model construction, so other lock users wait while
     * models load.
     */
    override fun hasModel(lang: String): Boolean {
        return synchronized(lock) {
            // The language is stored before the checks, so even a false result changes how
            // processChunk and transform route.
            language = lang
            if (!hasVoice(lang)) return false

            when {
                lang in LanguageConfig.primaryCodes -> {
                    // English builds Whisper when the base model exists, which lets processChunk
                    // and streamingRecognize prefer it.
                    if (lang == "en" && modelPreferences.isWhisperBaseModelPresent) loadWhisper("en")
                    if (lang == "zh" || lang == "zh-TW") {
                        // In dialogue mode, Chinese loads SenseVoice whenever its model file
                        // exists. In memo mode a fallback is loaded only while the bundled engine
                        // isn't ready, SenseVoice first and then Whisper.
                        if (mode == EngineMode.DIALOGUE && hasSenseVoiceModel()) {
                            loadSenseVoice(lang)
                        } else if (!bundledEngine.ready) {
                            if (hasSenseVoiceModel()) loadSenseVoice(lang)
                            else if (modelPreferences.isWhisperBaseModelPresent) loadWhisper(LanguageConfig.toBaseLanguageCode(lang))
                        }
                    }
                    // For primary codes the result is true when the bundled engine is ready, when
                    // Chinese has a SenseVoice or Whisper recognizer, or when English has Whisper.
                    // For example, "en" with the bundled engine not ready and no Whisper model
                    // returns false.
                    if (!bundledEngine.ready &&
                        !((lang == "zh" || lang == "zh-TW") && (senseVoiceRecognizer != null || whisperRecognizer != null)) &&
                        !(lang == "en" && whisperRecognizer != null)
                    ) return false
                }
                lang in LanguageConfig.japaneseCodes -> {
                    // The `||` chain short-circuits: disk Zipformer first, Whisper only if its
                    // base model is present, and SenseVoice last. Backends after the first success
                    // are not loaded.
                    val hasBackend = loadJaRecognizer() != null ||
                        (modelPreferences.isWhisperBaseModelPresent && loadWhisper("ja") != null) ||
                        loadSenseVoice("ja") != null
                    if (!hasBackend) return false
                }
                lang in LanguageConfig.koreanCodes -> {
                    // Korean order: Zipformer, then Moonshine, then SenseVoice (only if its model
                    // file exists), then Whisper.
                    val hasBackend = loadKoZipformerRecognizer() != null ||
                        loadKoMoonshineRecognizer() != null ||
                        (hasSenseVoiceModel() && loadSenseVoice("ko") != null) ||
                        (modelPreferences.isWhisperBaseModelPresent && loadWhisper("ko") != null)
                    if (!hasBackend) return false
                }
                lang in LanguageConfig.latinScriptCodes -> {
                    // Whisper is configured with the base language code of the tag.
                    loadWhisper(LanguageConfig.toBaseLanguageCode(lang)) ?: return false
                }
                lang in LanguageConfig.sourceOnlyCodes -> {
                    loadSenseVoice(lang) ?: return false
                }
            }
            // Codes outside every group never get here, because hasVoice already returned false
            // for them.
            true
        }
    }

    /**
     * zipformer carries whichever online Zipformer the caller picked (Japanese or Korean), and
     * moonshine the offline Moonshine recognizer. Whisper is read for every language and is
     * tried after the other backends.
     */
    private suspend fun recognizeRouted(samples: ShortArray, sampleRate: Int, language: String, zipformer: OnlineRecognizer?, moonshine: OfflineRecognizer?): Result<String> {
        // The only split in the preference orders is Chinese versus everything else. In the
        // non-Chinese branches the order is the same in both modes.
        val isChinese = language == "zh" || language == "zh-TW"
        // Both fallbacks are read once, so the backend that is logged is the one that decodes this
        // chunk.
        val senseVoice = synchronized(lock) { senseVoiceRecognizer }
        val whisperBase = synchronized(lock) { whisperRecognizer }

        // Memo mode prefers the bundled engine for Chinese; dialogue mode prefers SenseVoice.
        if (mode != EngineMode.DIALOGUE) {
            // Used only for the log line. It mirrors the return order below, so changing one order
            // means changing the other.
            val backend = if (isChinese) {
                when {
                    bundledEngine.ready -> "bundled-zipformer"
                    senseVoice != null -> "sensevoice"
                    whisperBase != null -> "whisper"
                    else -> "bundled-zipformer(fallback)"
                }
            } else {
                when {
                    zipformer != null -> "disk-zipformer"
                    moonshine != null -> "moonshine"
                    senseVoice != null -> "sensevoice"
                    whisperBase != null -> "whisper"
                    else -> "bundled-zipformer(fallback)"
                }
            }
            Log.i(TAG, "MEMO asr=$backend lang=$language")

            if (isChinese) {
                // In memo mode Chinese goes to the bundled engine first whenever it is ready.
                if (bundledEngine.ready) return bundledEngine.processChunk(samples, sampleRate)
                if (senseVoice != null) return recognizeOffline(samples, sampleRate, senseVoice)
                if (whisperBase != null) return recognizeOffline(samples, sampleRate, whisperBase)
                // Reached when nothing else is loaded. The bundled engine is called even if not
                // ready, and its Result is returned as is.
                return bundledEngine.processChunk(samples, sampleRate)
            } else {
                if (zipformer != null) return recognizeWithZipformer(zipformer, samples, sampleRate)
                if (moonshine != null) return recognizeOffline(samples, sampleRate, moonshine)
                if (senseVoice != null) return recognizeOffline(samples, sampleRate, senseVoice)
                if (whisperBase != null) return recognizeOffline(samples, sampleRate, whisperBase)
                return bundledEngine.processChunk(samples, sampleRate)
            }
        }

        // In dialogue mode Chinese puts a loaded SenseVoice ahead of the bundled engine.
        val backend = if (isChinese) {
            when {
                senseVoice != null -> "sensevoice"
                bundledEngine.ready -> "bundled-zipformer"
                whisperBase != null -> "whisper"
                else -> "bundled-zipformer(fallback)"
            }
        } else {
            when {
                zipformer != null -> "disk-zipformer"
                moonshine != null -> "moonshine"
                senseVoice != null -> "sensevoice"
                whisperBase != null -> "whisper"
                else -> "bundled-zipformer(fallback)"
            }
        }
        Log.i(TAG, "DIALOGUE asr=$backend lang=$language")

        if (isChinese) {
            // Same order as the log selection above.
            if (senseVoice != null) return recognizeOffline(samples, sampleRate, senseVoice)
            if (bundledEngine.ready) return bundledEngine.processChunk(samples, sampleRate)
            if (whisperBase != null) return recognizeOffline(samples, sampleRate, whisperBase)
            return bundledEngine.processChunk(samples, sampleRate)
        } else {
            // Identical to the memo-mode non-Chinese order.
            if (zipformer != null) return recognizeWithZipformer(zipformer, samples, sampleRate)
            if (moonshine != null) return recognizeOffline(samples, sampleRate, moonshine)
            if (senseVoice != null) return recognizeOffline(samples, sampleRate, senseVoice)
            if (whisperBase != null) return recognizeOffline(samples, sampleRate, whisperBase)
            return bundledEngine.processChunk(samples, sampleRate)
        }
    }

    /**
     * Decodes synchronously with one stream per call, and the finally block releases the stream
     * even if decoding throws. Unlike recognizeOffline it neither switches dispatcher nor catches
     * exceptions. The streaming helpers call it from flows that are already on the IO dispatcher.
     */
    fun transcribe(recognizer: OfflineRecognizer, samples: ShortArray, sampleRate: Int): String {
        val stream = recognizer.createStream()
        try {
            // The samples go through mapToFloatArray because acceptWaveform takes float samples.
            stream.acceptWaveform(samples.mapToFloatArray(), sampleRate)
            recognizer.decode(stream)
            return recognizer.getResult(stream).text.trim()
        } finally {
            stream.release()
        }
    }

    /**
     * Uses 16 kHz, 80-dimension features, no dither and greedy search. Endpoint detection is on,
     * and streamWithZipformer relies on it to mark segments final. The null asset manager makes
     * the paths read from the file system.
     */
    private fun createZipformerRecognizer(paths: TransducerPaths): OnlineRecognizer {
        val modelConfig = OnlineModelConfig(
            transducer = OnlineTransducerModelConfig(paths.encoder, paths.decoder, paths.joiner),
            tokens = paths.tokens, numThreads = 2, debug = false, provider = "cpu", modelType = "transducer",
        )
        val config = OnlineRecognizerConfig(
            featConfig = FeatureConfig(sampleRate = 16000, featureDim = 80, dither = 0f),
            modelConfig = modelConfig,
            enableEndpoint = true,
            decodingMethod = "greedy_search",
        )
        return OnlineRecognizer(null, config)
    }

    /**
     * The config is built the same way as in reconfigureWhisper, with the language and the
     * "transcribe" task.
     */
    private fun createWhisperRecognizer(paths: WhisperPaths, lang: String): OfflineRecognizer {
        val config = OfflineRecognizerConfig(
            featConfig = FeatureConfig(sampleRate = 16000, featureDim = 80, dither = 0f),
            modelConfig = OfflineModelConfig(
                whisper = OfflineWhisperModelConfig(paths.encoder, paths.decoder, lang, "transcribe"),
                tokens = paths.tokens, numThreads = 2, debug = false, modelType = "whisper",
            ),
        )
        return OfflineRecognizer(null, config)
    }

    /**
     * Treats one chunk as a complete utterance. Each call uses a fresh stream, so no decoder
     * context carries over between chunks.
     */
    private suspend fun recognizeWithZipformer(recognizer: OnlineRecognizer, samples: ShortArray, sampleRate: Int): Result<String> = withContext(dispatchers.ioDispatcher) {
        runCatching {
            val stream = recognizer.createStream()
            try {
                stream.acceptWaveform(samples.mapToFloatArray(), sampleRate)
                // Marks the end of input so the recognizer consumes the tail frames. The loop then
                // decodes until no frames remain.
                stream.inputFinished()
                while (recognizer.isReady(stream)) recognizer.decode(stream)
                recognizer.getResult(stream).text.trim()
            } finally { stream.release() }
        }
    }

    private suspend fun recognizeOffline(samples: ShortArray, sampleRate: Int, recognizer: OfflineRecognizer?): Result<String> = withContext(dispatchers.ioDispatcher) {
        runCatching {
            // A null recognizer throws IllegalArgumentException, which runCatching turns into
            // Result.failure.
            val offline = requireNotNull(recognizer)
            val stream = offline.createStream()
            try {
                stream.acceptWaveform(samples.mapToFloatArray(), sampleRate)
                offline.decode(stream)
                offline.getResult(stream).text.trim()
            } finally { stream.release() }
        }
    }

    /**
     * Checks only the model file. loadSenseVoice also needs tokens.txt, so this can be true while
     * loading still returns null.
     */
    private fun hasSenseVoiceModel(): Boolean {
        val bundled = File(context.filesDir, "models/asr/sensevoice")
        return bundled.isDirectory && File(bundled, "model.int8.onnx").exists()
    }

    /**
     * Returns the cached recognizer if there is one. A failed build leaves the field null, so the
     * next call tries again.
     */
    private fun loadJaRecognizer(): OnlineRecognizer? {
        jaZipformerRecognizer?.let { return it }
        jaZipformerRecognizer = ModelFileUtils.findValidDir(File(context.filesDir, "models/asr/ja"))?.let { dir ->
            ModelFileUtils.transducerPaths(dir)?.let { paths ->
                runCatching { createZipformerRecognizer(paths) }
                    .onFailure { Log.e(TAG, "JA Zipformer init failed", it) }
                    .getOrNull()
            }
        }
        return jaZipformerRecognizer
    }

    private fun loadKoMoonshineRecognizer(): OfflineRecognizer? {
        moonshineRecognizer?.let { return it }
        // The Moonshine directory comes from the "ko_asr_dir" preference, not from a fixed path
        // under filesDir.
        val dirPath = modelPreferences.prefs.getString("ko_asr_dir", null) ?: return null
        val dir = File(dirPath).takeIf { it.exists() } ?: return null

        // Falls back to the first nested directory that holds a usable model.
        val paths = ModelFileUtils.singleModelPaths(dir) ?: run {
            // The walk is recursive. Candidates are sorted by name, so the choice is
            // deterministic: with subdirectories "b" and "a" both holding a model, "a" is used.
            dir.walkTopDown().filter { it != dir && it.isDirectory }
                .sortedBy { it.name }
                .firstOrNull { ModelFileUtils.singleModelPaths(it) != null }
                ?.let { ModelFileUtils.singleModelPaths(it) }
        } ?: return null

        // A build failure is logged and leaves the field null, so hasModel moves on to the next
        // Korean backend.
        moonshineRecognizer = runCatching {
            OfflineRecognizer(null, OfflineRecognizerConfig(
                featConfig = FeatureConfig(sampleRate = 16000, featureDim = 80, dither = 0f),
                modelConfig = OfflineModelConfig(
                    moonshine = OfflineMoonshineModelConfig(encoder = paths.model),
                    tokens = paths.tokens, numThreads = 2, debug = false, modelType = "moonshine",
                ),
            ))
        }.onFailure { Log.e(TAG, "KO Moonshine init failed", it) }.getOrNull()
        return moonshineRecognizer
    }

    /**
     * Same caching and retry behaviour as loadJaRecognizer, using the "models/asr/ko" directory.
     */
    private fun loadKoZipformerRecognizer(): OnlineRecognizer? {
        koZipformerRecognizer?.let { return it }
        koZipformerRecognizer = ModelFileUtils.findValidDir(File(context.filesDir, "models/asr/ko"))?.let { dir ->
            ModelFileUtils.transducerPaths(dir)?.let { paths ->
                runCatching { createZipformerRecognizer(paths) }
                    .onFailure { Log.e(TAG, "KO Zipformer init failed", it) }
                    .getOrNull()
            }
        }
        return koZipformerRecognizer
    }

    /**
     * Reuses the recognizer only when it was built for the same language. For example, one built
     * for "zh" is released when hasModel("ja") reaches SenseVoice.
     */
    private fun loadSenseVoice(lang: String): OfflineRecognizer? {
        senseVoiceRecognizer?.let { if (lastSenseVoiceLanguage == lang) return it }
        // Release errors are ignored. The field is then cleared, so a failed rebuild leaves no
        // SenseVoice recognizer at all.
        senseVoiceRecognizer?.let { old -> runCatching { old.release() } }
        senseVoiceRecognizer = null

        senseVoiceRecognizer = run {
            val bundled = File(context.filesDir, "models/asr/sensevoice")
            // Both model.int8.onnx and tokens.txt must exist. If either is missing the result is
            // null and nothing is logged.
            bundled.takeIf { it.isDirectory }?.let { b ->
                val model = File(b, "model.int8.onnx").takeIf { it.exists() } ?: return@let null
                val tokens = File(b, "tokens.txt").takeIf { it.exists() } ?: return@let null
                runCatching {
                    OfflineRecognizer(null, OfflineRecognizerConfig(
                        featConfig = FeatureConfig(sampleRate = 16000, featureDim = 80, dither = 0f),
                        modelConfig = OfflineModelConfig(
                            senseVoice = OfflineSenseVoiceModelConfig(model = model.absolutePath, language = lang),
                            tokens = tokens.absolutePath, numThreads = 2, debug = false, modelType = "sense_voice",
                        ),
                    ))
                }.onFailure { Log.e(TAG, "SenseVoice init failed (lang=$lang)", it) }.getOrNull()
            }
        }
        if (senseVoiceRecognizer != null) lastSenseVoiceLanguage = lang
        return senseVoiceRecognizer
    }

    /**
     * Returns null without touching the existing recognizer if the directory isn't configured or
     * no Whisper files are found there. If a recognizer already exists, it is switched to `lang`
     * instead of rebuilt.
     */
    private fun loadWhisper(lang: String): OfflineRecognizer? {
        val dirPath = modelPreferences.whisperModelDir ?: return null
        val dir = ModelFileUtils.findWhisperDir(File(dirPath)) ?: return null
        val paths = ModelFileUtils.whisperPaths(dir) ?: return null
        if (whisperRecognizer == null) {
            whisperRecognizer = runCatching {
                createWhisperRecognizer(paths, lang)
            }.onFailure { Log.e(TAG, "Whisper ASR init failed", it) }.getOrNull()
        } else {
            reconfigureWhisper(paths, lang)
        }
        return whisperRecognizer
    }

    /**
     * Called from start under the lock. Release errors are ignored and each field is nulled
     * anyway, so the next hasModel rebuilds. lastSenseVoiceLanguage is kept, but loadSenseVoice
     * ignores it while the recognizer is null.
     */
    private fun releaseRecognizers() {
        jaZipformerRecognizer?.let { runCatching { it.release() } }
        jaZipformerRecognizer = null
        koZipformerRecognizer?.let { runCatching { it.release() } }
        koZipformerRecognizer = null
        whisperRecognizer?.let { runCatching { it.release() } }
        whisperRecognizer = null
        moonshineRecognizer?.let { runCatching { it.release() } }
        moonshineRecognizer = null
        senseVoiceRecognizer?.let { runCatching { it.release() } }
        senseVoiceRecognizer = null
    }

    /**
     * Accepts any OfflineRecognizer (the Korean path passes Moonshine too) and assumes 16 kHz
     * input. The 4000 ms window is 64000 samples and the 1500 ms interval is 24000 samples.
     * Successive results overlap and none is marked final.
     */
    private fun streamWithSenseVoice(recognizer: OfflineRecognizer, audio: Flow<ShortArray>): Flow<AsrSegment> {
        val emitIntervalMs = 1500L
        val windowMs = 4000L
        return flow {
            // Re-decodes a sliding window of the most recent audio at a fixed interval.
            val windowSamples = (16000 * windowMs / 1000).toInt()
            val intervalSamples = (16000 * emitIntervalMs / 1000).toInt()
            var buffer = ShortArray(0)
            var sinceLastEmit = 0
            audio.collect { chunk ->
                buffer += chunk
                // Drops the oldest samples. For example, a 70000-sample buffer keeps its last
                // 64000.
                if (buffer.size > windowSamples) {
                    buffer = buffer.copyOfRange(buffer.size - windowSamples, buffer.size)
                }
                // Counts incoming samples, not buffer size. With 3200-sample chunks, the eighth
                // chunk reaches 25600 ≥ 24000 and triggers a decode, and the counter resets to 0,
                // discarding the extra 1600.
                sinceLastEmit += chunk.size
                if (sinceLastEmit >= intervalSamples) {
                    sinceLastEmit = 0
                    val text = transcribe(recognizer, buffer, 16000)
                    // Empty transcriptions emit nothing.
                    if (text.isNotEmpty()) emit(AsrSegment(text))
                }
            }
        }.flowOn(dispatchers.ioDispatcher)
    }

    /**
     * Assumes 16 kHz input: a segment is capped at 96000 samples (6000 ms), and partials come
     * every 40000 samples (2500 ms). Each partial re-decodes the whole growing segment. The
     * recognizer's language comes from its configuration.
     */
    private fun streamWithWhisper(recognizer: OfflineRecognizer, audio: Flow<ShortArray>, authoritativeLanguage: String): Flow<AsrSegment> {
        val partialIntervalMs = 2500L
        val maxSegmentMs = 6000L
        return flow {
            // Emits partial results while a segment grows and starts a new segment once it is full.
            val maxSegmentSamples = (16000 * maxSegmentMs / 1000).toInt()
            val partialSamples = (16000 * partialIntervalMs / 1000).toInt()
            var segment = ShortArray(0)
            var sinceLastPartial = 0
            audio.collect { chunk ->
                segment += chunk
                sinceLastPartial += chunk.size
                // Checked before the partial interval, so a chunk that fills the segment yields
                // only the final result. A segment can exceed 96000 by up to one chunk. When the
                // input flow completes, the last unfilled segment is not decoded again.
                if (segment.size >= maxSegmentSamples) {
                    val text = transcribe(recognizer, segment, 16000)
                    if (text.isNotEmpty()) emit(AsrSegment(text, isFinal = true))
                    segment = ShortArray(0)
                    // Resetting both here keeps the next partial from firing just after a final.
                    sinceLastPartial = 0
                } else if (sinceLastPartial >= partialSamples) {
                    sinceLastPartial = 0
                    val text = transcribe(recognizer, segment, 16000)
                    if (text.isNotEmpty()) emit(AsrSegment(text))
                }
            }
        }.flowOn(dispatchers.ioDispatcher)
    }

    /**
     * Keeps one stream for the whole flow, so decoder context carries across chunks. After each
     * chunk the current hypothesis is emitted, marked final at an endpoint. The stream is released
     * on completion, error or cancellation.
     */
    private fun streamWithZipformer(recognizer: OnlineRecognizer, audio: Flow<ShortArray>): Flow<AsrSegment> =
        flow {
            val stream = recognizer.createStream()
            try {
                audio.collect { chunk ->
                    stream.acceptWaveform(chunk.mapToFloatArray(), 16000)
                    while (recognizer.isReady(stream)) recognizer.decode(stream)
                    val text = recognizer.getResult(stream).text.trim()
                    if (text.isNotEmpty()) emit(AsrSegment(text, isFinal = recognizer.isEndpoint(stream)))
                    // The reset comes after the emit, so the final text goes out before the
                    // hypothesis is cleared for the next utterance.
                    if (recognizer.isEndpoint(stream)) recognizer.reset(stream)
                }
            } finally {
                stream.release()
            }
        }.flowOn(dispatchers.ioDispatcher)

    /**
     * Chooses a backend at call time, mostly from recognizers that are already loaded. Only the
     * Japanese, Korean and Latin-script paths load Whisper here.
     */
    fun streamingRecognize(audio: Flow<ShortArray>, language: String): Flow<AsrSegment> {
        return when {
            language in LanguageConfig.primaryCodes -> {
                // When the bundled engine is ready, English prefers a loaded Whisper and every
                // other primary code uses the bundled engine.
                if (bundledEngine.ready) {
                    if (language == "en") {
                        synchronized(lock) { whisperRecognizer }?.let {
                            Log.i(TAG, "streamingRecognize lang=en via=whisper")
                            streamWithWhisper(it, audio, "en")
                        } ?: run {
                            Log.i(TAG, "streamingRecognize lang=$language via=bundled-zipformer")
                            bundledEngine.transform(audio)
                        }
                    } else {
                        Log.i(TAG, "streamingRecognize lang=$language via=bundled-zipformer")
                        bundledEngine.transform(audio)
                    }
                } else {
                    // When the bundled engine isn't ready, Chinese tries SenseVoice before
                    // Whisper, and other primary codes try Whisper before SenseVoice.
                    val isChinese = language == "zh" || language == "zh-TW"
                    val senseVoice = synchronized(lock) { senseVoiceRecognizer }
                    val whisperBase = synchronized(lock) { whisperRecognizer }
                    if (isChinese && senseVoice != null) {
                        Log.i(TAG, "streamingRecognize lang=$language via=sensevoice")
                        streamWithSenseVoice(senseVoice, audio)
                    } else if (isChinese && whisperBase != null) {
                        Log.i(TAG, "streamingRecognize lang=$language via=whisper")
                        streamWithWhisper(whisperBase, audio, LanguageConfig.toBaseLanguageCode(language))
                    } else if (!isChinese && whisperBase != null) {
                        Log.i(TAG, "streamingRecognize lang=$language via=whisper")
                        streamWithWhisper(whisperBase, audio, LanguageConfig.toBaseLanguageCode(language))
                    } else if (!isChinese && senseVoice != null) {
                        Log.i(TAG, "streamingRecognize lang=$language via=sensevoice")
                        streamWithSenseVoice(senseVoice, audio)
                    } else {
                        Log.w(TAG, "streamingRecognize lang=$language via=bundled(fallback, recognizer=${bundledEngine.recognizer})")
                        bundledEngine.transform(audio) // last resort
                    }
                }
            }
            language in LanguageConfig.japaneseCodes -> {
                // Japanese uses the cached Zipformer if present. Otherwise it loads Whisper when
                // the base model exists, or else uses the cached SenseVoice. If the chosen source
                // is unavailable it returns an empty flow, without trying the remaining option.
                synchronized(lock) { jaZipformerRecognizer }?.let {
                    streamWithZipformer(it, audio)
                } ?: if (modelPreferences.isWhisperBaseModelPresent) {
                    // Loading and reading the field happen in separate lock sections.
                    synchronized(lock) { loadWhisper("ja") }
                    val w = synchronized(lock) { whisperRecognizer } ?: return emptyFlow()
                    streamWithWhisper(w, audio, "ja")
                } else {
                    val s = synchronized(lock) { senseVoiceRecognizer } ?: return emptyFlow()
                    streamWithSenseVoice(s, audio)
                }
            }
            language in LanguageConfig.koreanCodes -> {
                val koRecognizer = synchronized(lock) { koZipformerRecognizer }
                val moonshine = synchronized(lock) { moonshineRecognizer }
                val senseVoice = synchronized(lock) { senseVoiceRecognizer }
                when {
                    koRecognizer != null -> streamWithZipformer(koRecognizer, audio)
                    // Moonshine is offline, so it streams through the sliding-window helper.
                    moonshine != null -> streamWithSenseVoice(moonshine, audio)
                    senseVoice != null -> streamWithSenseVoice(senseVoice, audio)
                    modelPreferences.isWhisperBaseModelPresent -> {
                        synchronized(lock) { loadWhisper("ko") }
                        val w = synchronized(lock) { whisperRecognizer } ?: return emptyFlow()
                        streamWithWhisper(w, audio, "ko")
                    }
                    else -> emptyFlow()
                }
            }
            language in LanguageConfig.latinScriptCodes -> {
                // The load and the read share one lock section. The same base code configures
                // Whisper and is passed to the streaming helper.
                val w = synchronized(lock) { loadWhisper(LanguageConfig.toBaseLanguageCode(language)); whisperRecognizer } ?: return emptyFlow()
                streamWithWhisper(w, audio, LanguageConfig.toBaseLanguageCode(language))
            }
            language in LanguageConfig.sourceOnlyCodes -> {
                // SenseVoice is only read here, so source-only languages stream only after
                // hasModel has loaded it.
                val s = synchronized(lock) { senseVoiceRecognizer } ?: return emptyFlow()
                streamWithSenseVoice(s, audio)
            }
            else -> emptyFlow()
        }
    }

    /**
     * Builds the same config as createWhisperRecognizer with the new language and applies it in
     * place. It does nothing when no Whisper recognizer is loaded.
     */
    fun reconfigureWhisper(paths: WhisperPaths, lang: String) {
        val c = OfflineRecognizerConfig(
            featConfig = FeatureConfig(sampleRate = 16000, featureDim = 80, dither = 0f),
            modelConfig = OfflineModelConfig(
                whisper = OfflineWhisperModelConfig(paths.encoder, paths.decoder, lang, "transcribe"),
                tokens = paths.tokens, numThreads = 2, debug = false, modelType = "whisper",
            ),
        )
        whisperRecognizer?.setConfig(c)
    }

    companion object { private const val TAG = "RoutedAsrEngine" }
}
