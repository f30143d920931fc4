/*
 * Puts the observation text typed in the form into the shared panel state under "observacion",
 * which the submitter saves as the record's observations.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReclamosHistorial2$ContentFactory$FormContent$ObservacionSetter extends Lambda implements Function1 {
    final PanelState $formDataState;

    ReclamosHistorial2$ContentFactory$FormContent$ObservacionSetter(PanelState panelState) {
        super(1);
        this.$formDataState = panelState;
    }

    /**
     * A null string fails the Kotlin null check. The submitter saves an absent key as empty
     * observations.
     */
    public final void storeObservacion(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.$formDataState.putString("observacion", it);
    }

    @Override
    public Object invoke(Object obj) {
        storeObservacion((String) obj);
        return Unit.INSTANCE;
    }
}
