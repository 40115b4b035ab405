package app.memo;

import android.content.Context;

import com.quavador.feature.memo.MemoViewModel;

import continuation.ContinuationHandle;
import coroutines.SuspendBlock;
import failures.ResultChecks;
import functions.ComposableFunction2;
import permissions.PermissionCompat;
import results.UnitValue;

/**
 * Suspend block that tells the view model whether RECORD_AUDIO is currently granted.
 */
public final class MicPermissionChecker extends SuspendBlock implements ComposableFunction2 {
    public final Context context;
    public final MemoViewModel viewModel;

    public MicPermissionChecker(Context context, MemoViewModel memoViewModel, ContinuationHandle continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = memoViewModel;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new MicPermissionChecker(this.context, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MicPermissionChecker checker = (MicPermissionChecker) create(obj, (ContinuationHandle) obj2);
        UnitValue unit = UnitValue.VALUE;
        // Runs the body directly and returns unit whatever the body returns.
        checker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwIfFailure(obj);
        // 0 is PackageManager.PERMISSION_GRANTED. Any other result is reported as not granted.
        boolean granted = PermissionCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == 0;
        this.viewModel.onMicPermissionResult(granted);
        return UnitValue.VALUE;
    }
}
