/*
 * Keeps the many locals of a suspended RoutedAsrEngine.recognizeRouted call so they survive
 * suspension; on resume it stores the outcome, flags the label and re-enters recognizeRouted.
 */
package app.asr;

// Suspension state for RoutedAsrEngine.recognizeRouted
public final class DiarizeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object audio;
    public Object buffer;
    public Object first;
    public Object labels;
    public int labelIndex;
    public final RoutedAsrEngine owner;
    public Object rawResult;
    public Object result;
    public Object second;
    public Object segments;
    public Object state;

    public DiarizeContinuation(RoutedAsrEngine owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.rawResult = outcome;
        this.labelIndex |= Integer.MIN_VALUE;
        Object value = this.owner.recognizeRouted(null, 0, null, null, null, this);
        // The suspension marker passes up unchanged so the caller suspends too; any finished value
        // is wrapped in P2.k_2 before returning.
        if (value == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        } else {
            return new P2.k_2(value);
        }
    }
}
