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

    /**
     * The label is ignored. Only an Integer value is stored under "tipo_agua"; any other value
     * stores 0, which is the first water type.
     */
    public final void onWaterTypeChanged(String str, Object obj) {
        PanelState panelState = this.state;
        Integer value;
        if (obj instanceof Integer) {
            value = (Integer) obj;
        } else {
            value = null;
        }
        panelState.put("tipo_agua", value != null ? value.intValue() : 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        onWaterTypeChanged((String) p1, p2);
        return Unit.INSTANCE;
    }
}
