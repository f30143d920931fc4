/*
 * Records the chosen evaluation-concept option as an int under "concepto_evaluacion" in the shared
 * panel state. The submitter adds one to it before saving.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ReclamosHistorial2$ContentFactory$FormContent$ConceptoEvaluacionSetter extends Lambda implements Function2 {
    final PanelState $formDataState;

    ReclamosHistorial2$ContentFactory$FormContent$ConceptoEvaluacionSetter(PanelState panelState) {
        super(2);
        this.$formDataState = panelState;
    }

    /**
     * Only the second argument is used. An Integer is stored as is, and anything else, null
     * included, becomes 0. So "Acción Insuficiente" (1) is saved as concept 2, and a non-Integer
     * value is saved as concept 1.
     */
    public final void storeConceptoEvaluacion(String it, Object value) {
        PanelState panelState = this.$formDataState;
        Integer integer = value instanceof Integer ? (Integer) value : null;
        panelState.putInt("concepto_evaluacion", integer != null ? integer.intValue() : 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        storeConceptoEvaluacion((String) obj, obj2);
        return Unit.INSTANCE;
    }
}
