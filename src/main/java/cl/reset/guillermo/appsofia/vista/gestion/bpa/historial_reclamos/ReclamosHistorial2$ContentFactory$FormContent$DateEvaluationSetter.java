/*
 * Writes the evaluation date picked in the form into the shared panel state under
 * "date-evaluation". The submitter copies it into the record's evaluation date.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReclamosHistorial2$ContentFactory$FormContent$DateEvaluationSetter extends Lambda implements Function1 {
    final PanelState $formDataState;

    ReclamosHistorial2$ContentFactory$FormContent$DateEvaluationSetter(PanelState panelState) {
        super(1);
        this.$formDataState = panelState;
    }

    /**
     * The string is stored without parsing or checking. At submit time only the detection date is
     * validated, never this one.
     */
    public final void storeDateEvaluation(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.$formDataState.putString("date-evaluation", it);
    }

    @Override
    public Object invoke(Object obj) {
        storeDateEvaluation((String) obj);
        return Unit.INSTANCE;
    }
}
