/*
 * Holds two public static wrappers built by g0.c_2.c, each with the key its lambda reports to
 * Y.p_2.Q. getLambda1 and getLambda2 return whatever the fields currently hold.
 */
package app.ui.plaga;

import F9.q_2;

public final class NuevoRegistroPlagaComposables {

    public static final NuevoRegistroPlagaComposables INSTANCE = new NuevoRegistroPlagaComposables();
    public static q_2 lambda1Nuevo = g0.c_2.c(1710090625, false, NuevoRegistroItemLambda.INSTANCE);
    public static q_2 lambda2Nuevo = g0.c_2.c(956889407, false, NuevoRegistroCardLambda.INSTANCE);

    public final q_2 getLambda1() {
        return lambda1Nuevo;
    }

    public final q_2 getLambda2() {
        return lambda2Nuevo;
    }
}
