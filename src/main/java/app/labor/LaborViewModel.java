package app.labor;

import app.sofia.data.FoodSafetyReleaseDao;
import app.sofia.data.FoodSafetyReleaseSpeciesDao;

import androidx.lifecycle.S_2;
import androidx.lifecycle.y_2;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import t9.w_2;

import u9.M_2;

public final class LaborViewModel extends S_2 {

    private FoodSafetyReleaseDao releaseDao = new FoodSafetyReleaseDao();
    private y_2 liveData = new y_2();

    /**
     * Deletes inactive rows from both release tables, then republishes the list so observers see
     * the result.
     */
    public final void reset() {
        releaseDao.deleteInactive();
        new FoodSafetyReleaseSpeciesDao().deleteInactive();
        updateState();
    }

    /**
     * indice selects the release row and fechaHora selects its species rows, so both must belong
     * to the same entry.
     */
    public final void removeEntry(int indice, String fechaHora) {
        releaseDao.deleteById(indice);
        new FoodSafetyReleaseSpeciesDao().deleteByParent(fechaHora);
        updateState();
    }

    public final boolean isChecked(int index) {
        return releaseDao.existsActive(index);
    }


    public final y_2 getLiveData() {
        return liveData;
    }

    public final void refresh() {
        updateState();
    }

    // Reloads the entries filtered by the current session's field
    public final void updateState() {
        // The session field is read on every call, so a field change takes effect on the next
        // refresh.
        liveData.m(releaseDao.listByField(M_2.c(w_2.a("campo", AppSofia.getSession().getCampo()))));
    }
}
