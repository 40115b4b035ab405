package app.asr;

public final class ShutdownJob extends V2.m_2 implements d3.d_2 {
    public final BundledAsrEngine owner;

    public ShutdownJob(BundledAsrEngine owner, T2.c_2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final T2.c_2 create(Object value, T2.c_2 completion) {
        return new ShutdownJob(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShutdownJob job = (ShutdownJob) this.create((n3.z_2) scope, (T2.c_2) completion);
        P2.p_2 unit = P2.p_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        U2.a_2 suspended = U2.a_2.COROUTINE_SUSPENDED;
        f3.a_2.F(outcome);
        // Only calls BundledAsrEngine.initialize on the owner and never suspends, so invoke runs
        // it to completion and returns unit.
        BundledAsrEngine.initialize(this.owner);
        return P2.p_2.a;
    }
}
