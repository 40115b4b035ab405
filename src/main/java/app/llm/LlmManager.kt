/*
 * Keeps one LlmEngine loaded from a model file under filesDir/models and reports whether it is
 * loaded through a StateFlow. Construction creates that directory, starts a FileObserver on it
 * and, if a model file is already there, schedules a load after 8 seconds. loadLlm, generate and
 * unload all take the same mutex, so the engine is never closed or replaced while a completion is
 * running. generate loads the engine on first use when a model file exists but no engine has been
 * loaded.
 */
package app.llm

import android.content.Context
import android.os.FileObserver
import android.util.Log
import app.inference.DispatcherProvider
import app.inference.ModelFiles
import app.memo.speech.LlmEngine2
import io.score.LlmEngine
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class LlmManager(
    private val context: Context,
    private val dispatchers: DispatcherProvider,
) : LlmEngine2 {

    /**
     * Both conditions must hold: deleting the model file makes this false even while an engine is
     * still loaded.
     */
    override fun isReady(): Boolean = hasModelFile() && engine != null

    /**
     * With SupervisorJob, one failed load or unload launch does not cancel the scope for later
     * launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.io)
    private val mutex = Mutex()

    /**
     * Volatile because generate reads it outside the mutex when it decides whether to load.
     */
    @Volatile
    internal var engine: LlmEngine? = null

    internal var reloadJob: Job? = null

    private val _loadedFlow = MutableStateFlow(false)
    val loadedFlow: StateFlow<Boolean> = _loadedFlow

    private var modelObserver: FileObserver? = null

    internal val observerScope: CoroutineScope get() = scope

    override val status: StateFlow<Boolean> get() = loadedFlow

    override suspend fun init() = loadLlm()

    override fun close() = unload()

    /** Drops the engine so the next use loads the current model file. */
    override fun reset() = unload()

    init {
        ensureModelDirectoryExists()
        watchModelDirectory()
        if (hasModelFile()) {
            scope.launch {
                // The checks are repeated after the delay because the file may have been removed,
                // or another caller may have loaded an engine, in the meantime.
                delay(8000)
                if (hasModelFile() && engine == null) loadLlm()
            }
        }
    }

    private fun ensureModelDirectoryExists() {
        File(context.filesDir, "models").mkdirs()
    }

    private fun watchModelDirectory() {
        val modelsDir = File(context.filesDir, "models")
        modelObserver?.stopWatching()
        modelObserver = ModelFileObserver(modelsDir.absolutePath, 0, this)
        modelObserver?.startWatching()
    }

    suspend fun loadLlm(): Unit = withContext(dispatchers.io) {
        mutex.withLock {
            val modelFile = findModelFile()
            // A file of 1,000,000 bytes or less counts as absent; returning here leaves any
            // existing engine and the flow as they were.
            if (!modelFile.exists() || modelFile.length() <= 1_000_000L) return@withLock

            // The old engine is closed before the new one is built, so a failed load leaves engine
            // null rather than the previous engine.
            engine?.close()
            engine = null
            try {
                engine = LlmEngine(modelFile.absolutePath, numThreads = 4)
                _loadedFlow.value = true
                Log.i("LlamaCppLlmEngine", "LLM engine loaded OK: ${modelFile.name}")
            } catch (e: Throwable) {
                engine = null
                _loadedFlow.value = false
                Log.e("LlamaCppLlmEngine", "LLM engine init failed: ${e.message}")
            }
        }
    }

    fun hasModelFile(): Boolean {
        return findModelFile().exists() && findModelFile().length() > 1_000_000L
    }

    /**
     * Prefers models/qwen.gguf when it is over 1,000,000 bytes, then the first other name in
     * ModelFiles.modelFiles that passes the same test. If none pass, it returns the preferred path
     * even when that file does not exist, so callers must check it.
     */
    fun findModelFile(): File {
        val preferred = File(context.filesDir, "models/qwen.gguf")
        if (preferred.exists() && preferred.length() > 1_000_000L) return preferred

        for (fileName in ModelFiles.modelFiles) {
            if (fileName == "qwen.gguf") continue
            val file = File(context.filesDir, "models").also { it.mkdirs() }.let { File(it, fileName) }
            if (file.exists() && file.length() > 1_000_000L) return file
        }
        return preferred
    }

    override suspend fun generate(system: String, user: String, maxTokens: Int): Result<String> =
        withContext(dispatchers.io) {
            if (engine == null && hasModelFile()) {
                // Called before withLock below because loadLlm takes the same mutex itself, and
                // Mutex is not reentrant.
                loadLlm()
            }
            mutex.withLock {
                // The engine is read again under the lock, since an unload may have cleared it
                // after the check above.
                val e = engine ?: return@withContext Result.failure(
                    IllegalStateException("LLM model not loaded — place qwen.gguf in files/models/"),
                )
                // An exception thrown by complete becomes a failed Result instead of propagating.
                runCatching {
                    e.complete(system = system, user = user, maxTokens = maxTokens)
                }
            }
        }

    override fun unload() {
        // The flow turns false at once. The close itself waits for the mutex, so a generate that
        // is already running finishes first.
        _loadedFlow.value = false
        scope.launch {
            mutex.withLock {
                engine?.close()
                engine = null
                _loadedFlow.value = false
            }
        }
    }
}
