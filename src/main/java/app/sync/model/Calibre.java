/*
 * Lists the size grades configured for a sample type and holds a mutable count for each grade.
 * listByTipoMuestra reads nothing from the instance it is called on and returns new instances with
 * cantidad at 0. setCantidad then records the amount for a grade in memory. Equality compares only
 * the grade name.
 */
package app.sync.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class Calibre {
    int idCalibre;
    private String calibre;
    private double cantidad;

    public double getCantidad() {
        return this.cantidad;
    }


    public int getIdCalibre() {
        return idCalibre;
    }


    public String getCalibre() {
        return calibre;
    }


    private Calibre(int idCalibre, String calibre, double cantidad){
        this.idCalibre = idCalibre;
        this.calibre = calibre;
        this.cantidad = cantidad;
    }

    /**
     * Reads id_calibre and calibre for the given tipo_muestra, sorted by orden. An empty result
     * gives an empty list, and the cursor is closed before returning. The raw List holds Calibre
     * elements.
     */
    public List listByTipoMuestra(int tipo, SQLiteDatabase db){
        String query ="Select id_calibre,calibre from calibre where tipo_muestra =" + tipo  +
                " order by orden asc";

        Cursor cursor = db.rawQuery(query, null);
        List<Calibre> Calibres = new ArrayList<>();
        if (cursor.moveToFirst()){
            do{
                Calibre Calibre = new Calibre(cursor.getInt(0), cursor.getString(1), 0 );
                Calibres.add(Calibre);
            }while (cursor.moveToNext());
        }
        cursor.close();

        return Calibres;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    /*
        Dos calibres son iguales si tienen el mismo nombre de calibre
     */
    @Override
    public boolean equals(Object o) {
        // Equality uses only the calibre name, so two entries with different ids but the same name
        // compare equal, for example in contains or indexOf on a list.
        Calibre c = (Calibre)o;
        if (this.calibre.equals(c.getCalibre())) {
            return true;
        } else {
            return false;
        }
    }
    public Calibre(){
        this.cantidad = 0;
    }
}
