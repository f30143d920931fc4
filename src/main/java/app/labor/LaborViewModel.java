/*
 * Publishes the food safety release entries for the session's campo through a MutableLiveData.
 * reset deletes inactive release rows and inactive species rows, and removeEntry deletes one
 * release by id together with its species rows keyed by fechaHora. Both end with updateState, so
 * observers always receive the reloaded list after a deletion.
 */
package app.labor;

import app.sofia.data.FoodSafetyReleaseDao;
import app.sofia.data.FoodSafetyReleaseSpeciesDao;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class LaborViewModel extends ViewModel {

    private FoodSafetyReleaseDao releaseDao = new FoodSafetyReleaseDao();
    /**
     * Holds no value until updateState or refresh runs for the first time.
     */
    private MutableLiveData liveData = new MutableLiveData();

    public final void reset() {
        releaseDao.deleteInactive();
        new FoodSafetyReleaseSpeciesDao().deleteInactive();
        updateState();
    }

    public final void removeEntry(int indice, String fechaHora) {
        releaseDao.deleteById(indice);
        // The species rows are matched by fechaHora, not by indice, so the caller must pass the
        // fechaHora that belongs to the deleted release.
        new FoodSafetyReleaseSpeciesDao().deleteByParent(fechaHora);
        updateState();
    }

    public final boolean isChecked(int index) {
        return releaseDao.existsActive(index);
    }


    public final MutableLiveData getLiveData() {
        return liveData;
    }

    public final void refresh() {
        updateState();
    }

    // Reloads the entries filtered by the current session's field
    public final void updateState() {
        // LiveData.setValue must be called on the main thread, so every method that reaches this
        // line must be called on the main thread as well.
        liveData.setValue(releaseDao.listByField(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getCampo()))));
    }
}
