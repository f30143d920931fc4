package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import Y.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Change callback of the end-time field. Each new text goes into horaState, which TerminarCharla
 * reads. A null value is rejected.
 */
final class EscribirHoraTermino extends Lambda implements Function1 {
    final r0_2 $horaState;

    EscribirHoraTermino(r0_2 horaState) {
        super(1);
        this.$horaState = horaState;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ContenidoTerminar.access$invoke$lambda$2(this.$horaState, it);
    }
}
