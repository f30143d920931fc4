/*
 * Stores the measurement text typed in the form under the "medicion" key of the shared PanelState.
 * The submit handler later parses that text as a double.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MedicionSetter extends Lambda implements Function1 {
    final PanelState formDataState;

    MedicionSetter(PanelState panelState) {
        super(1);
        this.formDataState = panelState;
    }

    public final void putMedicion(String value) {
        // A null value fails here, before anything reaches the panel state.
        Intrinsics.checkNotNullParameter(value, "it");
        this.formDataState.put("medicion", value);
    }

    @Override
    public Object invoke(Object value) {
        putMedicion((String) value);
        return Unit.INSTANCE;
    }
}
