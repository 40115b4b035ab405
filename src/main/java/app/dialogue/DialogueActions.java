/*
 * Turns a numeric selector into one no-argument callback on a DialogueViewModel, so a single class
 * can serve as many different button and gesture handlers. The constructor fixes the view model
 * and the selector. Each invoke runs exactly one branch of the switch and returns Unit. Several
 * selectors lead to the same call: 1 and 9 both start recording with "A", and 7 and any unlisted
 * value both start a new session.
 */
package app.dialogue;

import com.quavador.feature.dialogue.DialogueViewModel;

public final class DialogueActions implements kotlin.jvm.functions.Function0 {
    public final DialogueViewModel viewModel;
    /**
     * Chosen once at construction. Values 0 to 16 pick a listed branch, and any other value,
     * including a negative one, falls to the default branch.
     */
    public final int switching;

    public DialogueActions(DialogueViewModel dialogueViewModel, int i) {
        this.switching = i;
        this.viewModel = dialogueViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LayoutMode layoutMode;
        // Recording calls pass one of the tags "A", "B" or "auto", while layout calls pass a
        // LayoutMode constant instead.
        switch (this.switching) {
            case 0:
                layoutMode = LayoutMode.STANDARD;
                this.viewModel.onLayoutModeChanged(layoutMode);
                break;
            case 1:
                this.viewModel.onStartRecording("A");
                break;
            case 2:
                this.viewModel.onStopRecording("A");
                break;
            case 3:
                this.viewModel.onStartRecording("B");
                break;
            case 4:
                this.viewModel.onStopRecording("B");
                break;
            case 5:
                this.viewModel.onStartRecording("auto");
                break;
            case 6:
                layoutMode = LayoutMode.FACE_TO_FACE;
                this.viewModel.onLayoutModeChanged(layoutMode);
                break;
            case 7:
                this.viewModel.startNewSession();
                break;
            case 8:
                this.viewModel.onStopRecording("A");
                break;
            case 9:
                this.viewModel.onStartRecording("A");
                break;
            case 10:
                this.viewModel.onStartRecording("B");
                break;
            case 11:
                this.viewModel.dismissPrompt();
                break;
            case 12:
                this.viewModel.onStopRecording("B");
                break;
            case 13:
                this.viewModel.onStartRecording("auto");
                break;
            case 14:
                this.viewModel.onStopRecording("auto");
                break;
            case 15:
                this.viewModel.dismissPrompt();
                break;
            case 16:
                this.viewModel.onStopRecording("auto");
                break;
            default:
                this.viewModel.startNewSession();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
