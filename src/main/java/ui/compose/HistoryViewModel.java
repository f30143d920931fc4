/*
 * Backs a screen with a LiveData list of chlorine lamina log records for the current session's
 * campo, reloading it from the log store after each change. Each mutating call runs its deletions
 * first and then publishState, so observers get the new list only after both stores are changed,
 * while refresh just reloads. The log store lives as long as the ViewModel, but a
 * ChlorineLaminaDao is created fresh for each call.
 */
package ui.compose;

import app.sofia.data.ChlorineLaminaLogDao;
import app.sofia.data.ChlorineLaminaDao;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class HistoryViewModel extends ViewModel {
    private MutableLiveData state;
    private ChlorineLaminaLogDao store;

    public HistoryViewModel() {
        super();
        this.state = new MutableLiveData();
        this.store = new ChlorineLaminaLogDao();
    }

    public final void clearRecords() {
        this.store.deleteInactive();
        new ChlorineLaminaDao().deleteInactive();
        this.publishState();
    }

    /**
     * Deletes the log row with this id and the ChlorineLaminaDao rows whose parent id is
     * fecha_hora, then republishes the list.
     */
    public final void saveRecord(int id, @NotNull String fecha_hora) {
        Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
        this.store.deleteById(id);
        (new ChlorineLaminaDao()).deleteByParentId(fecha_hora);
        this.publishState();
    }

    public final boolean isRecordSaved(int id) {
        return this.store.existsActive(id);
    }

    @NotNull
    public final MutableLiveData getState() {
        return this.state;
    }

    public final void refresh() {
        this.publishState();
    }

    public final void publishState() {
        // LiveData.setValue must run on the main thread, so every public method that reaches here
        // must too; the query map has the single key campo.
        this.state.setValue(this.store.listByField(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getCampo()))));
    }
}
