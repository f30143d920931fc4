/*
 * Loads the chlorine lamina log rows whose "campo" column equals the current session's campo;
 * InputConfigurer registers it as the onClear callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.sofia.data.ChlorineLaminaLogDao;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FieldsProvider extends Lambda implements Function0 {

    public static final FieldsProvider INSTANCE = new FieldsProvider();

    FieldsProvider() { super(0); }

    @Override
    public final List invoke() {
        // A new DAO is built on every call, and the filter is a one-entry map from column name to
        // value.
        return new ChlorineLaminaLogDao().listByField(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getCampo())));
    }
}
