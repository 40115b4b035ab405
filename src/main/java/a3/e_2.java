package a3;

import java.io.File;

public final class e_2 extends h_2 {
    /**
     * Set by the first call to a() and never reset.
     */
    public boolean b;

    // Hands out the file once, then reports exhaustion with null
    @Override
    public final File a() {
        if (b) {
            return null;
        }
        b = true;
        return a;
    }

    public e_2(File file) {
        super(file);
    }
}
