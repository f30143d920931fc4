/*
 * Holds four public static wrappers, each built once at class load by g0.c_2.c from a lambda
 * singleton and the same key that lambda passes to Y.p_2.Q.
 */
package app.ui.plaga;

import F9.p_2;
import F9.q_2;

public final class ListaRegistroPlagaComposables {

    public static final ListaRegistroPlagaComposables INSTANCE = new ListaRegistroPlagaComposables();
    /**
     * The fields are not final, so each getter returns whatever was last assigned, which may not
     * be this initial wrapper.
     */
    public static p_2 agregarButton = g0.c_2.c(-763934522, false, AgregarButtonLambda.INSTANCE);
    public static q_2 emptyListItem = g0.c_2.c(-237501650, false, EmptyListItemLambda.INSTANCE);
    public static p_2 galeriaButton = g0.c_2.c(-863773195, false, GaleriaButtonLambda.INSTANCE);
    public static p_2 ocultarButton = g0.c_2.c(-213838872, false, OcultarButtonLambda.INSTANCE);

    public final p_2 getAgregarButton() {
        return agregarButton;
    }

    public final q_2 getEmptyListItem() {
        return emptyListItem;
    }

    public final p_2 getGaleriaButton() {
        return galeriaButton;
    }

    public final p_2 getOcultarButton() {
        return ocultarButton;
    }
}
