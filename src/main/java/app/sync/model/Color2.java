/*
 * Loads the colour options of one sample type from the colores table, sorted by orden, each
 * starting with cantidad 0. setCantidad later stores the count for that colour in memory. The
 * private constructor is used only by the list loader; the public one leaves every field at its
 * default.
 */
package app.sync.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class Color2 {
    int idColor;
    private String color;
    private double cantidad;

    public double getCantidad() {
        return this.cantidad;
    }

    public String getColor() {
        return color;
    }

    public int getIdColor() {
        return idColor;
    }


    private Color2(int idColor, String color, double cantidad){
        this.idColor = idColor;
        this.color = color;
        this.cantidad = cantidad;
    }

    /**
     * Reads nothing from this, so it works on an instance from the empty constructor. Returns an
     * empty list when the type has no colours, and closes the cursor.
     */
    public List listByTipoMuestra(int tipo, SQLiteDatabase db){
        String query ="Select id_color,color from colores where tipo_muestra =" + tipo  +
                " order by orden asc";

        Cursor cursor = db.rawQuery(query, null);
        List<Color2> colores = new ArrayList<>();
        if (cursor.moveToFirst()){
            do{
                Color2 color = new Color2(cursor.getInt(0), cursor.getString(1), 0 );
                colores.add(color);
            }while (cursor.moveToNext());
        }
        cursor.close();

        return colores;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public Color2(){

    }
}
