package app.sofia.data;

import android.database.Cursor;

import app.data.CatalogItem;
import app.data.DispatchClient;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

/**
 * The dispatch-guide clients downloaded for the session's campo (table guia_despacho_cliente).
 */
public final class ClienteRepository {

    /**
     * Every client of the session's campo, by name.
     */
    public final List<DispatchClient> getClientes() {
        List<DispatchClient> list = new ArrayList<>();
        Cursor c = AppSofia.getWritableDb().rawQuery(
                "select id_producto_cliente,rut_cliente,nombre,giro,direccion,ciudad from guia_despacho_cliente where campo=? order by nombre asc",
                new String[]{AppSofia.getSession().getCampo()});
        try {
            while (c.moveToNext()) {
                list.add(new DispatchClient(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * The client with this rut (id and name, as the dispatch guide keeps them), or null when no
     * client has it.
     */
    public final CatalogItem findClientByRut(String rut) {
        Cursor c = AppSofia.getWritableDb().rawQuery(
                "select id_producto_cliente,nombre from guia_despacho_cliente where rut_cliente=?", new String[]{rut});
        try {
            return c.moveToFirst() ? new CatalogItem(c.getInt(0), c.getString(1)) : null;
        } finally {
            c.close();
        }
    }
}
