/*
 * Returns the CoffeeRustControl rows that the DAO finds for the activity's date-time key, and
 * FormConfigBuilder registers it as the onClear callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import app.sofia.data.CoffeeRustControlDao;

final class ItemsLoader extends Lambda implements Function0 {
    final HistorialRoya2 activity;
    final CoffeeRustControlDao coffeeRustControlDao;

    ItemsLoader(CoffeeRustControlDao coffeeRustControlDao, HistorialRoya2 historialRoya2) {
        super(0);
        this.coffeeRustControlDao = coffeeRustControlDao;
        this.activity = historialRoya2;
    }

    @Override
    public final List invoke() {
        // The filter is a single-entry map on fecha_hora built at call time. It therefore uses the
        // current ParentData, and it throws if parent was never set.
        return this.coffeeRustControlDao.findAll(MapsKt.mapOf(TuplesKt.to("fecha_hora", this.activity.getParentData().getFechaHora())));
    }
}
