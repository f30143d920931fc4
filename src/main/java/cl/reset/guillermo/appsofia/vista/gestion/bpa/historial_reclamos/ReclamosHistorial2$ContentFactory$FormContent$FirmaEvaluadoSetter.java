/*
 * Stores the string reported by the second signature pad, the one labelled by the Firma_Evaluado
 * resource, under "firma_evaluado" in the shared panel state.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReclamosHistorial2$ContentFactory$FormContent$FirmaEvaluadoSetter extends Lambda implements Function1 {
    final PanelState $formDataState;

    ReclamosHistorial2$ContentFactory$FormContent$FirmaEvaluadoSetter(PanelState panelState) {
        super(1);
        this.$formDataState = panelState;
    }

    /**
     * The submitter saves this key as the record's evaluated signature. When it was never set, an
     * empty string is saved instead.
     */
    public final void storeFirmaEvaluado(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.$formDataState.putString("firma_evaluado", it);
    }

    @Override
    public Object invoke(Object obj) {
        storeFirmaEvaluado((String) obj);
        return Unit.INSTANCE;
    }
}
