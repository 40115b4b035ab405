package app.memo;

/**
 * The kind decides the launcher input: a single string for kinds 0, 1 and the default, a string
 * array for kinds 2 to 4. Pick a kind that matches what the given launcher accepts.
 */
public final class FilePickerLaunchAction implements d3.a_2 {
    public final int kind;
    public final c.j_2 launcher;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.launcher.a("audio/*");
                return P2.p_2.a;
            case 1:
                this.launcher.a("android.permission.RECORD_AUDIO");
                return P2.p_2.a;
            case 2:
                this.launcher.a(new String[]{"application/octet-stream", "*/*"});
                return P2.p_2.a;
            case 3:
                this.launcher.a(new String[]{"application/zip", "application/x-zip-compressed", "application/x-compress"});
                return P2.p_2.a;
            case 4:
                this.launcher.a(new String[]{"application/octet-stream", "*/*"});
                return P2.p_2.a;
            default:
                // Any kind from 5 upward lands here.
                this.launcher.a("android.permission.CAMERA");
                return P2.p_2.a;
        }
    }

    public FilePickerLaunchAction(c.j_2 permissionLauncher, int i) {
        this.kind = i;
        this.launcher = permissionLauncher;
    }
}
