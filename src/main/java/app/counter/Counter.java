/*
 * Holds an element and a count; the static increment reads getCount and writes back one more
 * through setCount.
 */
package app.counter;

public abstract class Counter {
    public abstract Object getElement();

    public abstract void setCount(int count);

    public abstract int getCount();

    public static void increment(Counter counter) {
        counter.setCount(counter.getCount() + 1);
    }
}
