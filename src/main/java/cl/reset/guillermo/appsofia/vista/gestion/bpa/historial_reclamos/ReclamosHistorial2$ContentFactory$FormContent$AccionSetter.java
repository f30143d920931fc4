/*
 * Stores the text typed into the action input of the claim form under the "accion" key of the
 * shared panel state, where the form submitter later reads it back.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReclamosHistorial2$ContentFactory$FormContent$AccionSetter extends Lambda implements Function1 {
    final PanelState $formDataState;

    ReclamosHistorial2$ContentFactory$FormContent$AccionSetter(PanelState panelState) {
        super(1);
        this.$formDataState = panelState;
    }

    /**
     * A null string fails the Kotlin null check before anything is written. The submitter saves a
     * key that was never written as an empty action.
     */
    public final void storeAccion(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.$formDataState.putString("accion", it);
    }

    @Override
    public Object invoke(Object obj) {
        storeAccion((String) obj);
        return Unit.INSTANCE;
    }
}
