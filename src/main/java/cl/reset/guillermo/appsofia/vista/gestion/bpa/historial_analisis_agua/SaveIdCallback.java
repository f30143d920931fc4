/*
 * Delete step for the history factory: given a record, it removes it through the DAO by its
 * internal id.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua;

import app.sofia.data.WaterAnalysisDao;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.WaterAnalysis;

import kotlin.Unit;

/**
 * Deletes a record by its internal id.
 */
final class SaveIdCallback extends Lambda implements Function1 {
    final WaterAnalysisDao dao;

    SaveIdCallback(WaterAnalysisDao waterAnalysisDao) {
        super(1);
        this.dao = waterAnalysisDao;
    }

    public final void saveId(WaterAnalysis it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the internal id is used, and a null record fails the check above before the DAO is
        // called.
        this.dao.deleteByInternalId(it.getInternalId());
    }

    @Override
    public Object invoke(Object analysis) {
        // Casting to WaterAnalysis means any other argument type throws ClassCastException.
        saveId((WaterAnalysis) analysis);
        return Unit.INSTANCE;
    }
}
