/*
 * Date-field callback that stores each picked date string under "date" in the shared PanelState,
 * which is where the submit step reads it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

final class DateSetter extends Lambda implements Function1 {
    final PanelState state;

    DateSetter(PanelState panelState) {
        super(1);
        this.state = panelState;
    }

    public final void putDate(String it) {
        // A null string fails this check before anything is stored.
        Intrinsics.checkNotNullParameter(it, "it");
        state.put("date", it);
    }

    @Override
    public Object invoke(Object value) {
        putDate((String) value);
        return Unit.INSTANCE;
    }
}
