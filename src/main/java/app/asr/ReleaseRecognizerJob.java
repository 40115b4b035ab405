/*
 * Coroutine body that tears down the owner's recognizer and starts it again. It releases and
 * clears the recognizer if one exists, marks the owner not ready in both its flag and its state
 * flow, and then calls initialize. It never suspends, so invoke runs it to completion and returns
 * Unit.
 */
package app.asr;

import com.k2fsa.sherpa.onnx.OnlineRecognizer;

public final class ReleaseRecognizerJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SherpaOnnxAsrEngine owner;

    public ReleaseRecognizerJob(SherpaOnnxAsrEngine owner, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ReleaseRecognizerJob(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ReleaseRecognizerJob job = (ReleaseRecognizerJob) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(outcome);
        SherpaOnnxAsrEngine engine = this.owner;
        OnlineRecognizer recognizer = engine.recognizer;
        if (recognizer != null) {
            try {
                recognizer.release();
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
            }

            engine.recognizer = null;
        }

        // The ready flag and the state flow are reset even when there was no recognizer, and both
        // read false before initialize is called.
        engine.ready = false;
        kotlinx.coroutines.flow.MutableStateFlow readyState = engine.readyState;
        Boolean notReady = Boolean.FALSE;
        readyState.setValue(notReady);
        this.owner.initialize();
        return kotlin.Unit.INSTANCE;
    }
}
