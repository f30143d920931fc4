/*
 * Stores each date picked in the form under the "date" key of the shared PanelState, which the
 * submit handler later reads back; invoke casts its argument to String and calls putDate.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DateSetter extends Lambda implements Function1 {
    final PanelState formDataState;

    DateSetter(PanelState panelState) {
        super(1);
        this.formDataState = panelState;
    }

    public final void putDate(String value) {
        // A null value fails here, before anything reaches the panel state.
        Intrinsics.checkNotNullParameter(value, "it");
        this.formDataState.put("date", value);
    }

    @Override
    public Object invoke(Object value) {
        putDate((String) value);
        return Unit.INSTANCE;
    }
}
