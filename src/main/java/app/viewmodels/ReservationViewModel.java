package app.viewmodels;

import app.sofia.data.ChlorineLaminaDao;

import android.os.Bundle;

import androidx.lifecycle.S_2;
import androidx.lifecycle.y_2;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import t9.w_2;

import u9.M_2;

/**
 * Holds the details query result for the session's campo and the stored fecha_hora.
 */
public final class ReservationViewModel extends S_2 {

    private y_2 data = new y_2();

    private ChlorineLaminaDao  repository = new ChlorineLaminaDao();

    private String dateTime = "";

    /**
     * Reloads right after the repository call, so observers of getData see the updated rows.
     */
    public final void select(final int id) {
        repository.deleteById(id);
        loadData();
    }

    public final boolean isSelected(final int id) {
        return repository.isActive(id);
    }


    public final y_2 getData() {
        return data;
    }

    public final String getDateTime() {
        return dateTime;
    }

    public final void restoreState(final Bundle state) {
        if (state != null) {
            // If the key is absent, String.valueOf yields the text "null" rather than a null
            // reference.
            dateTime = String.valueOf(state.getString("fecha_hora"));
        }
    }

    public final void loadData() {

        // Filters by the current session's campo and dateTime. Before restoreState, dateTime is
        // the empty string.
        data.m((repository.findDetails(M_2.g(
                w_2.a("campo",AppSofia.getSession().getCampo()),
                w_2.a("fecha_hora",dateTime)
        )))
        );
    }
}
