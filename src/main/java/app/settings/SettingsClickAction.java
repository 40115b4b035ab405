/*
 * Click callback for several settings buttons; the id picks one fixed call on the settings view
 * model. id 0 cancels the download for BallState.MT, and every id not listed below starts it. Odd
 * ids 1 to 9 clear a model's import slot and the even id that follows clears the same model's
 * import error, in the pairs SENSEVOICE, WHISPER, ZH_EN, JA and KO. id 11 sets the ball target
 * language to null.
 */
package app.settings;

import app.model.BallState;
import com.quavador.feature.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsClickAction implements Function0 {
    /**
     * Example: 3 clears the WHISPER slot and 4 clears the WHISPER import error, so each slot id
     * and the id after it must stay on the same model.
     */
    public final int id;
    public final SettingsViewModel viewModel;

    public SettingsClickAction(SettingsViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            // Case 0 and the default case act on the same BallState.MT, so that row's cancel and
            // start buttons differ only in their id.
            case 0:
                {
                    BallState state = BallState.MT;
                    viewModel.cancelDownload(state);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    AsrModel model = AsrModel.SENSEVOICE;
                    viewModel.clearAsrSlot(model);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    AsrModel model = AsrModel.SENSEVOICE;
                    viewModel.clearAsrImportError(model);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    AsrModel model = AsrModel.WHISPER;
                    viewModel.clearAsrSlot(model);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    AsrModel model = AsrModel.WHISPER;
                    viewModel.clearAsrImportError(model);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    AsrModel model = AsrModel.ZH_EN;
                    viewModel.clearAsrSlot(model);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    AsrModel model = AsrModel.ZH_EN;
                    viewModel.clearAsrImportError(model);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    AsrModel model = AsrModel.JA;
                    viewModel.clearAsrSlot(model);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    AsrModel model = AsrModel.JA;
                    viewModel.clearAsrImportError(model);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    AsrModel model = AsrModel.KO;
                    viewModel.clearAsrSlot(model);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    AsrModel model = AsrModel.KO;
                    viewModel.clearAsrImportError(model);
                    return Unit.INSTANCE;
                }
            case 11:
                viewModel.setBallTargetLang(null);
                return Unit.INSTANCE;
            // Negative ids and ids above 11 also end up here, so an unknown id starts a download
            // instead of doing nothing.
            default:
                {
                    BallState state = BallState.MT;
                    viewModel.startDownload(state);
                    return Unit.INSTANCE;
                }
        }
    }
}
