/*
 * Loads the climate records that belong to the current session, using a new ClimateDao each time
 * it is invoked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.sofia.data.ClimateDao;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.List;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

final class CampoListProvider extends Lambda implements Function0 {
    public static final CampoListProvider INSTANCE = new CampoListProvider();

    @Override
    public List invoke() {
        // Filters on "campo" with the session id, the same id SubmitHandler parses into idPredio
        // when it inserts a record.
        return new ClimateDao().listByField(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getId())));
    }

    CampoListProvider() {
        super(0);
    }
}
