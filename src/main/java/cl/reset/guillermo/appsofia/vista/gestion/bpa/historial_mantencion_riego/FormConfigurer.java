/*
 * Sets up the history factory's input config with two callbacks. A FieldsProvider is registered
 * through setOnClear, and a RowsBuilder, which turns a record into labelled rows, is registered
 * through setOnInputChanged.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import app.sofia.data.IrrigationMaintenanceDao;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import factory.history.FactoryInputConfig;

import java.util.Map;

import kotlin.Unit;

final class FormConfigurer extends Lambda implements Function1 {
    final IrrigationMaintenanceDao dao;
    final HistorialMantencionRiego2 riego;
    final Map tipos;

    FormConfigurer(IrrigationMaintenanceDao dao, HistorialMantencionRiego2 riego, Map tipos) {
        super(1);
        this.dao = dao;
        this.riego = riego;
        this.tipos = tipos;
    }

    public final void configureFields(FactoryInputConfig config) {
        Intrinsics.checkNotNullParameter(config, "$this$$receiver");
        // The DAO goes only to the record loader, and the activity and work-type map go only to
        // the row builder, so each callback holds just what it reads.
        config.setOnClear(new FieldsProvider(this.dao));
        config.setOnInputChanged(new RowsBuilder(this.riego, this.tipos));
    }

    @Override
    public Object invoke(Object config) {
        this.configureFields((FactoryInputConfig) config);
        return Unit.INSTANCE;
    }
}
