/*
 * Cloneable contract that takes a b_2 listener and exposes e_2 and g_2 values.
 */
package ca;

public interface a_2 extends Cloneable {

    void I(b_2 listener);

    e_2 P0();

    g_2 t();
}
