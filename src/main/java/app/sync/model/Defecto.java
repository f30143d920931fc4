/*
 * Loads defect options and recorded defect amounts from the local database. listByTipoMuestra
 * returns the defects configured for a sample type with cantidad 0. listByFechaHora joins defectos
 * with recepcion_muestra_defecto to return the defects with the amounts saved for one fecha_hora
 * value. setCantidad changes an amount in memory only.
 */
package app.sync.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class Defecto {
    int idDefecto;

    public int getIdDefecto() {
        return idDefecto;
    }

    String nombre;
    double cantidad = 0;

    public String getNombre() {
        return nombre;
    }

    public double getCantidad() {
        return cantidad;
    }

    private Defecto(int idDefecto, String nombre, double cantidad){
        this.idDefecto = idDefecto;
        this.nombre = nombre;
        this.cantidad = cantidad;
    }

    /**
     * Concatenates the type number into the query and sorts by orden. An empty result gives an
     * empty list, and the cursor is closed before returning.
     */
    public List listByTipoMuestra(int tipo, SQLiteDatabase db){
        Cursor cursor = db.rawQuery("Select id_defectos,defecto from defectos where tipo_muestra =" + tipo  + " "


                + " order by orden asc", null);
        List<Defecto> defectos = new ArrayList<>();
        if (cursor.moveToFirst()){
            do{
                Defecto defecto = new Defecto(cursor.getInt(0), cursor.getString(1), 0 );
                defectos.add(defecto);
            }while (cursor.moveToNext());
        }
        cursor.close();

        return defectos;
    }

    public List listByFechaHora(String fechaHora, SQLiteDatabase db){

        // The fechaHora value is bound as a parameter. A defect appears once for each
        // recepcion_muestra_defecto row with that fecha_hora that points to it through r.defecto =
        // d.id_defectos.
        String query = "Select d.id_defectos,d.defecto,r.cantidad  from defectos d, recepcion_muestra_defecto r where fecha_hora = ?" +
                " and  d.id_defectos = r.defecto "  + " order by orden asc";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(fechaHora)});
        List<Defecto> defectos = new ArrayList<>();
        if (cursor.moveToFirst()){
            do{
                // cantidad comes from the stored amount in column 2 instead of starting at 0.
                Defecto defecto = new Defecto(cursor.getInt(0), cursor.getString(1), cursor.getDouble(2) );
                defectos.add(defecto);
            }while (cursor.moveToNext());
        }
        cursor.close();

        return defectos;
    }



    public Defecto(){
        this.cantidad = 0;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }
}
