/*
 * Interface that produces an a_2 from a String and answers one boolean check.
 */
package a1;

public interface b_2 {
    boolean A();

    a_2 v(String p0);
}
