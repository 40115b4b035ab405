/*
 * Holds the paused state of a suspending call between resumptions: a database handle, the block to
 * run, two transaction flags, the last result and a resume label. invokeSuspend stores the
 * incoming result, marks the frame resumed and re-enters runSuspending with this frame.
 */
package app.translate.state;

import androidx.room.O_2;

import app.common.CommonKt;
import app.coroutine.ContinuationHandle;
import app.coroutine.internal.ContinuationFrame;

import kotlin.jvm.functions.Function1;

public final class SuspendTranslateAction extends ContinuationFrame {
    public boolean readOnly;
    public boolean inTransaction;
    public Object result;
    public int label;
    public O_2 database;
    public Function1 block;

    public SuspendTranslateAction(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as resumed
        this.label |= Integer.MIN_VALUE;
        return CommonKt.runSuspending(this, null, null, false, false);
    }
}
