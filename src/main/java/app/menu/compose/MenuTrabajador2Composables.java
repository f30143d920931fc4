/*
 * Wraps four lambda singletons with g0.c_2.c into public static fields. One is a two-argument body
 * for the "Trabajadores sin datos" heading, and three are button texts taking a receiver. Each key
 * matches the one passed to ComposerKt.Q in that lambda's Content, and the getters simply return
 * the fields through INSTANCE.
 */
package app.menu.compose;

import F9.Function2;
import F9.Function3;

public final class MenuTrabajador2Composables {

    public static final MenuTrabajador2Composables INSTANCE = new MenuTrabajador2Composables();

    /**
     * The third argument is false for all four wrappers, as it is for those in the other holder
     * classes.
     */
    public static Function2 trabajadoresSinDatosLambda = g0.c_2.c(-460748489, false, TrabajadoresSinDatosLambda.INSTANCE);

    public static Function3 indicarDatosButtonLambda = g0.c_2.c(-1846189534, false, IndicarDatosButtonLambda.INSTANCE);

    public static Function3 cancelarButtonLambda = g0.c_2.c(1123532195, false, CancelarButtonLambda.INSTANCE);

    public static Function3 cambiarButtonLambda = g0.c_2.c(-473497574, false, CambiarButtonLambda.INSTANCE);

    public final Function2 getTrabajadoresSinDatosLambda() {
        return trabajadoresSinDatosLambda;
    }

    public final Function3 getIndicarDatosButtonLambda() {
        return indicarDatosButtonLambda;
    }

    public final Function3 getCancelarButtonLambda() {
        return cancelarButtonLambda;
    }

    public final Function3 getCambiarButtonLambda() {
        return cambiarButtonLambda;
    }
}
