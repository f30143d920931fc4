/*
 * Change callback for the "de" text input. Each value is written to the shared PanelState under
 * "de", which FormSubmitter copies into setFromPerson.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.form.PanelState;

final class DeChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    DeChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void setDe(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        formDataState.put("de", it);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to String. A null value fails the check in setDe.
        this.setDe((String) obj);
        return Unit.INSTANCE;
    }
}
