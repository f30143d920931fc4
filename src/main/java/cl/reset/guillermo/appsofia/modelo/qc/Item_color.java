/*
 * Loads the colour options for one sample type from the colores table, ordered by orden. Each item
 * gets its id and name from the row, and its quantity starts at 0 for the caller to fill in. The
 * cursor is closed before the new list is returned.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class Item_color {

   int id;
   private String color;
   private double cantidad;

   /**
    * Private because only list creates filled items. Other code uses the empty constructor and the
    * setters.
    */
   private Item_color(int id, String color, double cantidad ){
       this.id = id;
       this.color = color;
       this.cantidad = cantidad;
   }

    public Item_color(){}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    /**
     * The int opc is appended into the SQL as the tipo_muestra filter. If no rows match, the
     * method returns an empty list, never null.
     */
    public List<Item_color> list(int opc, SQLiteDatabase db){
        String sql = "Select id_color,color from colores where tipo_muestra ="+opc+"  order by orden asc" ;
        Cursor registros = db.rawQuery(sql, null);

        List<Item_color> containerList = new ArrayList<>();
        if (registros.moveToFirst()) {
            do {
                Item_color item_color = new Item_color(registros.getInt(0),registros.getString(1),0);
                containerList.add(item_color);
            } while (registros.moveToNext());
        }
        registros.close();
        return containerList;
    }
}
