package app.ui.registro;

import androidx.lifecycle.S_2;
import androidx.lifecycle.y_2;

import app.sofia.data.AnimalIntakeDetailDao;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import t9.w_2;

import u9.M_2;

/**
 * Holds the list shown for the session's campo and the current fechaHora.
 */
public final class RegistroViewModel extends S_2 {
    private final AnimalIntakeDetailDao repository = new AnimalIntakeDetailDao();
    private final y_2 resultado = new y_2();
    private String fechaHora = "";

    /**
     * Filters by the session campo and fechaHora, and hands the resulting list to resultado.m.
     */
    public final void actualizarResultado() {
        resultado.m(repository.listByParent(M_2.g(
                w_2.a("campo", AppSofia.getSession().getCampo()),
                w_2.a("fecha_hora", fechaHora)
        )));
    }

    /**
     * Deletes the row with this id, then reloads so resultado no longer holds it.
     */
    public final void setCampo(int id) {
        repository.deleteById(id);
        actualizarResultado();
    }

    public final boolean isCampoSelected(int id) {
        return repository.existsActive(id);
    }

    public final y_2 getResultado() {
        return resultado;
    }

    public final String getFechaHora() {
        return fechaHora;
    }
}
