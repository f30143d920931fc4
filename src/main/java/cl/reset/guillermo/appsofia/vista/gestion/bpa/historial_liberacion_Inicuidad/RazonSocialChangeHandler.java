/*
 * Change callback for the company-name text input. It stores each value under "razon_social" in
 * the shared PanelState. FormSubmitter defaults it to "" and saves it with setCompanyName.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.form.PanelState;

final class RazonSocialChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    RazonSocialChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void setRazonSocial(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        formDataState.put("razon_social", it);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts to String. A null value fails setRazonSocial's check.
        this.setRazonSocial((String) obj);
        return Unit.INSTANCE;
    }
}
