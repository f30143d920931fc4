/*
 * Dropdown callback that stores the selected cuartel's id in the form state under "cuartel". The
 * label argument is not used.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

final class CuartelChangeHandler extends Lambda implements Function2 {
    final PanelState formDataState;

    CuartelChangeHandler(PanelState formDataState) {
        super(2);
        this.formDataState = formDataState;
    }

    public final void putCuartel(String label, Object value) {
        // Any value that is not an Integer, including null, is stored as -1. For example, an
        // Integer 7 is stored as 7, while a null value becomes -1.
        Integer id = value instanceof Integer ? (Integer) value : null;
        this.formDataState.put("cuartel", id != null ? id.intValue() : -1);
    }

    @Override
    public Object invoke(Object label, Object value) {
        this.putCuartel((String) label, value);
        return Unit.INSTANCE;
    }
}
