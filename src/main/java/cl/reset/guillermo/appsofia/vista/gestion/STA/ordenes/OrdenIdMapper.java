/*
 * Turns a SelectableOrden into the decimal text of its order view's id, as a one-argument
 * function; its shared INSTANCE is the transform used when selected orders are joined into one
 * comma-separated string.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes;

import F9.Function1;

import G9.Intrinsics;
import G9.Lambda;

final class OrdenIdMapper extends Lambda implements Function1 {
    public static final OrdenIdMapper INSTANCE = new OrdenIdMapper();

    OrdenIdMapper() {
        super(1);
    }

    public final CharSequence mapToId(OrdenProrrateoSTA.SelectableOrden it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return String.valueOf(it.getOrdenView().getId());
    }

    @Override
    public Object invoke(Object o) {
        return mapToId((OrdenProrrateoSTA.SelectableOrden) o);
    }
}
