/*
 * Deletes a claim from the database using its internal id, as the callback handed to the history
 * factory.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import app.sofia.data.ClaimDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.ClaimRecord;

final class ReclamosHistorial2$IdSaver extends Lambda implements Function1 {
    final ClaimDao $claimDao;

    ReclamosHistorial2$IdSaver(ClaimDao claimDao) {
        super(1);
        this.$claimDao = claimDao;
    }

    /**
     * The record's internal id is passed to ClaimDao.deleteById, and nothing else is done with the
     * record. A null record fails the Kotlin null check first.
     */
    public final void saveId(ClaimRecord it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.$claimDao.deleteById(it.getInternalId());
    }

    @Override
    public Object invoke(Object obj) {
        saveId((ClaimRecord) obj);
        return Unit.INSTANCE;
    }
}
