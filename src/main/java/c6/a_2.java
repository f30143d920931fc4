/*
 * Hands an f_2, new when none is given, to the s_2 constructor.
 */
package c6;

import K5.f_2;

import S5.s_2;

public class a_2 extends s_2 {

    public a_2() {
        this(new f_2());
    }

    public a_2(f_2 loggingExceptionHandlers) {
        super(loggingExceptionHandlers);
    }
}
