/*
 * Supplies the record list for the history screen. It queries the DAO with a single filter,
 * "campo", set to the logged-in user's id. FormContentBuilder registers it as the onClear
 * callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import app.sofia.data.FoodSafetyReleaseDao;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.List;
import java.util.Map;

/**
 * Loads the records filtered by the current "campo".
 */
final class FieldsProvider extends Lambda implements Function0 {
    final FoodSafetyReleaseDao dao;

    FieldsProvider(FoodSafetyReleaseDao dao) {
        super(0);
        this.dao = dao;
    }

    @Override
    public final List invoke() {
        // A one-entry map. The user id is passed as the string the session returns, not parsed.
        Map params = MapsKt.mapOf(TuplesKt.to(
            "campo",
            AppSofia.getSession().getUserId()
        ));
        return this.dao.listByField(params);
    }
}
