/*
 * Deletes a climate record by its internal id, using a new ClimateDao per call; the activity hands
 * the singleton INSTANCE to the history screen as its delete action.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.ClimateRecord;

import app.sofia.data.ClimateDao;

import kotlin.Unit;

final class DeleteEventAction extends Lambda implements Function1 {
    public static final DeleteEventAction INSTANCE = new DeleteEventAction();

    @Override
    public Object invoke(Object record) {
        delete((ClimateRecord) record);
        return Unit.INSTANCE;
    }

    public void delete(ClimateRecord it) {
        Intrinsics.checkNotNullParameter(it, "it");

        // Only the internal id is read; the record's other fields play no part in the delete.
        new ClimateDao().deleteById(it.getIdInterno());
    }

    DeleteEventAction() {
        super(1);
    }
}
