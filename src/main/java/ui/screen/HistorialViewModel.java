/*
 * Keeps records from WaterChlorinationDao for the current campo in liveData and reloads them after
 * each change. Every delete goes to the DAO first and then calls cargarDatos, so the reload reads
 * the state after the write.
 */
package ui.screen;

import app.sofia.data.WaterChlorinationDao;
import app.sofia.data.WaterChlorinationDetailDao;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import collections.MapsKt;

import core.TuplesKt;

import internal.Intrinsics;

public final class HistorialViewModel extends ViewModel {

    private WaterChlorinationDao dao = new WaterChlorinationDao();
    private y_2 liveData = new y_2();

    public final void borrarDatosLocal() {
        this.dao.deleteAll();
        // Inactive detail rows are also removed, through a new WaterChlorinationDetailDao, before
        // the reload.
        new WaterChlorinationDetailDao().deleteInactive();
        cargarDatos();
    }

    public final void eliminarRegistro(int id, String fecha) {
        // A null fecha throws here, before any delete runs.
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        this.dao.delete(id);
        new WaterChlorinationDetailDao().deleteByDate(fecha);
        cargarDatos();
    }

    public final boolean existeRegistro(int id) {
        return this.dao.exists(id);
    }

    public final y_2 getLiveData() {
        return this.liveData;
    }

    public final void refrescar() {
        cargarDatos();
    }

    public final void cargarDatos() {
        // The query uses one filter, "campo" mapped to the application's current getCampo() value,
        // and the result goes to liveData.m.
        this.liveData.m(this.dao.findBy(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getInstance().getCampo()))));
    }
}
