package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Stores the chosen cuartel id under "cuartel". A non-Integer value stores -1, which SubmitAction
 * rejects as "Cuartel incorrecto".
 */
final class CuartelChangeHandler extends Lambda implements Function2 {

    final PanelState formDataState;

    CuartelChangeHandler(PanelState formDataState) {
        super(2);
        this.formDataState = formDataState;
    }

    public final void onCuartelChanged(String it, Object value) {
        formDataState.put("cuartel", value instanceof Integer ? ((Integer) value).intValue() : -1);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        onCuartelChanged((String) o, o1);
        return Unit.INSTANCE;
    }
}
