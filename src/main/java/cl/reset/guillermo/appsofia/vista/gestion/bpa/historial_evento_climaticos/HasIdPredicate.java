/*
 * Predicate handed to the history screen that is true for a climate record whose estado is
 * nonzero; SubmitHandler sets estado 1 on every insert, which makes it true for new records.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.ClimateRecord;

final class HasIdPredicate extends Lambda implements Function1 {
    public static final HasIdPredicate INSTANCE = new HasIdPredicate();

    @Override
    public Object invoke(Object record) {
        return hasId((ClimateRecord) record);
    }

    public boolean hasId(ClimateRecord it) {
        Intrinsics.checkNotNullParameter(it, "it");

        return it.getEstado() != 0;
    }

    HasIdPredicate() {
        super(1);
    }
}
