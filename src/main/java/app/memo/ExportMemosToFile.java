/*
 * Suspendable task that writes a list of memos to a file and reports how it went instead of
 * throwing. create makes a fresh copy bound to a new continuation and keeps the scope. invoke
 * builds that copy and runs its body at once. The body opens the file, hands the stream to
 * MemoExport.writeMemos, closes it, and wraps either success or the caught Throwable in an
 * Outcome.
 */
package app.memo;

import closeables.Closeables;
import com.quavador.feature.memo.MemoViewModel;
import continuation.ContinuationHandle;
import coroutines.SuspendBlock;
import failures.ResultChecks;
import functions.ComposableFunction2;
import results.Outcome;
import results.UnitValue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public final class ExportMemosToFile extends SuspendBlock implements ComposableFunction2 {
    /**
     * Set only on copies made by create; the body never reads it.
     */
    public Object scope;
    public final File file;
    public final List memos;

    public ExportMemosToFile(File file, List memos, ContinuationHandle continuation) {
        super(2, continuation);
        this.file = file;
        this.memos = memos;
    }

    @Override
    public final ContinuationHandle create(Object scope, ContinuationHandle continuation) {
        ExportMemosToFile exportMemosToFile = new ExportMemosToFile(this.file, this.memos, continuation);
        exportMemosToFile.scope = scope;
        return exportMemosToFile;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body straight away on a new copy, so the copy's state is not shared with this
        // instance.
        return ((ExportMemosToFile) create(scope, (ContinuationHandle) continuation)).invokeSuspend(UnitValue.VALUE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine is resumed with a failure result, that failure is rethrown here before
        // any file is touched.
        ResultChecks.throwIfFailure(result);
        File file = this.file;
        List list = this.memos;
        Object value;
        try {
            // Any failure to open the file, such as a missing directory, is caught by the outer
            // catch and becomes a failure value.
            FileOutputStream stream = new FileOutputStream(file);
            try {
                MemoExport.writeMemos(MemoViewModel.Companion, stream, list);
            } catch (Throwable th) {
                // Close the stream while keeping the original failure
                Closeables.closeFinally(stream, th);
                throw th;
            }
            // On the success path the stream is closed with no pending failure; a failure while
            // closing is also turned into a failure value.
            Closeables.closeFinally(stream, null);
            value = UnitValue.VALUE;
        } catch (Throwable th) {
            // Every Throwable, including ones from writeMemos rethrown after closing, ends up
            // here, so this method returns normally on every path shown.
            value = ResultChecks.createFailure(th);
        }
        return new Outcome(value);
    }
}
