/*
 * Watches a folder for file writes, moves and creations, and sends each event by mode: mode 0
 * restarts an LlmManager's preload job when a name in ModelFiles.modelFiles changes, and any other
 * mode refreshes an MtEngineImpl when a name in ModelCatalog.modelNames changes. Events with no
 * path are ignored.
 */
package app.llm

import android.os.FileObserver
import app.inference.ModelCatalog
import app.inference.ModelFiles
import java.io.File
import kotlinx.coroutines.launch

class ModelFileObserver(
    path: String,
    // 0 watches files for an LlmManager, anything else for an MtEngineImpl
    val mode: Int,
    val target: Any,
) : FileObserver(path, FileObserver.MODIFY or FileObserver.CLOSE_WRITE or FileObserver.MOVED_TO or FileObserver.CREATE) {

    override fun onEvent(event: Int, path: String?) {
        when (mode) {
            0 -> {
                if (path != null && ModelFiles.modelFiles.contains(File(path).name)) {
                    val m = target as LlmManager
                    // The pending job is cancelled before a new one starts, so a burst of events
                    // leaves only the newest job uncancelled.
                    m.reloadJob?.cancel(null)
                    m.reloadJob = m.observerScope.launch { m.preloadAfterShortDelay() }
                }
            }
            else -> if (path != null) {
                val name = File(path).name
                if (ModelCatalog.modelNames.contains(name)) {
                    (target as MtEngineImpl).refresh()
                }
            }
        }
    }
}
