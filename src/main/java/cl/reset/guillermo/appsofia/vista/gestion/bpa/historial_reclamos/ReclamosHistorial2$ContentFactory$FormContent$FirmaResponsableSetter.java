/*
 * Stores the string reported by the first signature pad, the one labelled by the Firma_Responsable
 * resource, under "firma_responsable" in the shared panel state.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReclamosHistorial2$ContentFactory$FormContent$FirmaResponsableSetter extends Lambda implements Function1 {
    final PanelState $formDataState;

    ReclamosHistorial2$ContentFactory$FormContent$FirmaResponsableSetter(PanelState panelState) {
        super(1);
        this.$formDataState = panelState;
    }

    /**
     * The submitter saves this key as the record's responsible signature. When it was never set,
     * an empty string is saved instead.
     */
    public final void storeFirmaResponsable(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.$formDataState.putString("firma_responsable", it);
    }

    @Override
    public Object invoke(Object obj) {
        storeFirmaResponsable((String) obj);
        return Unit.INSTANCE;
    }
}
