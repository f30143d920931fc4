/*
 * Text-field callback that stores the observation text under "observacion"; the submit step writes
 * it to the observacion column, using an empty string when it is missing.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

final class ObservacionSetter extends Lambda implements Function1 {
    final PanelState state;

    ObservacionSetter(PanelState panelState) {
        super(1);
        this.state = panelState;
    }

    public final void putObservacion(String it) {
        // A null string fails this check before anything is stored.
        Intrinsics.checkNotNullParameter(it, "it");
        state.put("observacion", it);
    }

    @Override
    public Object invoke(Object value) {
        putObservacion((String) value);
        return Unit.INSTANCE;
    }
}
