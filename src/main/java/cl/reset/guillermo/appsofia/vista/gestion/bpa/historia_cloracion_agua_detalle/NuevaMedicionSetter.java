/*
 * Stores the new-measurement text typed in the form under the "nueva_medicion" key of the shared
 * PanelState. The submit handler later parses it as a double.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NuevaMedicionSetter extends Lambda implements Function1 {
    final PanelState formDataState;

    NuevaMedicionSetter(PanelState panelState) {
        super(1);
        this.formDataState = panelState;
    }

    public final void putNuevaMedicion(String value) {
        // A null value fails here, before anything reaches the panel state.
        Intrinsics.checkNotNullParameter(value, "it");
        this.formDataState.put("nueva_medicion", value);
    }

    @Override
    public Object invoke(Object value) {
        putNuevaMedicion((String) value);
        return Unit.INSTANCE;
    }
}
