/*
 * Closeable interface of indexed string and long getters, setters and state calls, with a boolean
 * default.
 */
package a1;

public interface c_2 extends AutoCloseable {
    String F(int p0);

    boolean P();

    void a(int p0, long p1);

    void c();

    int getColumnCount();

    String getColumnName(int p0);

    long getLong(int p0);

    boolean isNull(int p0);

    void q();

    void reset();

    void t(int p0, String p1);

    /**
     * Reads index 0 as a long, and any nonzero value counts as true.
     */
    default boolean v() {
        return getLong(0) != 0L;
    }
}
