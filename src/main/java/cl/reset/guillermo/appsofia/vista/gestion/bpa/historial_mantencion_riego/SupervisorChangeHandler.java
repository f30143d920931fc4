/*
 * Text-input callback that writes the supervisor's name into the form state under "supervisor".
 * SubmitHandler reads that key back when saving.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

final class SupervisorChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    SupervisorChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void putSupervisor(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A null string is rejected just before this write, so the key only ever receives text.
        this.formDataState.put("supervisor", it);
    }

    @Override
    public Object invoke(Object value) {
        this.putSupervisor((String) value);
        return Unit.INSTANCE;
    }
}
