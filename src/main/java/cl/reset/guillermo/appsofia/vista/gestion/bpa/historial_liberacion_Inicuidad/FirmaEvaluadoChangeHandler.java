/*
 * Change callback for the second signature pad in FormContent. It stores the signature string
 * under "firma_evaluado", and FormSubmitter reads it back into setChiefSignature without turning
 * null into "".
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.form.PanelState;

final class FirmaEvaluadoChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    FirmaEvaluadoChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void setFirmaEvaluado(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        formDataState.put("firma_evaluado", it);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts to String. A null value fails setFirmaEvaluado's check.
        this.setFirmaEvaluado((String) obj);
        return Unit.INSTANCE;
    }
}
