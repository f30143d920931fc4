/*
 * Handler passed to FactoryHistoryRecord that removes a record. It deletes directly by the
 * record's internal id through the DAO shared with the rest of the screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import app.model2.InocuityReleaseRecord;
import app.sofia.data.FoodSafetyReleaseDao;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Deletes the given record by its internal id.
 */
final class ItemClickHandler extends Lambda implements Function1 {
    final FoodSafetyReleaseDao dao;

    ItemClickHandler(FoodSafetyReleaseDao dao) {
        super(1);
        this.dao = dao;
    }

    public final void openItem(InocuityReleaseRecord it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A non-null record is required, and its internal id is the only value used.
        this.dao.deleteById(it.getInternalId());
    }

    @Override
    public Object invoke(Object obj) {
        this.openItem((InocuityReleaseRecord) obj);
        return Unit.INSTANCE;
    }
}
