/*
 * Coroutine body for a one-shot check: it reads a Compose State once and calls onReady only if
 * that value is a PlacementVerifiedState.
 */
package com.quavador;

import androidx.compose.runtime.State;

import app.modeldownload.PlacementVerifiedState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Runs onReady when the observed state is a PlacementVerifiedState.
public final class OnReadyEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 onReady;
    public final State state;

    public OnReadyEffect(Function0 onReady, State state, Continuation continuation) {
        super(2, continuation);
        this.onReady = onReady;
        this.state = state;
    }

    /**
     * Copies both captured values into a new instance tied to the given continuation; the first
     * argument is ignored.
     */
    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new OnReadyEffect(this.onReady, this.state, continuation);
    }

    /**
     * Runs the copy's body at once and returns Unit whatever it yields; the body never suspends.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        OnReadyEffect effect = (OnReadyEffect) this.create(o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        // The state is read once per run, so a later change does not trigger onReady unless the
        // effect is launched again.
        if (this.state.getValue() instanceof PlacementVerifiedState) {
            this.onReady.invoke();
        }
        return Unit.INSTANCE;
    }
}
