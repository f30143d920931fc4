/*
 * Holds ten composable bodies as public static fields, each created once when the class
 * initializes by wrapping a lambda singleton with g0.c_2.c(key, false, INSTANCE). Each key equals
 * the first argument that the lambda's Content passes to ComposerKt.Q. Function2 fields hold
 * two-argument bodies, and Function3 fields hold bodies that also take a receiver or item.
 * Instance getters return the fields, and callers reach them through INSTANCE.
 */
package app.menu.compose;

import F9.Function2;
import F9.Function3;

public final class MenuAppComposables {

    public static final MenuAppComposables INSTANCE = new MenuAppComposables();

    /**
     * The fields are not final, so reassigning one changes what every later getter returns. They
     * initialize in declaration order, and each referenced lambda class is loaded as its INSTANCE
     * is first read.
     */
    public static Function2 anuncioIconLambda = g0.c_2.c(1696371667, false, AnuncioIconLambda.INSTANCE);

    public static Function3 itemLambda = g0.c_2.c(-1443916501, false, ItemLambda.INSTANCE);

    public static Function2 cerrarIconLambda = g0.c_2.c(-442622812, false, CerrarIconLambda.INSTANCE);

    public static Function3 verMasLinkLambda = g0.c_2.c(1203719802, false, VerMasLinkLambda.INSTANCE);

    public static Function3 verMasTextButtonLambda = g0.c_2.c(-765116253, false, VerMasTextButtonLambda.INSTANCE);

    public static Function2 anteriorIconLambda = g0.c_2.c(1529817488, false, AnteriorIconLambda.INSTANCE);

    public static Function2 cerrarButtonLambda = g0.c_2.c(1411531378, false, CerrarButtonLambda.INSTANCE);

    public static Function2 cerrarDialogLambda = g0.c_2.c(1598235102, false, CerrarDialogLambda.INSTANCE);

    public static Function3 masTardeButtonLambda = g0.c_2.c(-1811331532, false, MasTardeButtonLambda.INSTANCE);

    public static Function3 instalarButtonLambda = g0.c_2.c(-3821087, false, InstalarButtonLambda.INSTANCE);

    /**
     * The getters are instance methods over static fields, so every instance, including INSTANCE,
     * returns the same values.
     */
    public final Function2 getAnuncioIconLambda() {
        return anuncioIconLambda;
    }

    public final Function3 getInstalarButtonLambda() {
        return instalarButtonLambda;
    }

    public final Function3 getItemLambda() {
        return itemLambda;
    }

    public final Function2 getCerrarIconLambda() {
        return cerrarIconLambda;
    }

    public final Function3 getVerMasLinkLambda() {
        return verMasLinkLambda;
    }

    public final Function3 getVerMasTextButtonLambda() {
        return verMasTextButtonLambda;
    }

    public final Function2 getAnteriorIconLambda() {
        return anteriorIconLambda;
    }

    public final Function2 getCerrarButtonLambda() {
        return cerrarButtonLambda;
    }

    public final Function2 getCerrarDialogLambda() {
        return cerrarDialogLambda;
    }

    public final Function3 getMasTardeButtonLambda() {
        return masTardeButtonLambda;
    }
}
