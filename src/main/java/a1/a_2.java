/*
 * Closeable interface mapping a String to a c_2, plus a boolean query.
 */
package a1;

public interface a_2 extends AutoCloseable {
    c_2 U(String p0);

    boolean b();
}
