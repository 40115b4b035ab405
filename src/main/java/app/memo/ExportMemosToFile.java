package app.memo;

import kotlin.io.CloseableKt;
import com.quavador.feature.memo.MemoViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Result;
import kotlin.Unit;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Suspend block that writes the memos to the file. Any failure comes back inside the Outcome as a
 * failure value instead of being thrown to the caller.
 */
public final class ExportMemosToFile extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final File file;
    public final List memos;

    public ExportMemosToFile(File file, List memos, Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.memos = memos;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ExportMemosToFile exportMemosToFile = new ExportMemosToFile(this.file, this.memos, continuation);
        exportMemosToFile.scope = scope;
        return exportMemosToFile;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ExportMemosToFile) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        File file = this.file;
        List list = this.memos;
        Object value;
        try {
            // Opening a FileOutputStream creates the file or truncates an existing one. If opening
            // fails, the outer catch turns that into a failure value.
            FileOutputStream stream = new FileOutputStream(file);
            try {
                MemoExport.writeMemos(MemoViewModel.Companion, stream, list);
            } catch (Throwable th) {
                // Close the stream while keeping the original failure
                CloseableKt.closeFinally(stream, th);
                // The original write failure is rethrown after closing, so the outer catch records
                // it rather than any close error.
                throw th;
            }
            // The stream is closed only after a successful write. A failure while closing still
            // ends up as a failure value.
            CloseableKt.closeFinally(stream, null);
            value = Unit.INSTANCE;
        } catch (Throwable th) {
            // This catches every Throwable, errors included, so this method only throws from the
            // failure check at its start.
            value = ResultKt.createFailure(th);
        }
        return new Result(value);
    }
}
