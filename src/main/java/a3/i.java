/*
 * Iterable over a File, a j_2 and an int, where each iterator() call returns a new g_2 built on
 * this instance.
 */
package a3;

import java.io.File;
import java.util.Iterator;

public final class i implements k3.g_2 {
    public final File a;
    public final j_2 b;
    public final int c;

    public i(File a, j_2 b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final Iterator iterator() {
        return new g_2(this);
    }
}
