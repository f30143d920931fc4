package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos;

import F9.Function1;

import G9.Intrinsics;
import G9.Lambda;

import app.model2.ClimateRecord;

import app.sofia.data.ClimateDao;

import t9.Unit;

final class DeleteEventAction extends Lambda implements Function1 {
    public static final DeleteEventAction INSTANCE = new DeleteEventAction();

    @Override
    public Object invoke(Object o) {
        delete((ClimateRecord) o);
        return Unit.INSTANCE;
    }

    /**
     * Deletes by idInterno alone, through a new DAO. No other field of the record is read.
     */
    public void delete(ClimateRecord it) {
        Intrinsics.g(it, "it");

        new ClimateDao().deleteById(it.getIdInterno());
    }

    DeleteEventAction() {
        super(1);
    }
}
