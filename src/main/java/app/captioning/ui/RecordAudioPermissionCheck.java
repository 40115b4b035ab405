package app.captioning.ui;

import android.content.Context;

import com.quavador.feature.captioning.ui.CaptionViewModel;

public final class RecordAudioPermissionCheck extends V2.m_2 implements d3.d_2 {
    public final Context context;
    public final CaptionViewModel viewModel;

    public RecordAudioPermissionCheck(final Context context, final CaptionViewModel viewModel, final T2.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final T2.c_2 create(final Object value, final T2.c_2 continuation) {
        return new RecordAudioPermissionCheck(this.context, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        // The body never suspends, so invoke runs it at once and returns unit, ignoring whatever
        // invokeSuspend returns.
        final RecordAudioPermissionCheck created = (RecordAudioPermissionCheck) this.create((n3.z_2) scope, (T2.c_2) continuation);
        final P2.p_2 unit = P2.p_2.a;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final U2.a_2 suspended = U2.a_2.COROUTINE_SUSPENDED;
        f3.a_2.F(result);
        // Only a result of 0 counts as granted. Any other value reports false to the view model.
        final boolean granted = k0.a_2.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == 0;
        this.viewModel.onPermissionResult(granted);
        return P2.p_2.a;
    }
}
