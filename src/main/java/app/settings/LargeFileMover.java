/*
 * Coroutine body that moves a file from source to target, but only when the file exceeds 1,000,000
 * bytes. It returns a boxed Boolean: true once the copy has finished and deleting the source has
 * been tried, and false when the file is missing, too small, or any step throws. invoke builds a
 * fresh instance through create and returns the result of invokeSuspend directly.
 */
package app.settings;

import java.io.File;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;

public final class LargeFileMover extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final File source;
    public final File target;

    public LargeFileMover(File source, File target, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.target = target;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LargeFileMover largeFileMover = new LargeFileMover(source, target, continuation);
        largeFileMover.scope = obj;
        return largeFileMover;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LargeFileMover) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        File file = source;
        File file2 = target;
        Object result;
        // Moves the file only when it is larger than the limit; any failure yields false.
        try {
            boolean z;
            // The comparison is strict, so a 1,000,001-byte file is moved and a file of exactly
            // 1,000,000 bytes is left alone.
            if (file.exists() && file.length() > 1000000L) {
                // overwrite is false, so an existing target makes copyTo throw and the result
                // becomes false; 8192 is the copy buffer size.
                FilesKt.copyTo(file, file2, false, 8192);
                // Runs only after copyTo returns, so a copy that fails leaves the source
                // untouched.
                file.delete();
                z = true;
            } else {
                z = false;
            }
            result = Boxing.boxBoolean(z);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Boolean fallback = Boxing.boxBoolean(false);
        // A failure is turned into false here instead of being thrown to the caller.
        return result instanceof Result.Failure ? fallback : result;
    }
}
