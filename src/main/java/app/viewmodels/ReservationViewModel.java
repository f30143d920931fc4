/*
 * ViewModel that exposes rows from ChlorineLaminaDao through a MutableLiveData. loadData queries
 * findDetails with the session's campo and the stored dateTime. select deletes a row by id and
 * then reloads, so observers of getData see the refreshed result. restoreState must run before
 * loadData for a saved fecha_hora to take effect.
 */
package app.viewmodels;

import app.sofia.data.ChlorineLaminaDao;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class ReservationViewModel extends ViewModel {

    private MutableLiveData data = new MutableLiveData();

    private ChlorineLaminaDao  repository = new ChlorineLaminaDao();

    /**
     * Empty until restoreState sets it; sent as the fecha_hora filter.
     */
    private String dateTime = "";

    public final void select(final int id) {
        repository.deleteById(id);
        loadData();
    }

    public final boolean isSelected(final int id) {
        return repository.isActive(id);
    }


    public final MutableLiveData getData() {
        return data;
    }

    public final String getDateTime() {
        return dateTime;
    }

    public final void restoreState(final Bundle state) {
        if (state != null) {
            // String.valueOf turns a missing key into the text "null" rather than a null
            // reference.
            dateTime = String.valueOf(state.getString("fecha_hora"));
        }
    }

    public final void loadData() {

        // setValue must run on the main thread, so loadData and select must be called from it.
        data.setValue((repository.findDetails(MapsKt.mapOf(
                TuplesKt.to("campo",AppSofia.getSession().getCampo()),
                TuplesKt.to("fecha_hora",dateTime)
        )))
        );
    }
}
