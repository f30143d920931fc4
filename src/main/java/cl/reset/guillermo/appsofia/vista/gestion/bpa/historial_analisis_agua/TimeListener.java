/*
 * Callback for the sampling-time control in the record form. It stores each change as text in the
 * shared PanelState, and invoke returns Unit.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

final class TimeListener extends Lambda implements Function1 {
    final PanelState state;

    TimeListener(PanelState panelState) {
        super(1);
        this.state = panelState;
    }

    public final void onValueChanged(String value) {
        Intrinsics.checkNotNullParameter(value, "it");
        // The submit handler rejects a null or empty 'time' value, so this key must hold text
        // before saving.
        this.state.put("time", value);
    }

    @Override
    public Object invoke(Object value) {
        onValueChanged((String) value);
        return Unit.INSTANCE;
    }
}
