package app.sofia.campo;

import app.sofia.data.SprinklerCalibrationDao;

import androidx.lifecycle.S_2;
import androidx.lifecycle.y_2;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import t9.w_2;

import u9.M_2;

public final class CampoViewModel
extends S_2 {
    private final SprinklerCalibrationDao repository = new SprinklerCalibrationDao();
    private y_2 campoData = new y_2();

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

    public final y_2 getCampoData() {
        return this.campoData;
    }

    public final void refresh() {
        this.publish();
    }

    public final void publish() {
        // Every change re-reads the stored list for the campo currently set in AppSofia and
        // publishes it whole, so observers see the stored state after each delete, not a patched
        // copy.
        this.campoData.m(this.repository.listByField(M_2.c(w_2.a("campo", AppSofia.getInstance().getCampo()))));
    }
}
