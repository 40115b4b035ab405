/*
 * A continuation frame for the controller's shutdown suspend function. On resume it stores the
 * incoming result and ORs Integer.MIN_VALUE into label, which sets the sign bit and keeps the
 * lower bits. It then calls shutdown again with this frame and returns whatever shutdown returns.
 */
package app.captioning.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation
extends ContinuationImpl {
    public int label;
    public Object result;
    public final CaptionController controller;

    public StartContinuation(CaptionController captionController, ContinuationImpl continuation) {
        super(continuation);
        this.controller = captionController;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.controller.shutdown(this);
    }
}
