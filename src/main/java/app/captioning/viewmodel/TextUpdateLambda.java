/*
 * A suspend lambda that takes a String and writes it into the controller's partialText through j,
 * with the same steps as CaptionTextLambda. create binds each argument to a new instance's text,
 * so calls do not share it. invoke runs that instance immediately with Unit and returns Unit
 * without suspending.
 */
package app.captioning.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TextUpdateLambda
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public Object text;
    public final CaptionController controller;

    public TextUpdateLambda(CaptionController captionController, Continuation continuation) {
        super(2, continuation);
        this.controller = captionController;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        TextUpdateLambda textUpdateLambda = new TextUpdateLambda(this.controller, continuation);
        textUpdateLambda.text = object;
        return textUpdateLambda;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        object2 = (TextUpdateLambda)this.create((String)object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        ((TextUpdateLambda)object2).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        String string = (String)this.text;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows only if the resumed value is a failure; invoke passes Unit, so that path
        // never does.
        kotlin.ResultKt.throwOnFailure(object);
        this.controller.partialText.j(string);
        return Unit.INSTANCE;
    }
}
