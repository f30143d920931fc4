/*
 * Callback for the sample-code text input in the record form. It stores each edit in the shared
 * PanelState, and invoke returns Unit as Function1 requires.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

final class SampleCodeListener extends Lambda implements Function1 {
    final PanelState state;

    SampleCodeListener(PanelState panelState) {
        super(1);
        this.state = panelState;
    }

    public final void onValueChanged(String value) {
        Intrinsics.checkNotNullParameter(value, "it");
        // The submit handler reads 'codigo_muestra' and uses an empty string when the key is
        // absent.
        this.state.put("codigo_muestra", value);
    }

    @Override
    public Object invoke(Object value) {
        onValueChanged((String) value);
        return Unit.INSTANCE;
    }
}
