package app.captioning.ui;

import com.quavador.feature.captioning.ui.CaptionViewModel;

public final class CaptionActionLambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final CaptionViewModel viewModel;

    public CaptionActionLambda(CaptionViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 1 run a view model action and return unit. Every other mode returns the
        // result of createEngineConfig instead.
        switch (mode) {
            case 0:
                viewModel.clearHistory();
                return kotlin.Unit.INSTANCE;
            case 1:
                viewModel.toggle();
                return kotlin.Unit.INSTANCE;
            default:
                return CaptionViewModel.createEngineConfig(viewModel);
        }
    }
}
