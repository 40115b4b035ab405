package app.settings;

import kotlin.jvm.functions.Function0;

public final class ProgressFraction implements Function0 {
    public final int id;
    public final DownloadStatus status;

    public ProgressFraction(DownloadStatus status, int id) {
        this.id = id;
        this.status = status;
    }

    @Override
    public final Object invoke() {
        // Percentage as a 0..1 fraction.
        switch (id) {
            case 0:
                // status must be Downloading, or the cast throws. For example, progress 45 gives
                // 0.45. Both branches compute the same value.
                return ((Downloading) status).getProgress() / 100.0F;
            default:
                return ((Downloading) status).getProgress() / 100.0F;
        }
    }
}
