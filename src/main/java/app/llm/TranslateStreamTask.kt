/*
 * Streams a translation as a Flow of growing partial strings, fed by StreamChunkCallback. Input is
 * cut to 3000 characters, blank text emits one empty string, and a missing engine ends the flow
 * with an error. Because each value contains all earlier text, conflate can safely drop
 * intermediate values for slow collectors.
 */
package app.llm

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.sync.withLock

fun MtEngineImpl.translateStream(
    text: String,
    sourceLang: String,
    targetLang: String,
): Flow<String> = callbackFlow {
    engine ?: run {
        close(IllegalStateException("MT model not loaded"))
        return@callbackFlow
    }
    if (text.isBlank()) {
        trySend("")
        close()
        return@callbackFlow
    }
    val buf = StringBuilder()
    val callback = StreamChunkCallback(buf, this)

    // Under the mutex, so that an invalidate closes the engine only after this call.
    val error = try { mutex.withLock { (engine ?: throw IllegalStateException("MT model not loaded")).translateStream(
        text.take(3000),
        languageCode(sourceLang),
        languageCode(targetLang),
        4,
        callback,
    ) }; null } catch (e: Throwable) { e }

    if (error != null) close(error)

    // Keeps the flow open until the callback closes the channel in onDone or onError.
    awaitClose {}
}.conflate()
