/*
 * A click action that launches the captured launcher with a file name from
 * MemoScreenKt.exportFileName, but only when the current memo UI state has something to export in
 * the chosen format. kind picks the extension and its readiness check. Kind 0 (txt) needs a
 * non-blank transcript and kind 1 (srt) needs at least one segment from toAsrSegments. Kinds 2
 * (wav), 3 (m4a) and any other value (amr) need getHasAudioReady to be true. When the check fails,
 * the click does nothing.
 */
package app.memo;

import androidx.compose.runtime.State;

public final class ExportFormatAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * Each branch launches it with a single String, the export file name.
     */
    public final androidx.activity.result.ActivityResultLauncher launcher;
    /**
     * Held as a State and read inside invoke.
     */
    public final State uiState;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state is read on each click, not at construction, so the check sees the
                // latest value. The txt export runs only when isBlank returns false for the
                // transcript.
                if (!kotlin.text.StringsKt.isBlank(((MemoUiState) this.uiState.getValue()).transcriptText())) {
                    String strExportFileName = MemoScreenKt.exportFileName("txt");
                    this.launcher.launch(strExportFileName);
                }
                break;
            case 1:
                // An empty segment list means no srt file name is launched.
                if (!((MemoUiState) this.uiState.getValue()).toAsrSegments().isEmpty()) {
                    String strExportFileName2 = MemoScreenKt.exportFileName("srt");
                    this.launcher.launch(strExportFileName2);
                }
                break;
            case 2:
                // wav, m4a and amr share this check, so all three formats are enabled or disabled
                // together.
                if (((MemoUiState) this.uiState.getValue()).getHasAudioReady()) {
                    String strExportFileName3 = MemoScreenKt.exportFileName("wav");
                    this.launcher.launch(strExportFileName3);
                }
                break;
            case 3:
                if (((MemoUiState) this.uiState.getValue()).getHasAudioReady()) {
                    // Kind 3 names an m4a file and the default an amr file.
                    String strExportFileName4 = MemoScreenKt.exportFileName("m4a");
                    this.launcher.launch(strExportFileName4);
                }
                break;
            default:
                if (((MemoUiState) this.uiState.getValue()).getHasAudioReady()) {
                    String strExportFileName5 = MemoScreenKt.exportFileName("amr");
                    this.launcher.launch(strExportFileName5);
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The arguments come in the order launcher, state, kind, which differs from the field
     * declaration order.
     */
    public ExportFormatAction(androidx.activity.result.ActivityResultLauncher permissionLauncher, State state, int i) {
        this.kind = i;
        this.launcher = permissionLauncher;
        this.uiState = state;
    }
}
