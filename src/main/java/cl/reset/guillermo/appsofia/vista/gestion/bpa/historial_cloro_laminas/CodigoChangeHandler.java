/*
 * Change callback for the code text input: each new text is stored in the shared form state under
 * "codigo", the key SubmitAction reads back when saving.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CodigoChangeHandler extends Lambda implements Function1 {

    final PanelState formDataState;

    CodigoChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void onCodigoChanged(String it) {
        formDataState.put("codigo", it);
    }

    @Override
    public Object invoke(Object value) {
        // The cast assumes the input always passes a String.
        onCodigoChanged((String) value);
        return Unit.INSTANCE;
    }
}
