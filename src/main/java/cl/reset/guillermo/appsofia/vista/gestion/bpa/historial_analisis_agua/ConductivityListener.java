package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

/**
 * Stores conductivity edits under "conductividad", the key submit reads. The raw text is parsed
 * into a double only when saving.
 */
final class ConductivityListener extends Lambda implements Function1 {
    final PanelState state;

    ConductivityListener(PanelState panelState) {
        super(1);
        this.state = panelState;
    }

    public final void onValueChanged(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        this.state.put("conductividad", str);
    }

    @Override
    public Object invoke(Object p1) {
        onValueChanged((String) p1);
        return Unit.INSTANCE;
    }
}
