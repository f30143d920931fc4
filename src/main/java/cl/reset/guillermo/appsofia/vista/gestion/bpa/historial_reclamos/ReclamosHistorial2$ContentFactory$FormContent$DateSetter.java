/*
 * Saves the detection date chosen in the form under the "date" key of the shared panel state.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReclamosHistorial2$ContentFactory$FormContent$DateSetter extends Lambda implements Function1 {
    final PanelState $formDataState;

    ReclamosHistorial2$ContentFactory$FormContent$DateSetter(PanelState panelState) {
        super(1);
        this.$formDataState = panelState;
    }

    /**
     * This is the one key the submitter validates. If it is absent or empty at submit time, the
     * save is refused and a message is set instead.
     */
    public final void storeDate(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.$formDataState.putString("date", it);
    }

    @Override
    public Object invoke(Object obj) {
        storeDate((String) obj);
        return Unit.INSTANCE;
    }
}
