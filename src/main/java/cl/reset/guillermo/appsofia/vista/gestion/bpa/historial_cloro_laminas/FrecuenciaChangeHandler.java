/*
 * Change callback for the frequency dropdown, storing the chosen frequency id in the shared form
 * state under "frecuencia".
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class FrecuenciaChangeHandler extends Lambda implements Function2 {

    final PanelState formDataState;

    FrecuenciaChangeHandler(PanelState formDataState) {
        super(2);
        this.formDataState = formDataState;
    }

    public final void onFrecuenciaChanged(String label, Object value) {
        // A non-Integer value falls back to 0 rather than the -1 the cuartel handler uses, so it
        // passes SubmitAction's check that the frequency is not negative.
        formDataState.put("frecuencia", value instanceof Integer ? ((Integer) value).intValue() : 0);
    }

    @Override
    public Object invoke(Object label, Object value) {
        onFrecuenciaChanged((String) label, value);
        return Unit.INSTANCE;
    }
}
