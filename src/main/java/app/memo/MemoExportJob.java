/*
 * Coroutine body that exports a list of memos to a content URI. invoke builds a fresh instance
 * through create, bound to the given scope and continuation, then runs invokeSuspend on it.
 * invokeSuspend opens an output stream through the ContentResolver, passes it with the list to
 * MemoExport.writeMemos, and closes it. The resolver, URI and list are fixed at construction and
 * copied into each new instance; scope is the only field set afterwards. The caller gets Unit
 * whether the write succeeds, the stream is null or the write throws, so nothing tells it whether
 * data was written.
 */
package app.memo;

import android.content.ContentResolver;
import android.net.Uri;

import com.quavador.feature.memo.MemoViewModel;

import java.io.OutputStream;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MemoExportJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the receiver argument; invokeSuspend never reads it.
     */
    public Object scope;
    public final ContentResolver resolver;
    public final Uri uri;
    public final List memos;

    public MemoExportJob(ContentResolver resolver, Uri uri, List memos, Continuation continuation) {
        super(2, continuation);
        this.resolver = resolver;
        this.uri = uri;
        this.memos = memos;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MemoExportJob memoExportJob = new MemoExportJob(resolver, uri, memos, continuation);
        memoExportJob.scope = obj;
        return memoExportJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call works on a new instance: the captured resolver, URI and list are shared, while
        // the continuation belongs to this call.
        MemoExportJob memoExportJob = (MemoExportJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so its return value needs no checking before Unit is
        // handed back.
        memoExportJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed value carries a failure, before any stream is opened.
        kotlin.ResultKt.throwOnFailure(obj);
        ContentResolver contentResolver = resolver;
        Uri uri = this.uri;
        List memos = this.memos;
        // Failures while opening, writing or closing the stream are swallowed.
        try {
            OutputStream openOutputStream = contentResolver.openOutputStream(uri);
            // A null stream ends the job before writeMemos is called, so nothing is written.
            if (openOutputStream == null) {
                return Unit.INSTANCE;
            }
            try {
                MemoExport.writeMemos(MemoViewModel.Companion, openOutputStream, memos);
            } catch (Throwable e) {
                kotlin.io.CloseableKt.closeFinally(openOutputStream, e);
                throw e;
            }
            // Normal path: the stream is closed with no pending error, and a failure to close
            // still reaches the outer catch.
            kotlin.io.CloseableKt.closeFinally(openOutputStream, null);
        } catch (Throwable e) {
            kotlin.ResultKt.createFailure(e);
        }
        return Unit.INSTANCE;
    }
}
