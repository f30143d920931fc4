/*
 * Change callback for the larger-animals evidence checkbox. It stores the boolean under
 * "precencia_mayores", the key FormSubmitter reads to save 1 or 0 through setPresenceAdults.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.form.PanelState;

final class PresenciaMayoresChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    PresenciaMayoresChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void setPresenciaMayores(boolean v) {
        formDataState.put("precencia_mayores", v);
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes the argument, so a null value throws NullPointerException.
        this.setPresenciaMayores((Boolean) obj);
        return Unit.INSTANCE;
    }
}
