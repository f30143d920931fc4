/*
 * Stateless predicate given to FactoryHistoryRecord. It treats a record as marked whenever its
 * state is non-zero. FormSubmitter saves state 1 in both branches, so records saved there report
 * true.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import app.model2.InocuityReleaseRecord;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * True when the record's state is not 0.
 */
final class MarkedPredicate extends Lambda implements Function1 {
    public static final MarkedPredicate INSTANCE = new MarkedPredicate();

    MarkedPredicate() { super(1); }

    public final Boolean isMarked(InocuityReleaseRecord it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Example: a state of 1 or -1 gives true, and only 0 gives false.
        return (Boolean)(it.getState() != 0);
    }

    @Override
    public Object invoke(Object obj) {
        return this.isMarked((InocuityReleaseRecord) obj);
    }
}
