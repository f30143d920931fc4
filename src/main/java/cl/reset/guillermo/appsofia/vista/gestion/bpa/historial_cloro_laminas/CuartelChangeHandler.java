/*
 * Change callback for the cuartel dropdown, storing the selected option's id in the shared form
 * state under "cuartel".
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class CuartelChangeHandler extends Lambda implements Function2 {

    final PanelState formDataState;

    CuartelChangeHandler(PanelState formDataState) {
        super(2);
        this.formDataState = formDataState;
    }

    public final void onCuartelChanged(String label, Object value) {
        // Any value that is not an Integer, null included, is stored as -1, which SubmitAction
        // rejects with its cuartel message; the label argument is not used.
        formDataState.put("cuartel", value instanceof Integer ? ((Integer) value).intValue() : -1);
    }

    @Override
    public Object invoke(Object label, Object value) {
        onCuartelChanged((String) label, value);
        return Unit.INSTANCE;
    }
}
