/*
 * Change callback for the area text input: each new text is stored in the shared form state under
 * "area", the key SubmitAction reads back when saving.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AreaChangeHandler extends Lambda implements Function1 {

    final PanelState formDataState;

    AreaChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void onAreaChanged(String it) {
        formDataState.put("area", it);
    }

    @Override
    public Object invoke(Object value) {
        // The cast assumes the input always passes a String.
        onAreaChanged((String) value);
        return Unit.INSTANCE;
    }
}
