/*
 * Reads whether the app currently holds the audio recording permission and reports the answer to
 * the caption view model as a coroutine body. It runs once per invocation and never suspends.
 */
package app.captioning.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.quavador.feature.captioning.ui.CaptionViewModel;

public final class RecordAudioPermissionCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final CaptionViewModel viewModel;

    public RecordAudioPermissionCheck(final Context context, final CaptionViewModel viewModel, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object value, final kotlin.coroutines.Continuation continuation) {
        // Each copy reuses the stored context and view model and ignores the incoming value.
        return new RecordAudioPermissionCheck(this.context, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        // A new instance runs the body, and its result is dropped in favour of unit.
        final RecordAudioPermissionCheck created = (RecordAudioPermissionCheck) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Any result other than PERMISSION_GRANTED reports false to the view model.
        final boolean granted = androidx.core.content.ContextCompat.checkSelfPermission(this.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        // The check and the report run together each time, so every invocation pushes the current
        // permission state even if it has not changed.
        this.viewModel.onPermissionResult(granted);
        return kotlin.Unit.INSTANCE;
    }
}
