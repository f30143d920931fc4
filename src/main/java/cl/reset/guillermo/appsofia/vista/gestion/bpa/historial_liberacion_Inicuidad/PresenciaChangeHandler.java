/*
 * Change callback for the first evidence checkbox. It stores the boolean under "precencia",
 * spelled exactly as FormSubmitter reads it before saving 1 or 0 with setPresence.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.form.PanelState;

final class PresenciaChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    PresenciaChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void setPresencia(boolean v) {
        formDataState.put("precencia", v);
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxing means a null argument throws NullPointerException.
        this.setPresencia((Boolean) obj);
        return Unit.INSTANCE;
    }
}
