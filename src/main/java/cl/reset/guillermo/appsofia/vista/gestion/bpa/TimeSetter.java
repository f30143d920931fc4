/*
 * Time-picker callback that stores the time string under "time"; the submit step requires it to be
 * non-empty and saves it as hora_inicio.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

final class TimeSetter extends Lambda implements Function1 {
    final PanelState state;

    TimeSetter(PanelState panelState) {
        super(1);
        this.state = panelState;
    }

    public final void putTime(String it) {
        // A null string fails this check before anything is stored.
        Intrinsics.checkNotNullParameter(it, "it");
        state.put("time", it);
    }

    @Override
    public Object invoke(Object value) {
        putTime((String) value);
        return Unit.INSTANCE;
    }
}
