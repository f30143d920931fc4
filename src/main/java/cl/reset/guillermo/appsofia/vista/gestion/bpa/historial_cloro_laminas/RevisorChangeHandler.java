/*
 * Change callback for the reviewer text input: each new text is stored in the shared form state
 * under "revisor", the key SubmitAction reads when saving.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RevisorChangeHandler extends Lambda implements Function1 {

    final PanelState formDataState;

    RevisorChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void onRevisorChanged(String it) {
        formDataState.put("revisor", it);
    }

    @Override
    public Object invoke(Object value) {
        // The cast assumes the input always passes a String.
        onRevisorChanged((String) value);
        return Unit.INSTANCE;
    }
}
