/*
 * Fills a FactoryInputConfig with two callbacks that share this builder's DAO and activity. An
 * ItemsLoader becomes the onClear callback and an InfoItemsMapper becomes the onInputChanged
 * callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import factory.history.FactoryInputConfig;

import app.sofia.data.CoffeeRustControlDao;

import kotlin.Unit;

final class FormConfigBuilder extends Lambda implements Function1 {
    final HistorialRoya2 activity;
    final CoffeeRustControlDao coffeeRustControlDao;

    FormConfigBuilder(CoffeeRustControlDao coffeeRustControlDao, HistorialRoya2 historialRoya2) {
        super(1);
        this.coffeeRustControlDao = coffeeRustControlDao;
        this.activity = historialRoya2;
    }

    @Override
    public Object invoke(Object obj) {
        configure((FactoryInputConfig) obj);
        return Unit.INSTANCE;
    }

    /**
     * Neither callback reads the activity now. ItemsLoader reads ParentData and InfoItemsMapper
     * reads string resources only when each is invoked, so parent must be set by the time the
     * loader runs.
     */
    public final void configure(FactoryInputConfig receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$$receiver");
        receiver.setOnClear(new ItemsLoader(this.coffeeRustControlDao, this.activity));
        receiver.setOnInputChanged(new InfoItemsMapper(this.activity));
    }
}
