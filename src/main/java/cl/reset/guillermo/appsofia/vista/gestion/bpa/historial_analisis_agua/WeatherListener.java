/*
 * Callback for the weather text input in the record form. It stores each edit in the shared
 * PanelState, and invoke returns Unit.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

final class WeatherListener extends Lambda implements Function1 {
    final PanelState state;

    WeatherListener(PanelState panelState) {
        super(1);
        this.state = panelState;
    }

    public final void onValueChanged(String value) {
        Intrinsics.checkNotNullParameter(value, "it");
        // The submit handler reads 'estado_tiempo' and uses an empty string when the key is
        // absent.
        this.state.put("estado_tiempo", value);
    }

    @Override
    public Object invoke(Object value) {
        onValueChanged((String) value);
        return Unit.INSTANCE;
    }
}
