/*
 * Stateless delete action shared through INSTANCE. It removes the stored row whose internal id
 * matches the given record, using WaterChlorinationDetailDao.deleteById. The activity passes it to
 * FactoryHistoryRecord.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle;

import app.sofia.data.WaterChlorinationDetailDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.WaterChlorinationDetail;

final class RemoveAction extends Lambda implements Function1 {
    public static final RemoveAction INSTANCE = new RemoveAction();

    RemoveAction() {
        super(1);
    }

    public final void remove(WaterChlorinationDetail waterChlorinationDetail) {
        Intrinsics.checkNotNullParameter(waterChlorinationDetail, "it");
        // Only the internal id is read, so the other fields of the record play no part in the
        // delete.
        new WaterChlorinationDetailDao().deleteById(waterChlorinationDetail.getIdInterno());
    }

    @Override
    public Object invoke(Object detail) {
        remove((WaterChlorinationDetail) detail);
        return Unit.INSTANCE;
    }
}
