package app.campo;

import app.sofia.data.ClimateDao;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import t9.w_2;

import u9.M_2;

/**
 * Every change to the repository is followed by publishCampo, so observers always see the list for
 * the session's current field. isValid only reads.
 */
public final class CampoViewModel extends ViewModel {
    private ClimateDao repository = new ClimateDao();

    private y_2 campoLiveData = new y_2();

    public final y_2 getCampoLiveData() {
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
        this.campoLiveData.m(this.repository.listByField(M_2.c(w_2.a("campo", AppSofia.getSession().getCampo()))));
    }
}
