/*
 * Loads the maintenance records that the DAO's findByField returns for the single field "campo",
 * set to the current session's campo. The query runs again on every invocation, and FormConfigurer
 * registers this loader through setOnClear.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import app.sofia.data.IrrigationMaintenanceDao;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.List;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

final class FieldsProvider extends Lambda implements Function0 {
    final IrrigationMaintenanceDao dao;

    FieldsProvider(IrrigationMaintenanceDao dao) {
        super(0);
        this.dao = dao;
    }

    @Override
    public final List invoke() {
        return dao.findByField(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getCampo())));
    }
}
