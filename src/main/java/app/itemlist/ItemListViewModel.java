package app.itemlist;

import app.sofia.data.PlagaZonaDao;

import androidx.lifecycle.S_2;
import androidx.lifecycle.y_2;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.Map;

import t9.w_2;

import u9.M_2;

/**
 * Lists the items for the session's campo and exposes them through getItemsLive.
 */
public final class ItemListViewModel extends S_2 {

    private PlagaZonaDao store = new PlagaZonaDao();
    private y_2 items = new y_2();

    /**
     * Inactive items are deleted before the list is loaded, so they never appear after reload.
     */
    public final void reload() {
        this.store.deleteInactivas();
        this.loadItems();
    }

    /**
     * Reloads after the delete so the exposed list matches storage.
     */
    public final void removeItem(int idLabor) {
        this.store.deletePlaga(idLabor);
        this.loadItems();
    }

    public final boolean isSelected(int idLabor) {
        return this.store.existsActiva(idLabor);
    }

    public final y_2 getItemsLive() {
        return this.items;
    }

    public final void refresh() {
        this.loadItems();
    }

    public final void loadItems() {
        Map queryParams = M_2.c(w_2.a("campo", AppSofia.getSession().getCampo()));
        this.items.m(this.store.listPlagas(queryParams));
    }

}
