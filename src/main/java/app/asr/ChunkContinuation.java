/*
 * Keeps the locals and resume label of a suspended AudioChunkCollector.processChunk call; resuming
 * stores the outcome in input and re-enters processChunk with this object.
 */
package app.asr;

// Suspension state for AudioChunkCollector.processChunk
public final class ChunkContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object buffer;
    public Object input;
    public int labelIndex;
    public final AudioChunkCollector collector;
    public long offsetMs;
    public Object result;
    public Object samples;

    public ChunkContinuation(AudioChunkCollector collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        input = outcome;
        // Sets the label's sign bit while keeping its low bits, the Kotlin coroutine flag that
        // marks this continuation as being resumed.
        labelIndex |= Integer.MIN_VALUE;
        return collector.processChunk(null, this);
    }
}
