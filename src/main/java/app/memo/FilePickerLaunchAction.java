package app.memo;

import android.Manifest;

public final class FilePickerLaunchAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.activity.result.ActivityResultLauncher launcher;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.launcher.launch("audio/*");
                return kotlin.Unit.INSTANCE;
            case 1:
                this.launcher.launch(Manifest.permission.RECORD_AUDIO);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.launcher.launch(new String[]{"application/octet-stream", "*/*"});
                return kotlin.Unit.INSTANCE;
            case 3:
                // Three zip-related MIME types, and no wildcard, so only these types are offered.
                this.launcher.launch(new String[]{"application/zip", "application/x-zip-compressed", "application/x-compress"});
                return kotlin.Unit.INSTANCE;
            case 4:
                this.launcher.launch(new String[]{"application/octet-stream", "*/*"});
                return kotlin.Unit.INSTANCE;
            default:
                this.launcher.launch(Manifest.permission.CAMERA);
                return kotlin.Unit.INSTANCE;
        }
    }

    public FilePickerLaunchAction(androidx.activity.result.ActivityResultLauncher permissionLauncher, int i) {
        this.kind = i;
        this.launcher = permissionLauncher;
    }
}
