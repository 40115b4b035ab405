package app.dialogue;

/**
 * Suspend lambda whose body does nothing. It returns Unit without suspending.
 */
public final class NoOpSuspendLambda extends V2.m_2 implements d3.d_2 {
    public NoOpSuspendLambda(int i, T2.c_2 continuation) {
        super(i, continuation);
    }

    @Override // V2.m_2
    public final T2.c_2 create(Object obj, T2.c_2 continuation) {
        // create always passes arity 2, whatever value this instance was built with.
        return new NoOpSuspendLambda(2, continuation);
    }

    @Override // d3.d_2
    public final Object invoke(Object obj, Object obj2) {
        NoOpSuspendLambda noOpSuspendLambda = (NoOpSuspendLambda) create((n3.z_2) obj, (T2.c_2) obj2);
        P2.p_2 unit = P2.p_2.a;
        noOpSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // V2.m_2
    public final Object invokeSuspend(Object obj) {
        U2.a_2 coroutineSingletons = U2.a_2.COROUTINE_SUSPENDED;
        f3.a_2.F(obj);
        return P2.p_2.a;
    }
}
