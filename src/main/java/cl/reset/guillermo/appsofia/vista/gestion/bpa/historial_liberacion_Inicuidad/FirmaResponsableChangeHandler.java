/*
 * Change callback for the first signature pad in FormContent. It stores the signature string under
 * "firma_responsable". FormSubmitter saves it through setResponsibleSignature and leaves it null
 * when the key was never set.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.form.PanelState;

final class FirmaResponsableChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    FirmaResponsableChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void setFirmaResponsable(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        formDataState.put("firma_responsable", it);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts to String. A null value fails the check in setFirmaResponsable.
        this.setFirmaResponsable((String) obj);
        return Unit.INSTANCE;
    }
}
