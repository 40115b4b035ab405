/*
 * Under the mutex, replaces the engine with one built from findModelFile. Success is published
 * through the loaded flow; failure text goes to the last-error flow. A file of 1,000,000 bytes or
 * less skips loading and sets the flow false, leaving any current engine in place. A failed build
 * also loses the old engine, because it was closed first.
 */
package app.llm

import android.util.Log
import io.score.Engine
import kotlinx.coroutines.sync.withLock

internal suspend fun MtEngineImpl.loadEngine(): Unit = mutex.withLock {
    val modelFile = findModelFile()
    if (modelFile.exists() && modelFile.length() > 1_000_000) {
        if (engine != null) {
            engine?.close()
            engine = null
            _loadedFlow.value = false
        }
        try {
            engine = Engine(context = context, modelPath = modelFile.absolutePath, numThreads = 4)
            _loadedFlow.value = true
            _lastError.value = null
            Log.i("ScoreMtEngine", "Engine loaded OK: ${modelFile.name}")
        } catch (e: Throwable) {
            engine = null
            val msg = e.message ?: "score init failed"
            Log.e("ScoreMtEngine", "Engine init failed: $msg")
            _loadedFlow.value = false
            _lastError.value = msg
        }
    } else {
        Log.w("ScoreMtEngine", "Model file missing or too small: ${modelFile.absolutePath}")
        _loadedFlow.value = false
    }
}
