/*
 * Lists the calibre (size) options for one sample type as items with an id, a name and a quantity
 * that starts at 0. list reads the calibre table ordered by orden and closes the cursor before
 * returning. equals compares items only by n_calibre, so List.contains and List.indexOf find an
 * item by its calibre name alone.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class Item_Calibre {

    int id;
    /**
     * Starts at 0 both for items from the empty constructor and for items built by list. Callers
     * set the counted amount later.
     */
    private double cantidad = 0;
    private String n_calibre;

    public Item_Calibre() {
    }

    private Item_Calibre(int id, String n_calibre,  double cantidad) {
        this.id = id;
        this.n_calibre = n_calibre;
        this.cantidad = cantidad;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getN_calibre() {
        return n_calibre;
    }

    public void setN_calibre(String n_calibre) {
        this.n_calibre = n_calibre;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    /**
     * The int opc is appended into the SQL as the tipo_muestra filter. If no rows match, the
     * method returns an empty list.
     */
    public List<Item_Calibre> list(int opc, SQLiteDatabase db) {
        String sql = "Select id_calibre,calibre from calibre where tipo_muestra =" + opc + "  order by orden asc";
        Cursor registros = db.rawQuery(sql, null);

        List<Item_Calibre> containerList = new ArrayList<>();
        if (registros.moveToFirst()) {
            do {
                Item_Calibre item_color = new Item_Calibre(registros.getInt(0), registros.getString(1),0);
                containerList.add(item_color);
            } while (registros.moveToNext());
        }
        registros.close();
        return containerList;
    }

    @Override
    public boolean equals(Object obj) {
        // The argument is cast without a type check. Equality ignores id and cantidad, so two
        // items named "22" with different counts compare equal.
        Item_Calibre o = (Item_Calibre) obj;
        return this.n_calibre.equals(o.getN_calibre());
    }
}
