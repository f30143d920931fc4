/*
 * Delete callback for the history list: it removes a maintenance record through the DAO, using the
 * record's internal id.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import app.sofia.data.IrrigationMaintenanceDao;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.IrrigationMaintenanceRecord;

import kotlin.Unit;

final class DeleteHandler extends Lambda implements Function1 {
    final IrrigationMaintenanceDao dao;

    DeleteHandler(IrrigationMaintenanceDao dao) {
        super(1);
        this.dao = dao;
    }

    public final void deleteItem(IrrigationMaintenanceRecord it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the internal id is passed, so no other field of the record affects which row is
        // deleted.
        this.dao.deleteById(it.getInternalId());
    }

    @Override
    public Object invoke(Object record) {
        this.deleteItem((IrrigationMaintenanceRecord) record);
        return Unit.INSTANCE;
    }
}
