/*
 * Stores the edited wind-speed text under "velocidad_viento" in the shared form state;
 * SubmitHandler parses it to a double and saves 0.0 for text that is not a number.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

final class WindSpeedChangeHandler extends Lambda implements Function1 {
    final PanelState panelState;

    @Override
    public Object invoke(Object value) {
        onChange((String) value);
        return Unit.INSTANCE;
    }

    public final void onChange(String it) {
        // Null input is rejected with an exception.
        Intrinsics.checkNotNullParameter(it, "it");
        this.panelState.put("velocidad_viento", it);
    }

    WindSpeedChangeHandler(PanelState panelState) {
        super(1);
        this.panelState = panelState;
    }
}
