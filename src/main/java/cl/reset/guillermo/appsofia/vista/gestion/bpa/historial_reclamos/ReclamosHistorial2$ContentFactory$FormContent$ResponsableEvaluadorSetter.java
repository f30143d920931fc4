/*
 * Stores the evaluator name typed in the form under "responsable_evaluador" in the shared panel
 * state. The submitter saves it as the record's evaluator.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReclamosHistorial2$ContentFactory$FormContent$ResponsableEvaluadorSetter extends Lambda implements Function1 {
    final PanelState $formDataState;

    ReclamosHistorial2$ContentFactory$FormContent$ResponsableEvaluadorSetter(PanelState panelState) {
        super(1);
        this.$formDataState = panelState;
    }

    /**
     * A null string fails the Kotlin null check before the write. The submitter turns an absent
     * key into an empty evaluator.
     */
    public final void storeResponsableEvaluador(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.$formDataState.putString("responsable_evaluador", it);
    }

    @Override
    public Object invoke(Object obj) {
        storeResponsableEvaluador((String) obj);
        return Unit.INSTANCE;
    }
}
