/*
 * Holds one composable body, CosechaCerrarLambda wrapped by g0.c_2.c under key 1554897596, as a
 * mutable static field returned through an instance getter.
 */
package app.menu.compose;

import F9.Function2;

public final class MenuCosecha2Composables {

    public static final MenuCosecha2Composables INSTANCE = new MenuCosecha2Composables();

    public static Function2 cerrarLambda = g0.c_2.c(1554897596, false, CosechaCerrarLambda.INSTANCE);

    public final Function2 getCerrarLambda() {
        return cerrarLambda;
    }
}
