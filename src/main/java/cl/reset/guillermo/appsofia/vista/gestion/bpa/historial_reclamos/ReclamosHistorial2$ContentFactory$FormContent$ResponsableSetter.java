/*
 * Keeps the responsible person's text from the form under "responsable" in the shared panel state,
 * which the submitter copies into the record.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReclamosHistorial2$ContentFactory$FormContent$ResponsableSetter extends Lambda implements Function1 {
    final PanelState $formDataState;

    ReclamosHistorial2$ContentFactory$FormContent$ResponsableSetter(PanelState panelState) {
        super(1);
        this.$formDataState = panelState;
    }

    /**
     * A null string fails the Kotlin null check. An absent key is saved by the submitter as an
     * empty string.
     */
    public final void storeResponsable(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.$formDataState.putString("responsable", it);
    }

    @Override
    public Object invoke(Object obj) {
        storeResponsable((String) obj);
        return Unit.INSTANCE;
    }
}
