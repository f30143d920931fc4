/*
 * Publishes the records of the session's current campo, read from ClimateDao, through a LiveData.
 * clearAndReload deletes inactive records and removeAt deletes one by id; both then call
 * publishCampo, so observers receive the list as it stands after the change. isValid only asks the
 * DAO whether an id is active and publishes nothing.
 */
package app.campo;

import app.sofia.data.ClimateDao;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class CampoViewModel extends ViewModel {
    private ClimateDao repository = new ClimateDao();

    private MutableLiveData campoLiveData = new MutableLiveData();

    public final MutableLiveData getCampoLiveData() {
        return this.campoLiveData;
    }

    public final void clearAndReload() {
        this.repository.deleteInactive();
        publishCampo();
    }

    public final void removeAt(int index) {
        this.repository.deleteById(index);
        publishCampo();
    }

    public final boolean isValid(int index) {
        return this.repository.isActive(index);
    }

    public final void publishCampo() {
        // setValue must run on the main thread, so publishCampo, clearAndReload and removeAt must
        // be called there; the filter map has a single key, campo, taken from the session at call
        // time.
        this.campoLiveData.setValue(this.repository.listByField(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getCampo()))));
    }
}
