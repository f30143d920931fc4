/*
 * Loads the lookup lists that a product-selection screen reads, each one filtered by the session's
 * campo. The constructor fills the observable product check list and the machinery list. Details,
 * per-type options and warehouse stock load only when their methods are called, so before that
 * their getters return empty lists, or null for bodega. Product rows come from LookupQueries and
 * become unselected CheckItems, and actualizarSeleccion later copies tick state onto them by
 * position. Warehouse stock is read straight from the SQLite table bodega_producto.
 */
package app.modelo;

import app.sofia.data.LookupQueries;

import kotlin.jvm.internal.Intrinsics;

import app.data.CatalogItem;
import app.data.CheckItem;
import app.data.Product2;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProductoViewModel extends ViewModel {

    /**
     * Holds the product CheckItem list. Each load or selection update posts a new list instance,
     * which is what notifies observers.
     */
    private MutableLiveData productos = new MutableLiveData();
    private final List porTipo = new ArrayList();
    private final List detalles = new ArrayList();
    private final List maquinarias = new ArrayList();
    private List bodega;

    public ProductoViewModel() {
        cargarProductos();
        cargarMaquinarias();
    }

    public final void cargarProductos() {
        LookupQueries.Data option = new LookupQueries().plotOptions(0, 0, AppSofia.getSession().getCampo(), false);

        MutableLiveData liveData = this.productos;
        List values = option.getValues();
        // Sized to the number of catalog values. Each value maps to a CheckItem whose id is the
        // catalog id as text and which carries valor2 to valor5. Each item starts unselected
        // (false).
        List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (CatalogItem item : (List<CatalogItem>) values) {
            arrayList.add(new CheckItem(String.valueOf(item.getId()), item.getValor2(), item.getValor3(), item.getValor4(), false, item.getValor5()));
        }
        liveData.setValue(CollectionsKt.toMutableList((java.util.Collection) arrayList));
    }

    /**
     * Replaces detalles in place with the field labour units for the given id and the session
     * campo. seleccionarItem calls this with a catalog item's id.
     */
    public final void cargarDetalles(int id_campo) {
        String campo = AppSofia.getSession().getCampo();
        LookupQueries.Data option = new LookupQueries()
                .fieldLaborUnits(String.valueOf(id_campo), campo);

        // Cleared first so that repeated loads replace the list rather than append to it.
        detalles.clear();
        detalles.addAll(option.getValues());
    }

    public final MutableLiveData getProductos() {
        return productos;
    }

    public final List getPorTipo() {
        return porTipo;
    }

    public final List getDetalles() {
        return detalles;
    }

    public final List getMaquinarias() {
        return maquinarias;
    }

    public final List getBodega() {
        return bodega;
    }

    public final void cargarMaquinarias() {
        LookupQueries.Data option = new LookupQueries()
                .treatmentTypes(AppSofia.getSession().getCampo());

        maquinarias.clear();
        maquinarias.addAll(option.getValues());
        List labels = option.getLabels();
    }

    public final void cargarBodega() {
        String sql = "select id_producto,nombre_producto,categoria,stock,stock_min,fecha_vencimiento from bodega_producto WHERE tipo_producto = 'c' and campo = ?";
        Cursor query = AppSofia.getSQLiteDatabase().rawQuery(sql, new String[]{String.valueOf(AppSofia.getSession().getCampo())});
        Intrinsics.checkNotNullExpressionValue(query, "getSQLiteDatabase().rawQ\u2026           null\n        )");

        // A new list is created on every call, so a list obtained earlier from getBodega keeps the
        // previous rows.
        bodega = new ArrayList();
        bodega.clear();

        // Columns are read by position in select order: id, name, category, stock, minimum stock,
        // expiry. An empty result leaves bodega empty.
        if (query.moveToFirst()) {
            do {
                Product2 producto = new Product2(
                        query.getInt(0),
                        query.getString(1),
                        query.getString(2),
                        query.getDouble(3),
                        query.getDouble(4),
                        query.getInt(5)
                );
                List list = bodega;
                if (list != null) {
                    list.add(producto);
                }
            } while (query.moveToNext());
        }

        query.close();
    }

    public final void cargarPorTipo(String tipo) {
        Intrinsics.checkNotNullParameter(tipo, "tipo");

        LookupQueries.Data option = new LookupQueries()
                .laborOptionsByCrop(AppSofia.getSession().getCampo(), tipo, false);

        porTipo.clear();
        porTipo.addAll(option.getValues());
        List labels = option.getLabels();
    }

    /**
     * Pairs the given list with the current products by position: the i-th item's isVerificado
     * sets the selection of the i-th product. The given list must not be longer than the current
     * one, or copia.get throws. With no current value nothing is set and null is posted. The
     * method always returns true.
     */
    public final boolean actualizarSeleccion(List list) {
        Intrinsics.checkNotNullParameter(list, "list");

        List currentProducts = (List) this.productos.getValue();
        // toMutableList gives a new list that holds the same CheckItem objects. setSelected below
        // therefore also changes the items observers already hold, and the new list instance is
        // what makes setValue notify them.
        List copia = currentProducts != null ? CollectionsKt.toMutableList(currentProducts) : null;
        int index = 0;

        for (Object obj : list) {
            int next = index + 1;
            // index only goes negative after an int overflow past Integer.MAX_VALUE items.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            CheckItem checkItem = (CheckItem) obj;

            CheckItem copiedItem;
            if (copia != null) {
                copiedItem = (CheckItem) copia.get(index);
            } else {
                copiedItem = null;
            }

            if (copiedItem != null) {
                copiedItem.setSelected(checkItem.isVerificado());
            }
            index = next;
        }

        this.productos.setValue(copia);
        return true;
    }

    public final void recargarBodega() {
        cargarBodega();
    }

    public final void seleccionarItem(CatalogItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        cargarDetalles(item.getId());
    }
}
