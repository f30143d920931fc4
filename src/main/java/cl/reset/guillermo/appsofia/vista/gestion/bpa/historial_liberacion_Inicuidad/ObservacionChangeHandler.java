/*
 * Change callback for the observation text input. It stores each value in the shared PanelState
 * under "observacion". FormSubmitter reads it, defaults null to "", and saves it with
 * setObservations.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.form.PanelState;

final class ObservacionChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    ObservacionChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void setObservacion(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        formDataState.put("observacion", it);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts to String. A null value fails setObservacion's check.
        this.setObservacion((String) obj);
        return Unit.INSTANCE;
    }
}
