/*
 * Callback that copies each time string from the time field into the shared horaState, which
 * TerminarCharla stores as the end time.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EscribirHoraTermino extends Lambda implements Function1 {
    final MutableState horaState;

    EscribirHoraTermino(MutableState horaState) {
        super(1);
        this.horaState = horaState;
    }

    @Override
    public Object invoke(Object value) {
        invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        // A null value fails this check and never reaches the state.
        Intrinsics.checkNotNullParameter(it, "it");
        this.horaState.setValue(it);
    }
}
