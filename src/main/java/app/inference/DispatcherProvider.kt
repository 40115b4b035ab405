package app.inference

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The dispatchers the engines and view models run on ([DispatcherHolder] in the app).
 * [io], [default], [compute] and [main] are the shorter names some callers read; [io] is the shared
 * pool ([defaultDispatcher]), not [ioDispatcher], the inference thread that the recognizers queue on.
 */
interface DispatcherProvider {
    val mainDispatcher: MainCoroutineDispatcher
    val defaultDispatcher: CoroutineDispatcher
    val ioDispatcher: CoroutineDispatcher

    val main: MainCoroutineDispatcher get() = mainDispatcher
    val io: CoroutineDispatcher get() = defaultDispatcher
    val default: CoroutineDispatcher get() = defaultDispatcher
    val compute: CoroutineDispatcher get() = defaultDispatcher
}
