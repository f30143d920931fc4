/*
 * Refreshes the activity's formData from the database for a given record, so the form shows the
 * stored values instead of the object it was handed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua;

import app.sofia.data.WaterAnalysisDao;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.model2.WaterAnalysis;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

/**
 * Reloads the selected record from the database.
 */
final class ReloadFormAction extends Lambda implements Function0 {
    /**
     * Record the form was opened with; only its internal id is used.
     */
    final WaterAnalysis formData;
    final AnalisisAguaHistorial2 historial;
    final WaterAnalysisDao dao;

    ReloadFormAction(WaterAnalysis waterAnalysis, AnalisisAguaHistorial2 analisisAguaHistorial2, WaterAnalysisDao waterAnalysisDao) {
        super(0);
        this.formData = waterAnalysis;
        this.historial = analisisAguaHistorial2;
        this.dao = waterAnalysisDao;
    }

    public final void reloadForm() {
        // A null record means there is nothing to look up, and formData is left untouched.
        if (this.formData != null) {
            // Looks the record up by the session's field id and its internal id as a decimal
            // string, so id 42 becomes "42". Whatever findByFieldAndId returns becomes formData,
            // null included.
            this.historial.setFormData(this.dao.findByFieldAndId(MapsKt.mapOf(
                TuplesKt.to("campo", AppSofia.getSession().getFieldId()),
                TuplesKt.to("id_interno", String.valueOf(this.formData.getInternalId()))
            )));
        }
    }

    @Override
    public Object invoke() {
        reloadForm();
        return Unit.INSTANCE;
    }
}
