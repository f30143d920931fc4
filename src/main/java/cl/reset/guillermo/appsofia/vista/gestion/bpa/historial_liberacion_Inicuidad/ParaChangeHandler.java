/*
 * Change callback for the "para" text input. It stores each value under "para" in the shared
 * PanelState, and FormSubmitter saves it through setToPerson.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.form.PanelState;

final class ParaChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    ParaChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void setPara(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        formDataState.put("para", it);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts to String. A null value fails the check in setPara.
        this.setPara((String) obj);
        return Unit.INSTANCE;
    }
}
