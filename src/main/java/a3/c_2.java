/*
 * Abstract h_2 subclass that only passes its File to h_2's constructor.
 */
package a3;

import java.io.File;

public abstract class c_2 extends h_2 {
    public c_2(File file) {
        super(file);
    }
}
