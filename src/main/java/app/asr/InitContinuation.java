/*
 * Keeps the saved locals and label of a suspended AsrCollector.processChunk call; resuming stores
 * the outcome in rawResult, flags the label and calls processChunk again with itself.
 */
package app.asr;

// Suspension state for AsrCollector.processChunk
public final class InitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object audio;
    public Object config;
    public int labelIndex;
    public final AsrCollector owner;
    public Object rawResult;

    public InitContinuation(AsrCollector owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.rawResult = outcome;
        this.labelIndex |= Integer.MIN_VALUE;
        return this.owner.processChunk(null, this);
    }
}
