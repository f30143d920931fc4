/*
 * Change callback for the area text input. Each edit is written into the shared PanelState under
 * the key "area", which FormSubmitter later reads with getString("area") when the form is saved.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.form.PanelState;

final class AreaChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    AreaChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void setArea(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        formDataState.put("area", it);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the raw argument to String. A null value is rejected by the parameter check in
        // setArea.
        this.setArea((String) obj);
        return Unit.INSTANCE;
    }
}
