/*
 * Callback for the sulfates input in the chemical section. It stores each edit as text in the
 * shared PanelState, and invoke casts to String.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

final class SulfatesListener extends Lambda implements Function1 {
    final PanelState state;

    SulfatesListener(PanelState panelState) {
        super(1);
        this.state = panelState;
    }

    public final void onValueChanged(String value) {
        Intrinsics.checkNotNullParameter(value, "it");
        this.state.put("sulfatos", value);
    }

    @Override
    public Object invoke(Object value) {
        onValueChanged((String) value);
        return Unit.INSTANCE;
    }
}
