/*
 * Date picker callback that writes the chosen date text into the form state under "date".
 * SubmitHandler will not save a record when that key is null or empty.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

final class DateChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    DateChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void putDate(String it) {
        // A null date string is rejected here before anything is stored.
        Intrinsics.checkNotNullParameter(it, "it");
        this.formDataState.put("date", it);
    }

    @Override
    public Object invoke(Object value) {
        this.putDate((String) value);
        return Unit.INSTANCE;
    }
}
