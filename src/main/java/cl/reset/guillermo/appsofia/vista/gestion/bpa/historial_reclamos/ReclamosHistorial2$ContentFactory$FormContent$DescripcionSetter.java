/*
 * Puts the description text from the form into the shared panel state under "descripcion". The
 * submitter copies it into the record.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReclamosHistorial2$ContentFactory$FormContent$DescripcionSetter extends Lambda implements Function1 {
    final PanelState $formDataState;

    ReclamosHistorial2$ContentFactory$FormContent$DescripcionSetter(PanelState panelState) {
        super(1);
        this.$formDataState = panelState;
    }

    /**
     * A null string is rejected by the Kotlin null check. The submitter turns a key that was never
     * written into an empty description.
     */
    public final void storeDescripcion(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.$formDataState.putString("descripcion", it);
    }

    @Override
    public Object invoke(Object obj) {
        storeDescripcion((String) obj);
        return Unit.INSTANCE;
    }
}
