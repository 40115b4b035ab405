/*
 * Holds the suspended state of AsrModelImporter.importModelFromUri and, when resumed, feeds itself
 * back into that method.
 */
package app.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ModelLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object first;
    public Object second;
    public final AsrModelImporter owner;

    public ModelLoadContinuation(AsrModelImporter owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering with null for both other arguments. A
        // COROUTINE_SUSPENDED result passes up unchanged; any other result is wrapped in
        // kotlin.Result.
        this.label |= Integer.MIN_VALUE;
        Object value = this.owner.importModelFromUri(null, null, this);
        return value == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? value : new kotlin.Result(value);
    }
}
