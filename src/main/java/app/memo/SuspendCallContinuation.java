/*
 * Continuation state for a suspending call to CaptionFlowCollector2.handleSegment. The four object
 * slots and label hold values kept across suspension, and result receives the resumed value. When
 * resumed, invokeSuspend stores that value and calls handleSegment again with this continuation,
 * passing null as the first argument.
 */
package app.memo;

import app.captioning.ui.CaptionFlowCollector2;

public final class SuspendCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final CaptionFlowCollector2 collector;
    public Object first;
    public Object fourth;
    public int label;
    public Object result;
    public Object second;
    public Object third;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.collector.handleSegment(null, this);
    }

    public SuspendCallContinuation(CaptionFlowCollector2 captionFlowCollector2, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = captionFlowCollector2;
    }
}
