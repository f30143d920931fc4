/*
 * Change callback for the reviewer text input. It stores each value in the shared PanelState under
 * "revisor". FormSubmitter saves it through setReviewer, using "" when the key is unset.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.form.PanelState;

final class RevisorChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    RevisorChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void setRevisor(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        formDataState.put("revisor", it);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts to String. A null value fails setRevisor's check.
        this.setRevisor((String) obj);
        return Unit.INSTANCE;
    }
}
