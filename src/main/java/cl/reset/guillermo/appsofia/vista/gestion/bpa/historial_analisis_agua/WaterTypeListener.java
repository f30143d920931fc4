/*
 * Two-argument dropdown callback that stores the selected water-type value in PanelState under
 * 'tipo_agua' and ignores the label it receives.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

final class WaterTypeListener extends Lambda implements Function2 {
    final PanelState state;

    WaterTypeListener(PanelState panelState) {
        super(2);
        this.state = panelState;
    }

    public final void onWaterTypeChanged(String label, Object selection) {
        Integer value;
        // Any selection that is not an Integer, null included, is stored as 0, which the submit
        // handler then saves as type 1.
        if (selection instanceof Integer) {
            value = (Integer) selection;
        } else {
            value = null;
        }
        this.state.put("tipo_agua", value != null ? value.intValue() : 0);
    }

    @Override
    public Object invoke(Object label, Object selection) {
        onWaterTypeChanged((String) label, selection);
        return Unit.INSTANCE;
    }
}
