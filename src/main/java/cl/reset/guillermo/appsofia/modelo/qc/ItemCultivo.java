/*
 * Loads defect rows from SQLite into simple id/name/quantity items. list returns the defect
 * catalogue for one sample type, with every quantity at 0. list2 returns the defects recorded in
 * recepcion_muestra_defecto for one fecha_hora, each with its stored quantity. Both methods read
 * the cursor the same way and close it before returning a new ArrayList.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ItemCultivo {

//    defectos
    int id;
    String nombre;
    double cantidad;

    /**
     * Private because only list and list2 build filled items. Other code uses the empty
     * constructor plus setters.
     */
    private ItemCultivo(int id, String nombre, double  cantidad){
        this.id = id;
        this.nombre = nombre;
        this.cantidad = cantidad;
    }

    public ItemCultivo(){}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public double getcantidad() {
        return cantidad;
    }

    public void setcantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    /**
     * Returns the defects whose tipo_muestra equals opc, sorted by orden. The int opc is appended
     * straight into the SQL text, and an unknown value yields an empty list.
     */
    public List<ItemCultivo> list(int opc, SQLiteDatabase db){
        String sql = "Select id_defectos,defecto from defectos where tipo_muestra ="+ opc + "  order by orden asc" ;
        Cursor registros = db.rawQuery(sql, null);

        List<ItemCultivo> containerList = new ArrayList<>();
        // moveToFirst is false on an empty result, so the loop is skipped and an empty list is
        // returned, never null.
        if (registros.moveToFirst()) {
            do {
                ItemCultivo itemCultivo = new ItemCultivo(registros.getInt(0), registros.getString(1),0);
                containerList.add(itemCultivo);
            } while (registros.moveToNext());
        }
        registros.close();
        return containerList;
    }


    /**
     * Joins defectos d with recepcion_muestra_defecto r on d.id_defectos = r.defecto, filtered by
     * the given fecha_hora and sorted by orden. Column 2 supplies the quantity.
     */
    public List<ItemCultivo> list2(String fecha_hora, SQLiteDatabase db){
        String sql = "Select d.id_defectos,d.defecto,r.cantidad  from defectos d, recepcion_muestra_defecto r where fecha_hora = ? and  d.id_defectos = r.defecto  order by orden asc" ;
        // String.valueOf turns a null fecha_hora into the text "null", so the query then matches
        // nothing instead of throwing.
        Cursor registros = db.rawQuery(sql, new String[]{String.valueOf(fecha_hora)});

        List<ItemCultivo> containerList = new ArrayList<>();
        if (registros.moveToFirst()) {
            do {
                ItemCultivo itemCultivo = new ItemCultivo(registros.getInt(0), registros.getString(1),registros.getDouble(2));
                containerList.add(itemCultivo);
            } while (registros.moveToNext());
        }
        registros.close();
        return containerList;
    }

}
