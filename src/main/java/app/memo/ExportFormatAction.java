package app.memo;

import androidx.compose.runtime.State;

/**
 * Each kind asks for an export file name for one format, but only when the current state has
 * something to write. Otherwise the click does nothing.
 */
public final class ExportFormatAction implements d3.a_2 {
    public final int kind;
    public final c.j_2 launcher;
    public final State uiState;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state is read on each click, not at construction, so the check sees the
                // latest value. The txt export runs only when l3.m_2.W returns false for the
                // transcript.
                if (!l3.m_2.W(((MemoUiState) this.uiState.getValue()).transcriptText())) {
                    String strExportFileName = MemoScreenKt.exportFileName("txt");
                    this.launcher.a(strExportFileName);
                }
                break;
            case 1:
                // The srt export needs at least one segment.
                if (!((MemoUiState) this.uiState.getValue()).toAsrSegments().isEmpty()) {
                    String strExportFileName2 = MemoScreenKt.exportFileName("srt");
                    this.launcher.a(strExportFileName2);
                }
                break;
            case 2:
                // Kinds 2, 3 and the default all require hasAudioReady.
                if (((MemoUiState) this.uiState.getValue()).hasAudioReady) {
                    String strExportFileName3 = MemoScreenKt.exportFileName("wav");
                    this.launcher.a(strExportFileName3);
                }
                break;
            case 3:
                if (((MemoUiState) this.uiState.getValue()).hasAudioReady) {
                    // Kind 3 and the default pass null instead of an extension.
                    String strExportFileName4 = MemoScreenKt.exportFileName(null);
                    this.launcher.a(strExportFileName4);
                }
                break;
            default:
                if (((MemoUiState) this.uiState.getValue()).hasAudioReady) {
                    String strExportFileName5 = MemoScreenKt.exportFileName(null);
                    this.launcher.a(strExportFileName5);
                }
                break;
        }
        return P2.p_2.a;
    }

    public ExportFormatAction(c.j_2 permissionLauncher, State state, int i) {
        this.kind = i;
        this.launcher = permissionLauncher;
        this.uiState = state;
    }
}
