/*
 * Holds eight public static wrappers built at class load by g0.c_2.c, one per lambda singleton,
 * each keyed with the value that lambda passes to Y.p_2.Q. Since the fields are not final, each
 * getter returns the field's current value.
 */
package app.ui.plaga;

import F9.p_2;

public final class RegistroPlagaComposables {

    public static final RegistroPlagaComposables INSTANCE = new RegistroPlagaComposables();
    public static p_2 eliminarButton = g0.c_2.c(515295928, false, EliminarButtonLambda.INSTANCE);
    public static p_2 editarButton = g0.c_2.c(291552701, false, EditarButtonLambda.INSTANCE);
    public static p_2 listoButton = g0.c_2.c(-942980042, false, ListoButtonLambda.INSTANCE);
    public static p_2 addButton = g0.c_2.c(-291567719, false, AddButtonLambda.INSTANCE);
    /**
     * eliminarButton, eliminarItemButton and eliminarIconButton wrap lambdas that pass identical
     * arguments to v0_2.b and differ only in key.
     */
    public static p_2 eliminarItemButton = g0.c_2.c(794880636, false, EliminarItemLambda.INSTANCE);
    public static p_2 eliminarIconButton = g0.c_2.c(1032745434, false, EliminarIconLambda.INSTANCE);
    /**
     * emptyTextLambda and configButton wrap the only two of these eight lambdas that pass a
     * non-null modifier to v0_2.b.
     */
    public static p_2 emptyTextLambda = g0.c_2.c(-1318985877, false, EmptyTextLambda.INSTANCE);
    public static p_2 configButton = g0.c_2.c(-1182343569, false, ConfigButtonLambda.INSTANCE);

    public final p_2 getEliminarButton() {
        return eliminarButton;
    }

    public final p_2 getEditarButton() {
        return editarButton;
    }

    public final p_2 getListoButton() {
        return listoButton;
    }

    public final p_2 getAddButton() {
        return addButton;
    }

    public final p_2 getEliminarItemButton() {
        return eliminarItemButton;
    }

    public final p_2 getEliminarIconButton() {
        return eliminarIconButton;
    }

    public final p_2 getEmptyTextLambda() {
        return emptyTextLambda;
    }

    public final p_2 getConfigButton() {
        return configButton;
    }
}
