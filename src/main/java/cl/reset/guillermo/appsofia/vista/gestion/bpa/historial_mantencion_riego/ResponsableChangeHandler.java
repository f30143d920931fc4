/*
 * Text-input callback that writes the responsible person's text into the form state under
 * "responsable". A null string is rejected before it is stored.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

final class ResponsableChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    ResponsableChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void putResponsable(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // SubmitHandler reads this key back and saves it as the record's responsible field.
        this.formDataState.put("responsable", it);
    }

    @Override
    public Object invoke(Object value) {
        this.putResponsable((String) value);
        return Unit.INSTANCE;
    }
}
