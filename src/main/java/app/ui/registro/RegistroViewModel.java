/*
 * Keeps in resultado the list for the session campo and fechaHora, reloading it after each
 * deletion made through setCampo.
 */
package app.ui.registro;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.sofia.data.AnimalIntakeDetailDao;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class RegistroViewModel extends ViewModel {
    private final AnimalIntakeDetailDao repository = new AnimalIntakeDetailDao();
    private final MutableLiveData resultado = new MutableLiveData();
    /**
     * Starts empty and is read only by actualizarResultado and getFechaHora in this class.
     */
    private String fechaHora = "";

    /**
     * Filters by the session campo and fechaHora, and hands the resulting list to resultado.setValue.
     */
    public final void actualizarResultado() {
        // The DAO query runs synchronously on the caller's thread, and MutableLiveData.setValue
        // must then be called on the main thread.
        resultado.setValue(repository.listByParent(MapsKt.mapOf(
                TuplesKt.to("campo", AppSofia.getSession().getCampo()),
                TuplesKt.to("fecha_hora", fechaHora)
        )));
    }

    public final void setCampo(int id) {
        // Deletes the record by id before reloading, so resultado reflects the removal.
        repository.deleteById(id);
        actualizarResultado();
    }

    public final boolean isCampoSelected(int id) {
        return repository.existsActive(id);
    }

    public final MutableLiveData getResultado() {
        return resultado;
    }

    public final String getFechaHora() {
        return fechaHora;
    }
}
