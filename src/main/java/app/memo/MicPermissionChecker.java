/*
 * Coroutine body that reads whether the app currently holds the RECORD_AUDIO permission and passes
 * the answer to MemoViewModel.onMicPermissionResult. It only checks the permission and never asks
 * for it. The outcome is passed to the view model, not returned. invoke builds a fresh instance
 * through create and runs its body in the same call.
 */
package app.memo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.Context;

import com.quavador.feature.memo.MemoViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.core.content.ContextCompat;
import kotlin.Unit;

public final class MicPermissionChecker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MemoViewModel viewModel;

    public MicPermissionChecker(Context context, MemoViewModel memoViewModel, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = memoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored; a new instance just takes over the context and view
        // model.
        return new MicPermissionChecker(this.context, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MicPermissionChecker checker = (MicPermissionChecker) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs to completion synchronously, and its result is discarded in favour of
        // Unit.
        checker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A resumed failure result is rethrown before the permission check.
        ResultKt.throwOnFailure(obj);
        // Any result other than PERMISSION_GRANTED is reported as not granted.
        boolean granted = ContextCompat.checkSelfPermission(this.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        this.viewModel.onMicPermissionResult(granted);
        return Unit.INSTANCE;
    }
}
