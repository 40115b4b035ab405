/*
 * A suspend lambda that takes a String and writes it into the controller's partialText through j.
 * create makes a new instance holding the same controller and binds the argument to text, so
 * separate invocations never share text. invoke builds that copy and runs its body at once with
 * Unit as the resumed value, so the call returns Unit without suspending.
 */
package app.captioning.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CaptionTextLambda
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public Object text;
    public final CaptionController controller;

    public CaptionTextLambda(CaptionController captionController, Continuation continuation) {
        super(2, continuation);
        this.controller = captionController;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        CaptionTextLambda captionTextLambda = new CaptionTextLambda(this.controller, continuation);
        captionTextLambda.text = object;
        return captionTextLambda;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        object2 = (CaptionTextLambda)create((String)object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        ((CaptionTextLambda)object2).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        String string = (String)this.text;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows only if the resumed value carries a failure; invoke passes Unit, so on
        // that path it never throws.
        kotlin.ResultKt.throwOnFailure(object);
        this.controller.partialText.j(string);
        return Unit.INSTANCE;
    }
}
