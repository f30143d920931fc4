/*
 * Stores the responsible name typed in the form under the "responsable" key of the shared
 * PanelState. The submit handler reads it back, treating absence as "".
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResponsableSetter extends Lambda implements Function1 {
    final PanelState formDataState;

    ResponsableSetter(PanelState panelState) {
        super(1);
        this.formDataState = panelState;
    }

    public final void putResponsable(String value) {
        // A null value fails here, before anything reaches the panel state.
        Intrinsics.checkNotNullParameter(value, "it");
        this.formDataState.put("responsable", value);
    }

    @Override
    public Object invoke(Object value) {
        putResponsable((String) value);
        return Unit.INSTANCE;
    }
}
