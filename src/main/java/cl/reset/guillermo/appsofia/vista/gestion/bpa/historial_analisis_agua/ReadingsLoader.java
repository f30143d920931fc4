/*
 * Zero-argument loader that asks the DAO for every water analysis of the session's current field,
 * passing the field id under the 'campo' key.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua;

import app.sofia.data.WaterAnalysisDao;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.List;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import app.model2.WaterAnalysis;

/**
 * Loads the records of the current field.
 */
final class ReadingsLoader extends Lambda implements Function0 {
    final WaterAnalysisDao dao;

    ReadingsLoader(WaterAnalysisDao dao) {
        super(0);
        this.dao = dao;
    }

    @Override
    public final List<WaterAnalysis> invoke() {
        // The field id is read from the session on each call, so a change of field applies the
        // next time the loader runs.
        return this.dao.listByField(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getFieldId())));
    }
}
