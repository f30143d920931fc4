/*
 * Stores the sample point text typed in the form under the "punto_muestra" key of the shared
 * PanelState. The submit handler reads it back, treating absence as "".
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PuntoMuestraSetter extends Lambda implements Function1 {
    final PanelState formDataState;

    PuntoMuestraSetter(PanelState panelState) {
        super(1);
        this.formDataState = panelState;
    }

    public final void putPuntoMuestra(String value) {
        // A null value fails here, before anything reaches the panel state.
        Intrinsics.checkNotNullParameter(value, "it");
        this.formDataState.put("punto_muestra", value);
    }

    @Override
    public Object invoke(Object value) {
        putPuntoMuestra((String) value);
        return Unit.INSTANCE;
    }
}
