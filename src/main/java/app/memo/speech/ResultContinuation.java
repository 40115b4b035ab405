package app.memo.speech;

/**
 * Keeps the state of speak between suspensions; the arguments are re-read from here on resumption.
 */
public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public Object second;
    public Object first;
    public Object input;
    public int state;

    public final TtsEngine owner;

    public ResultContinuation(TtsEngine _owner, kotlin.coroutines.jvm.internal.ContinuationImpl _cont) {
        super(_cont);
        owner = _owner;
    }

    @Override
    public final Object invokeSuspend(Object _result) {
        result = _result;
        // mark the call as a resumption of this continuation
        state |= Integer.MIN_VALUE;
        _result = owner.speak(null, null, null, this);
        // The suspension marker passes through unchanged; any other value is wrapped in a new
        // kotlin.Result.
        return _result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? _result : new kotlin.Result(_result);
    }
}
