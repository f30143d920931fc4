/*
 * Keeps a LiveData list of stored rows for the app's current campo. Each change (deleting inactive
 * rows, or one row by id) goes through the DAO and is followed by publish, so observers see the
 * list re-read after each write.
 */
package app.sofia.campo;

import app.sofia.data.SprinklerCalibrationDao;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class CampoViewModel
extends ViewModel {
    private final SprinklerCalibrationDao repository = new SprinklerCalibrationDao();
    private MutableLiveData campoData = new MutableLiveData();

    public final void clearAll() {
        this.repository.deleteInactive();
        this.publish();
    }

    public final void select(int id) {
        this.repository.deleteById(id);
        this.publish();
    }

    public final boolean isSelected(int id) {
        return this.repository.existsActive(id);
    }

    public final MutableLiveData getCampoData() {
        return this.campoData;
    }

    public final void refresh() {
        this.publish();
    }

    /**
     * Filters by the campo held in AppSofia at call time. setValue must run on the main thread.
     */
    public final void publish() {
        this.campoData.setValue(this.repository.listByField(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getInstance().getCampo()))));
    }
}
