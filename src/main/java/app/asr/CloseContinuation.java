/*
 * Keeps the saved locals and label of a suspended OnlineStreamProcessor.decodeChunk call; on
 * resume it records the outcome in rawResult, flags the label and calls decodeChunk again with
 * itself.
 */
package app.asr;

// Suspension state for OnlineStreamProcessor.decodeChunk
public final class CloseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object audio;
    public Object config;
    public int labelIndex;
    public final OnlineStreamProcessor owner;
    public Object rawResult;
    public long timestamp;

    public CloseContinuation(OnlineStreamProcessor owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.rawResult = outcome;
        this.labelIndex |= Integer.MIN_VALUE;
        return this.owner.decodeChunk(null, this);
    }
}
