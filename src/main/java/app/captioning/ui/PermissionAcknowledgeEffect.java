/*
 * Runs as a coroutine effect that starts the microphone permission request only when a
 * pending-request state reads true. After starting the request it acknowledges it on the caption
 * view model. It checks the state once and completes without suspending.
 */
package app.captioning.ui;

import android.Manifest;
import androidx.compose.runtime.State;

import com.quavador.feature.captioning.ui.CaptionViewModel;

public final class PermissionAcknowledgeEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.activity.result.ActivityResultLauncher launcher;
    public final CaptionViewModel viewModel;
    public final State pendingRequest;

    public PermissionAcknowledgeEffect(final androidx.activity.result.ActivityResultLauncher launcher, final CaptionViewModel viewModel, final State pendingRequest, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.launcher = launcher;
        this.viewModel = viewModel;
        this.pendingRequest = pendingRequest;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object value, final kotlin.coroutines.Continuation continuation) {
        final CaptionViewModel viewModel = this.viewModel;
        return new PermissionAcknowledgeEffect(this.launcher, viewModel, pendingRequest, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        // Each invocation runs on a new instance and the body's return value is discarded, so unit
        // comes back even if the body were to suspend.
        final PermissionAcknowledgeEffect created = (PermissionAcknowledgeEffect) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The state's value is unboxed as a Boolean, so a null value throws instead of counting as
        // false.
        if ((Boolean) pendingRequest.getValue()) {
            this.launcher.launch(Manifest.permission.RECORD_AUDIO);
            // Acknowledging comes after launch, so the view model is told only once launch has
            // returned without throwing.
            this.viewModel.acknowledgePermissionRequest();
        }
        return kotlin.Unit.INSTANCE;
    }
}
