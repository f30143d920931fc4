/*
 * Tells the history screen whether a record counts as saved: any state other than 0 counts as
 * saved.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.IrrigationMaintenanceRecord;

final class IsSavedPredicate extends Lambda implements Function1 {
    public static final IsSavedPredicate INSTANCE = new IsSavedPredicate();

    IsSavedPredicate() {
        super(1);
    }

    public final Boolean isSaved(IrrigationMaintenanceRecord it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // SubmitHandler sets state 1 on insert, so a record it creates reports true.
        return it.getState() != 0;
    }

    @Override
    public Object invoke(Object record) {
        return this.isSaved((IrrigationMaintenanceRecord) record);
    }
}
