/*
 * Holds one shared wrapper around the "Ingresar" button content, built once at class load with key
 * 297061609 and returned by getLambda1.
 */
package app.daldevio;

import F9.q_2;

import g0.c_2;

public final class ComposableSingletons$DaldeVioKt {
    public static final ComposableSingletons$DaldeVioKt INSTANCE = new ComposableSingletons$DaldeVioKt();
    public static q_2 lambda1 = c_2.c(297061609, false, ComposableSingletons$DaldeVioKt$lambda1$1.INSTANCE);

    public final q_2 getLambda1() {
        return lambda1;
    }
}
