/*
 * Publishes the store's item list for the session's field through LiveData. reload and removeItem
 * first call a delete method on the store, then re-query and republish the full list. isSelected
 * reads the store directly without touching the LiveData.
 */
package app.itemlist;

import app.sofia.data.PlagaZonaDao;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class ItemListViewModel extends ViewModel {

    private PlagaZonaDao store = new PlagaZonaDao();
    private MutableLiveData items = new MutableLiveData();

    public final void reload() {
        this.store.deleteInactivas();
        this.loadItems();
    }

    public final void removeItem(int idLabor) {
        this.store.deletePlaga(idLabor);
        this.loadItems();
    }

    public final boolean isSelected(int idLabor) {
        return this.store.existsActiva(idLabor);
    }

    public final MutableLiveData getItemsLive() {
        return this.items;
    }

    public final void refresh() {
        this.loadItems();
    }

    /**
     * Replaces the LiveData value with a fresh query filtered by the session field, so it must run
     * on the main thread.
     */
    public final void loadItems() {
        Map queryParams = MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getCampo()));
        this.items.setValue(this.store.listPlagas(queryParams));
    }

}
