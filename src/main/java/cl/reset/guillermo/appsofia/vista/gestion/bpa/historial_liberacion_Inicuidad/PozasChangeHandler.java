/*
 * Change callback for the water-pools checkbox. It stores the boolean under "pozas", and
 * FormSubmitter converts it to 1 or 0 for setPools.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.form.PanelState;

final class PozasChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    PozasChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void setPozas(boolean v) {
        formDataState.put("pozas", v);
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes the Boolean, so a null argument throws NullPointerException.
        this.setPozas((Boolean) obj);
        return Unit.INSTANCE;
    }
}
