/*
 * Click callback for a download row: id 0 starts the download for the captured BallState on the
 * settings view model, and any other id cancels it.
 */
package app.settings;

import app.model.BallState;
import com.quavador.feature.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DownloadAction implements Function0 {
    /**
     * Only 0 means start, so every other value, negative ones included, cancels.
     */
    public final int id;
    public final SettingsViewModel viewModel;
    public final BallState ballState;

    public DownloadAction(SettingsViewModel viewModel, BallState ballState, int id) {
        this.id = id;
        this.viewModel = viewModel;
        this.ballState = ballState;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                viewModel.startDownload(ballState);
                return Unit.INSTANCE;
            default:
                viewModel.cancelDownload(ballState);
                return Unit.INSTANCE;
        }
    }
}
