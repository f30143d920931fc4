/*
 * Change callback for the date picker in FormContent. It stores the chosen date string under
 * "date", and FormSubmitter refuses to save while that key is missing or empty.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.form.PanelState;

final class DateChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    DateChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void setDate(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        formDataState.put("date", it);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts to String. A null value is rejected by setDate's parameter check.
        this.setDate((String) obj);
        return Unit.INSTANCE;
    }
}
