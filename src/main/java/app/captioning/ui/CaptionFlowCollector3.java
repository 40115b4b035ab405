package app.captioning.ui;

import com.quavador.feature.captioning.ui.CaptionViewModel;

public final class CaptionFlowCollector3 implements q3.i {
    public final CaptionViewModel viewModel;
    public final int kind;

    public CaptionFlowCollector3(final CaptionViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(final Object value, final T2.c_2 continuation) {
        // Kind 0 toggles on every emission and ignores the value. Any other kind expects a String
        // and passes it to setSrcLang.
        switch (this.kind) {
            case 0:
                viewModel.toggle();
                return P2.p_2.a;
            default:
                final String srcLang = (String) value;
                viewModel.setSrcLang(srcLang);
                return P2.p_2.a;
        }
    }
}
