/*
 * Keeps the state of a suspended SherpaOnnxAsrEngine.load call; on resume it stores the outcome,
 * flags the label and re-enters load, returning the suspension marker as is or wrapping a finished
 * value in P2.k_2.
 */
package app.asr;

// Suspension state for SherpaOnnxAsrEngine.load
public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object audio;
    public int labelIndex;
    public final SherpaOnnxAsrEngine owner;
    public Object rawResult;

    public LoadContinuation(SherpaOnnxAsrEngine owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.rawResult = outcome;
        this.labelIndex |= Integer.MIN_VALUE;
        Object value = this.owner.load(null, 0, this);
        if (value == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        } else {
            return new P2.k_2(value);
        }
    }
}
