/*
 * A suspend lambda that, run in a CoroutineScope, returns the engine configuration that
 * CaptionViewModel.createEngineConfig builds from the context of the controller's host. create
 * makes a new instance sharing only the controller; the scope argument is not stored. invoke runs
 * the new instance's body at once with Unit, so the configuration comes back directly from invoke
 * without suspending.
 */
package app.captioning.viewmodel;

import com.quavador.feature.captioning.ui.CaptionViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ServiceBindingLambda
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final CaptionController controller;

    public ServiceBindingLambda(CaptionController captionController, Continuation continuation) {
        super(2, continuation);
        this.controller = captionController;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ServiceBindingLambda(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ServiceBindingLambda)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows only when resumed with a failure; invoke passes Unit, so that path never
        // does.
        kotlin.ResultKt.throwOnFailure(object);
        return CaptionViewModel.createEngineConfig(this.controller.host.context);
    }
}
