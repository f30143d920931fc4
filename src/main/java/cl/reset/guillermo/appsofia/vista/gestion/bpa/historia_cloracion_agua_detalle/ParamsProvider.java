/*
 * Loads the chlorination detail records for the session's property and the parent's fecha_hora by
 * passing a two-entry field map to WaterChlorinationDetailDao.listByField. The activity registers
 * it as the onClear callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.sofia.data.WaterChlorinationDetailDao;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.MapsKt;

final class ParamsProvider extends Lambda implements Function0 {
    final HistorialCloracionAguaDetalle2 detalle;

    ParamsProvider(HistorialCloracionAguaDetalle2 historialCloracionAguaDetalle2) {
        super(0);
        this.detalle = historialCloracionAguaDetalle2;
    }

    @Override
    public final List invoke() {
        // getDetalle throws when onCreate got no extras, so this needs DetalleData to be set
        // first.
        return new WaterChlorinationDetailDao().listByField(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getPropertyId()), TuplesKt.to("fecha_hora", this.detalle.getDetalle().getFechaHora())));
    }
}
