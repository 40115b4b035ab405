/*
 * A continuation frame for CaptionController.startSession. On resume it records the result, ORs
 * Integer.MIN_VALUE into label to set the sign bit while keeping the lower bits, and calls
 * startSession again with null as the first argument and itself as the continuation. snapshot is a
 * RecognizerRebuildRequest slot held on the frame; this class only declares it and never assigns
 * it.
 */
package app.captioning.viewmodel;

import app.captions.RecognizerRebuildRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation
extends ContinuationImpl {
    public int label;
    public Object result;
    public RecognizerRebuildRequest snapshot;
    public final CaptionController controller;

    public ViewModelContinuation(CaptionController captionController, ContinuationImpl continuation) {
        super(continuation);
        this.controller = captionController;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return CaptionController.startSession(this.controller, null, this);
    }
}
