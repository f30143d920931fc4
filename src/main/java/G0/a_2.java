/*
 * Interface adding two methods that each take a b_2 and return a boolean.
 */
package G0;

import K0.j_2;

public interface a_2 extends j_2 {

    boolean l0(b_2 event);

    boolean u1(b_2 event);
}
