/*
 * An engine callback that accumulates chunks and, on each chunk, sends the whole text so far, so
 * every emission replaces the one before it. onDone closes the channel normally; onError closes it
 * with a RuntimeException.
 */
package app.llm

import io.score.Engine
import kotlinx.coroutines.channels.ProducerScope

internal class StreamChunkCallback(
    private val buf: StringBuilder,
    private val channel: ProducerScope<String>,
) : Engine.StreamCallback {
    override fun onChunk(chunk: String) {
        buf.append(chunk)
        channel.trySend(buf.toString())
    }

    override fun onDone() {
        channel.trySend(buf.toString())
        channel.close()
    }

    override fun onError(error: String) {
        channel.close(RuntimeException(error))
    }
}
