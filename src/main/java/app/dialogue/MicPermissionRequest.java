/*
 * Coroutine body that checks whether the app holds RECORD_AUDIO and reports the answer to the
 * DialogueViewModel. When the permission is missing, it asks for it through the activity result
 * launcher. create copies the captured context, view model and launcher into a fresh instance for
 * each run. invoke calls create and then invokeSuspend with Unit.
 */
package app.dialogue;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.Context;

import com.quavador.feature.dialogue.DialogueViewModel;

public final class MicPermissionRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final DialogueViewModel viewModel;
    public final androidx.activity.result.ActivityResultLauncher permissionLauncher;

    public MicPermissionRequest(Context context, DialogueViewModel dialogueViewModel, androidx.activity.result.ActivityResultLauncher permissionLauncher, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = dialogueViewModel;
        this.permissionLauncher = permissionLauncher;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        DialogueViewModel dialogueViewModel = this.viewModel;
        androidx.activity.result.ActivityResultLauncher permissionLauncher = this.permissionLauncher;
        return new MicPermissionRequest(this.context, dialogueViewModel, permissionLauncher, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MicPermissionRequest) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any permission check.
        kotlin.ResultKt.throwOnFailure(obj);
        // Any result other than PERMISSION_GRANTED counts as not granted.
        boolean zGranted = androidx.core.content.ContextCompat.checkSelfPermission(this.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        // The view model hears the current state before any request, so a missing permission is
        // reported as false first. This class does not feed the launcher's result back to the view
        // model.
        this.viewModel.onMicPermissionResult(zGranted);
        if (!zGranted) {
            // Launching only when not granted avoids showing the system permission dialog to a
            // user who has already allowed recording.
            this.permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
        }
        return kotlin.Unit.INSTANCE;
    }
}
