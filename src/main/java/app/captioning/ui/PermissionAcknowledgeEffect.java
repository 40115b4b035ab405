package app.captioning.ui;

import androidx.compose.runtime.State;

import com.quavador.feature.captioning.ui.CaptionViewModel;

public final class PermissionAcknowledgeEffect extends V2.m_2 implements d3.d_2 {
    public final c.j_2 launcher;
    public final CaptionViewModel viewModel;
    public final State permissionGranted;

    public PermissionAcknowledgeEffect(final c.j_2 launcher, final CaptionViewModel viewModel, final State permissionGranted, final T2.c_2 continuation) {
        super(2, continuation);
        this.launcher = launcher;
        this.viewModel = viewModel;
        this.permissionGranted = permissionGranted;
    }

    @Override
    public final T2.c_2 create(final Object value, final T2.c_2 continuation) {
        final CaptionViewModel viewModel = this.viewModel;
        return new PermissionAcknowledgeEffect(this.launcher, viewModel, permissionGranted, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        // The body never suspends, so it runs to completion inside invoke, and unit is returned.
        final PermissionAcknowledgeEffect created = (PermissionAcknowledgeEffect) this.create((n3.z_2) scope, (T2.c_2) continuation);
        final P2.p_2 unit = P2.p_2.a;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final U2.a_2 suspended = U2.a_2.COROUTINE_SUSPENDED;
        f3.a_2.F(result);
        // The request launches only while the state reads true, and the view model is acknowledged
        // right after launch. When the state is false, neither happens.
        if ((Boolean) permissionGranted.getValue()) {
            this.launcher.a("android.permission.RECORD_AUDIO");
            this.viewModel.acknowledgePermissionRequest();
        }
        return P2.p_2.a;
    }
}
