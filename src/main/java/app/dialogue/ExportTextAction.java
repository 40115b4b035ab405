/*
 * Builds the export text from a DialogueViewModel and hands it to DialogueScreenKt.shareText
 * together with the stored Context. Both selector branches do identical work, so the selector
 * value does not change behaviour.
 */
package app.dialogue;

import android.content.Context;

import com.quavador.feature.dialogue.DialogueViewModel;

public final class ExportTextAction implements kotlin.jvm.functions.Function0 {
    public final Context context;
    public final DialogueViewModel viewModel;
    public final int switching;

    public ExportTextAction(DialogueViewModel dialogueViewModel, Context context, int i) {
        this.switching = i;
        this.viewModel = dialogueViewModel;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.switching;
        DialogueViewModel dialogueViewModel = this.viewModel;
        Context context = this.context;
        switch (i) {
            case 0:
                // buildExportText is called again on each invoke, so the text reflects the view
                // model at the moment of invocation.
                String strBuildExportText = dialogueViewModel.buildExportText();
                // A zero-length export string is not shared at all, so shareText is never called
                // with empty text.
                if (strBuildExportText.length() > 0) {
                    DialogueScreenKt.shareText(context, strBuildExportText);
                }
                break;
            default:
                String strBuildExportText2 = dialogueViewModel.buildExportText();
                if (strBuildExportText2.length() > 0) {
                    DialogueScreenKt.shareText(context, strBuildExportText2);
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
