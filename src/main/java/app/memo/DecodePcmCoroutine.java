/*
 * Coroutine body that decodes the audio at a Uri through the view model's decodeToPcm16kMono and
 * returns the decoded result. When decoding throws, it returns null instead. invoke builds a fresh
 * instance through create for each call and runs invokeSuspend once with Unit. The body never
 * suspends, so it finishes in that single step.
 */
package app.memo;

import android.net.Uri;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Result;
import kotlin.Unit;
import com.quavador.feature.memo.MemoViewModel;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class DecodePcmCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver scope handed to create; it is set on the new copy, not on the instance that create
     * is called on.
     */
    public Object input;
    public final Uri uri;
    public final MemoViewModel viewModel;

    public DecodePcmCoroutine(MemoViewModel memoViewModel, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.viewModel = memoViewModel;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DecodePcmCoroutine decodePcmCoroutine = new DecodePcmCoroutine(this.viewModel, this.uri, continuation);
        decodePcmCoroutine.input = obj;
        return decodePcmCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodePcmCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Decodes the audio; any failure yields null
    @Override
    public final Object invokeSuspend(Object obj) {
        Object createFailure;
        CoroutineScope coroutineScope = (CoroutineScope) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MemoViewModel memoViewModel = this.viewModel;
        Uri uri = this.uri;
        try {
            createFailure = memoViewModel.decodeToPcm16kMono(uri);
        } catch (Throwable th) {
            // The Throwable is wrapped as a Result.Failure and then mapped to null below, so a
            // caller sees null and never the exception itself.
            createFailure = ResultKt.createFailure(th);
        }
        if (createFailure instanceof Result.Failure) {
            createFailure = null;
        }
        return createFailure;
    }
}
