/*
 * Coroutine body that only rethrows a failed start result and then calls initialize on its
 * SherpaOnnxAsrEngine; unlike ReleaseRecognizerJob, it neither releases the recognizer nor resets
 * the ready state first.
 */
package app.asr;

public final class ShutdownJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SherpaOnnxAsrEngine owner;

    public ShutdownJob(SherpaOnnxAsrEngine owner, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each created job keeps only the owner; the scope value is not stored.
        return new ShutdownJob(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShutdownJob job = (ShutdownJob) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The return of invokeSuspend is discarded, and invoke always answers Unit.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(outcome);
        // Only calls SherpaOnnxAsrEngine.initialize on the owner and never suspends, so invoke runs
        // it to completion and returns unit.
        this.owner.initialize();
        return kotlin.Unit.INSTANCE;
    }
}
