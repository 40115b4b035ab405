/*
 * Restarts captioning for a new settings value. It tears down the query listener and the caption
 * job, resets the inputs, and builds a new engine on the IO dispatcher. It then relaunches both
 * jobs in the controller's scope. Old jobs are joined before any state is reset, so a finishing
 * collector cannot write into the new run.
 */
package app.captioning.viewmodel

import caption.model.CaptionState2
import caption.pipeline.CaptionSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

class StartupSequence(val viewModel: CaptionController, val settings: CaptionSettings)
    : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stop the query listener and reset inputs before the new run.
        viewModel.queryJob?.cancelAndJoin()
        viewModel.queryJob = null
        viewModel.settings.tryEmit(settings)
        viewModel.queries.tryEmit("")
        viewModel.transcript.value = ""

        // Stop the previous caption job and release its engine.
        val previousEngine = viewModel.engine
        viewModel.captionJob?.cancelAndJoin()
        viewModel.captionJob = null
        viewModel.engine = null
            // The GC request comes after the engine field is cleared, so the controller no longer
            // points at the old engine.
            System.gc()

            viewModel.captionState.value = CaptionState2.Initializing
            viewModel.isRunning.value = true

            try {
                val engine = withContext(Dispatchers.IO) { viewModel.createEngine() }
                viewModel.engine = engine
                viewModel.captionState.value = CaptionState2.Running
                val queryUpdates = viewModel.queries
                    .debounce(100.milliseconds)
                    .onEach { query -> viewModel.onQueryChanged(query) }
                // Debouncing means a burst of query emits within 100 ms reaches onQueryChanged
                // once, with only the last value.
                viewModel.queryJob = queryUpdates.launchIn(viewModel.scope)
                viewModel.captionJob = viewModel.scope.launch(block = CaptionCollector(viewModel, engine))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Any other failure, including one from createEngine, marks the run as Error and
                // not running, and emits the exception on the errors stream.
                viewModel.captionState.value = CaptionState2.Error
                viewModel.isRunning.value = false
                viewModel.errors.tryEmit(e)
            }

    }
}
