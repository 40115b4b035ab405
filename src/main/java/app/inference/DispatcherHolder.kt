/*
 * Supplies main, default and I/O coroutine dispatchers to DispatcherProvider users.
 */
package app.inference

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

/**
 * The I/O dispatcher runs every task on one thread from InferenceThreadFactory, so its tasks run
 * one at a time, never in parallel.
 */
class DispatcherHolder : DispatcherProvider {
    override val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    override val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO

    // Backed by a single-thread executor.
    override val ioDispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor(InferenceThreadFactory()).asCoroutineDispatcher()
}
