/*
 * Text-input callback that writes the description of the work done into the form state under
 * "trabajo_realizado". SubmitHandler reads that key back when saving.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

final class TrabajoRealizadoChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    TrabajoRealizadoChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void putTrabajoRealizado(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A null string is rejected before this write, so only text reaches the form state.
        this.formDataState.put("trabajo_realizado", it);
    }

    @Override
    public Object invoke(Object value) {
        this.putTrabajoRealizado((String) value);
        return Unit.INSTANCE;
    }
}
