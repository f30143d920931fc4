/*
 * Text-input callback that writes the room number into the form state under "n_sala". A null
 * string is rejected before it is stored.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

final class NSalaChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    NSalaChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void putNSala(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // SubmitHandler reads this key back and saves it as the record's room number.
        this.formDataState.put("n_sala", it);
    }

    @Override
    public Object invoke(Object value) {
        this.putNSala((String) value);
        return Unit.INSTANCE;
    }
}
