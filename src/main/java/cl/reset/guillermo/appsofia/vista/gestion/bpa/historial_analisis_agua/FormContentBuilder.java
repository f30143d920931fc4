/*
 * Receiver-style configuration step for the history factory. It gives a FactoryInputConfig the
 * function that loads this field's records and the function that maps a record to list items, both
 * built from the activity's DAO, the activity itself and the water-type map.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua;

import app.sofia.data.WaterAnalysisDao;

import factory.history.FactoryInputConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import java.util.Map;

import kotlin.Unit;

/**
 * Wires the record loader and the list item mapper into the list configuration.
 */
final class FormContentBuilder extends Lambda implements Function1 {
    final WaterAnalysisDao dao;
    final AnalisisAguaHistorial2 historial;
    final Map waterTypes;

    FormContentBuilder(WaterAnalysisDao dao, AnalisisAguaHistorial2 historial, Map map) {
        super(1);
        this.dao = dao;
        this.historial = historial;
        this.waterTypes = map;
    }

    public final void buildContent(FactoryInputConfig config) {
        Intrinsics.checkNotNullParameter(config, "$this$$receiver");
        // ReadingsLoader is registered as onClear and FieldItemsMapper as onInputChanged, and each
        // call creates new instances of both.
        config.setOnClear(new ReadingsLoader(this.dao));
        config.setOnInputChanged(new FieldItemsMapper(this.historial, this.waterTypes));
    }

    @Override
    public Object invoke(Object config) {
        buildContent((FactoryInputConfig) config);
        return Unit.INSTANCE;
    }
}
