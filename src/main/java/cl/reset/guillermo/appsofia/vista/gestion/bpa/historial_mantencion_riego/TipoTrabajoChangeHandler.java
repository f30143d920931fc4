/*
 * Dropdown callback that stores the selected work-type code in the form state under
 * "tipo_trabajo". The label argument is not used.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

final class TipoTrabajoChangeHandler extends Lambda implements Function2 {
    final PanelState formDataState;

    TipoTrabajoChangeHandler(PanelState formDataState) {
        super(2);
        this.formDataState = formDataState;
    }

    public final void putTipoTrabajo(String label, Object value) {
        // A value that is not an Integer, including null, falls back to 0, the first work type. An
        // Integer 1 is stored as 1.
        Integer tipo = value instanceof Integer ? (Integer) value : null;
        this.formDataState.put("tipo_trabajo", tipo != null ? tipo.intValue() : 0);
    }

    @Override
    public Object invoke(Object label, Object value) {
        this.putTipoTrabajo((String) label, value);
        return Unit.INSTANCE;
    }
}
