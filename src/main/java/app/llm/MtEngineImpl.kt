package app.llm

import android.content.Context
import android.os.FileObserver
import app.inference.DispatcherProvider
import app.inference.ModelCatalog
import app.memo.speech.StreamState
import app.memo.speech.TtsStreamer
import io.score.Engine
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * On-device machine translation over io.score.Engine ("ScoreMtEngine"). Loading is in
 * ScoreEngineLoader.kt, streaming in TranslateStreamTask.kt.
 */
class MtEngineImpl(
    val context: Context,
    private val dispatchers: DispatcherProvider,
) : TtsStreamer {

    @Volatile
    var engine: Engine? = null

    val mutex = Mutex()

    val _loadedFlow = MutableStateFlow(false)
    val loadedFlow: StateFlow<Boolean> = _loadedFlow.asStateFlow()
    val readyState: StateFlow<Boolean> get() = loadedFlow
    val engineState: StateFlow<Boolean> get() = loadedFlow
    val mtState: StateFlow<Boolean> get() = loadedFlow

    val _lastError = MutableStateFlow<String?>(null)
    val loadError: StateFlow<String?> = _lastError.asStateFlow()

    private val _state = MutableStateFlow<StreamState>(StreamState.Idle)
    override val state: StateFlow<StreamState> = _state.asStateFlow()

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.io)

    /** One line for the settings screen: loaded, the last load error, or not loaded. */
    val statusLine: StateFlow<String> = combine(_loadedFlow, _lastError) { loaded, error ->
        statusText(loaded, error)
    }.stateIn(scope, SharingStarted.Eagerly, statusText(false, null))

    private var modelObserver: FileObserver? = null

    init {
        val modelsDir = File(context.filesDir, "models").also { it.mkdirs() }
        modelObserver = ModelFileObserver(modelsDir.absolutePath, 1, this)
        modelObserver?.startWatching()
        if (isReady()) scope.launch { loadEngine() }
    }

    private fun statusText(loaded: Boolean, error: String?): String = when {
        loaded -> "MT: ready"
        error != null -> "MT: load failed: $error"
        else -> "MT: not loaded"
    }

    /**
     * The model file: models/Hy-MT1.5-1.8B-2bit.gguf, then ModelCatalog.modelPaths, then the path
     * stored in mt_model_path. Files of 1,000,000 bytes or less count as absent; when none
     * qualifies the primary path is returned even if missing.
     */
    fun findModelFile(): File {
        val primary = File(context.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf")
        if (primary.isUsable()) return primary
        for (relPath in ModelCatalog.modelPaths) {
            val file = File(context.filesDir, relPath)
            if (file.isUsable()) return file
        }
        context.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE)
            .getString("mt_model_path", null)?.let { File(it) }?.takeIf { it.isUsable() }?.let { return it }
        return primary
    }

    private fun File.isUsable(): Boolean = exists() && length() > 1_000_000L

    /** A model file is in place (the engine may still be unloaded). */
    override fun isReady(): Boolean = findModelFile().isUsable()

    override fun isModelReady(): Boolean = engine != null || isReady()

    /** Reloads from a file event: after a short delay, loads if a model is there and none is held. */
    fun refresh() {
        scope.launch { reloadAfterShortDelay() }
    }

    suspend fun init() = withContext(dispatchers.io) { checkModelLoaded() }

    fun load() {
        scope.launch { checkModelLoaded() }
    }

    /**
     * Drops the loaded engine; the next load builds it again from the file. The old engine is
     * closed under the mutex, after any translation that is using it.
     */
    fun invalidate() {
        val old = engine
        engine = null
        _loadedFlow.value = false
        scope.launch { mutex.withLock { old?.close() } }
    }

    fun close() = invalidate()

    fun clearState() {
        invalidate()
        _lastError.value = null
        _state.value = StreamState.Idle
    }

    /** App language code to the engine's: a region part is dropped ("zh-TW" -> "zh"). */
    fun languageCode(code: String): String = code.substringBefore('-')

    /** Streams the translation; each value is the whole text so far. */
    override fun translate(text: String, sourceLang: String, targetLang: String): Flow<String> =
        translateStream(text, sourceLang, targetLang)

    fun supportedLanguages(text: String, sourceLang: String, targetLang: String): Flow<String> =
        translateStream(text, sourceLang, targetLang)

    /** One translation in one piece (body: TranslateCall); every failure comes back in the Result. */
    suspend fun translate(text: String, sourceLang: String, targetLang: String, context: List<String>): Result<String> =
        withContext(dispatchers.io) {
            mutex.withLock {
                val e = engine ?: return@withContext Result.failure(IllegalStateException("MT model not loaded"))
                if (text.isBlank()) return@withContext Result.success("")
                runCatching { e.translate(text.take(3000), languageCode(sourceLang), languageCode(targetLang)) }
            }
        }

    /** Streams into [state]: Generating per chunk, then Done, Error or Cancelled. */
    override suspend fun translateStreaming(text: String, sourceLang: String, targetLang: String) {
        if (engine == null && isReady()) withContext(dispatchers.io) { loadEngine() }
        val started = System.nanoTime()
        var acc = ""
        _state.value = StreamState.Generating(acc)
        try {
            translateStream(text, sourceLang, targetLang).collect {
                acc = it
                _state.value = StreamState.Generating(acc)
            }
            val seconds = (System.nanoTime() - started) / 1e9
            val tokens = acc.split(Regex("\\s+")).count { it.isNotEmpty() }
            _state.value = StreamState.Done(acc, if (seconds > 0) (tokens / seconds).toFloat() else 0f)
        } catch (e: CancellationException) {
            _state.value = StreamState.Cancelled(acc)
            throw e
        } catch (e: Throwable) {
            _state.value = StreamState.Error(e.message ?: "translation failed")
        }
    }
}
