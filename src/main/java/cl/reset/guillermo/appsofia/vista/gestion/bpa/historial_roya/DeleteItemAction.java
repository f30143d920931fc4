/*
 * Deletes one CoffeeRustControl row through the DAO it was built with, and HistorialRoya2 passes
 * it to the record screen as the delete callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.CoffeeRustControl;

import app.sofia.data.CoffeeRustControlDao;

import kotlin.Unit;

final class DeleteItemAction extends Lambda implements Function1 {
    final CoffeeRustControlDao coffeeRustControlDao;

    DeleteItemAction(CoffeeRustControlDao coffeeRustControlDao) {
        super(1);
        this.coffeeRustControlDao = coffeeRustControlDao;
    }

    @Override
    public Object invoke(Object obj) {
        delete((CoffeeRustControl) obj);
        return Unit.INSTANCE;
    }

    public final void delete(CoffeeRustControl it) {
        // A null item throws here, before the DAO is touched.
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the internal id is used, so whichever row the DAO stores under that id is removed,
        // whatever the item's other fields hold.
        this.coffeeRustControlDao.deleteById(it.getIdInterno());
    }
}
