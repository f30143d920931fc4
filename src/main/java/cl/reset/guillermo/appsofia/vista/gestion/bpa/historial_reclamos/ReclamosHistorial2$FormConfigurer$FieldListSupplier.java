/*
 * Loads the claims for the current session's property. It calls ClaimDao.listByPredio with a
 * single "campo" filter set to the session's property id.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.sofia.data.ClaimDao;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ReclamosHistorial2$FormConfigurer$FieldListSupplier extends Lambda implements Function0 {
    final ClaimDao $claimDao;

    ReclamosHistorial2$FormConfigurer$FieldListSupplier(ClaimDao claimDao) {
        super(0);
        this.$claimDao = claimDao;
    }

    /**
     * The property id is read from the session on each call rather than captured once, so a change
     * of property in the session is seen on the next call.
     */
    @Override
    public final List invoke() {
        List listByPredio;
        listByPredio = this.$claimDao.listByPredio(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getPropertyId())));
        return listByPredio;
    }
}
