/*
 * Records the source option picked in the first dropdown as an int under "fuente" in the shared
 * panel state.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ReclamosHistorial2$ContentFactory$FormContent$FuenteSetter extends Lambda implements Function2 {
    final PanelState $formDataState;

    ReclamosHistorial2$ContentFactory$FormContent$FuenteSetter(PanelState panelState) {
        super(2);
        this.$formDataState = panelState;
    }

    /**
     * The label argument is ignored. An Integer from the categories map (0 to 4) is stored as is,
     * and any other value becomes 0. So picking "Proveedor" stores 3, which the submitter saves as
     * source 4.
     */
    public final void storeFuente(String virtual_fuente, Object value) {
        PanelState panelState = this.$formDataState;
        Integer integer = value instanceof Integer ? (Integer) value : null;
        panelState.putInt("fuente", integer != null ? integer.intValue() : 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        storeFuente((String) obj, obj2);
        return Unit.INSTANCE;
    }
}
