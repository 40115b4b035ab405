package app.dialogue;

import android.content.Context;

import com.quavador.feature.dialogue.DialogueViewModel;

/**
 * A coroutine body that checks the microphone permission when it starts. It tells the view model
 * the result and asks for the permission only if it is missing.
 */
public final class MicPermissionRequest extends V2.m_2 implements d3.d_2 {
    public final Context context;
    public final DialogueViewModel viewModel;
    public final c.j_2 permissionLauncher;

    public MicPermissionRequest(Context context, DialogueViewModel dialogueViewModel, c.j_2 permissionLauncher, T2.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = dialogueViewModel;
        this.permissionLauncher = permissionLauncher;
    }

    @Override
    public final T2.c_2 create(Object obj, T2.c_2 continuation) {
        DialogueViewModel dialogueViewModel = this.viewModel;
        c.j_2 permissionLauncher = this.permissionLauncher;
        return new MicPermissionRequest(this.context, dialogueViewModel, permissionLauncher, continuation);
    }

    @Override // d3.d_2
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance through create and runs it.
        return ((MicPermissionRequest) create((n3.z_2) obj, (T2.c_2) obj2)).invokeSuspend(P2.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U2.a_2 coroutineSingletons = U2.a_2.COROUTINE_SUSPENDED;
        f3.a_2.F(obj);
        // A result of 0 is treated as granted, and any other value as not granted.
        boolean zGranted = k0.a_2.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == 0;
        // The view model hears the current state before any request is made. A later grant has to
        // arrive through a separate result path.
        this.viewModel.onMicPermissionResult(zGranted);
        if (!zGranted) {
            this.permissionLauncher.a("android.permission.RECORD_AUDIO");
        }
        return P2.p_2.a;
    }
}
