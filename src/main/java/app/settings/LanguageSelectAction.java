/*
 * Click callback that records which AsrModel an import belongs to, then opens the activity-result
 * launcher with no input. The id picks the model: 0 ZH_EN, 1 WHISPER, 2 JA, 3 KO, and any other
 * value SENSEVOICE. Every case follows the same order, storing the model in shared state first and
 * launching second, so the value is already in place when the launched activity's result comes
 * back.
 */
package app.settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LanguageSelectAction implements Function0 {
    public final int id;
    public final ActivityResultLauncher launcher;
    /**
     * Written on every click before the launch, so it always holds the model of the most recent
     * click.
     */
    public final MutableState selectedAsrModel;

    public LanguageSelectAction(ActivityResultLauncher launcher, MutableState selectedAsrModel, int id) {
        this.id = id;
        this.launcher = launcher;
        this.selectedAsrModel = selectedAsrModel;
    }

    @Override
    public final Object invoke() {
        // Remembers the model to import into, then opens the picker.
        switch (id) {
            case 0:
                {
                    AsrModel model = AsrModel.ZH_EN;
                    selectedAsrModel.setValue(model);
                    // null is the launch input; moving this above setValue would open the picker
                    // before the model is recorded.
                    launcher.launch(null);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    AsrModel model = AsrModel.WHISPER;
                    selectedAsrModel.setValue(model);
                    launcher.launch(null);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    AsrModel model = AsrModel.JA;
                    selectedAsrModel.setValue(model);
                    launcher.launch(null);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    AsrModel model = AsrModel.KO;
                    selectedAsrModel.setValue(model);
                    launcher.launch(null);
                    return Unit.INSTANCE;
                }
            default:
                {
                    AsrModel model = AsrModel.SENSEVOICE;
                    selectedAsrModel.setValue(model);
                    launcher.launch(null);
                    return Unit.INSTANCE;
                }
        }
    }
}
