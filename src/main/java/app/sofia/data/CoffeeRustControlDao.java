/*
 * Records coffee rust quality checks in the SQLite table control_calidad_cafe_roya, one row per
 * sampled plant with a property id, six integer totals and coordinates. Rows sharing a fecha_hora
 * form a session: findAll lists one, and nextPlantNumber gives the next plant number inside it.
 * Insert sets estado to 1, which isActive checks. findById, update and deleteById each work on a
 * single id_interno, and all calls use the shared writable database from AppSofia.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model2.CoffeeRustControl;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CoffeeRustControlDao {
    /**
     * Stores the property id, plant number and six totals as integers and the coordinates as
     * given; estado starts at 1, so the row is active.
     */
    public final void insert(CoffeeRustControl value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id_predio", Integer.valueOf(value.getIdPredio()));
        contentValues.put("num_planta", Integer.valueOf(value.getNumPlanta()));
        contentValues.put("total_rama_a", Integer.valueOf(value.getTotalRamaA()));
        contentValues.put("total_roya_a", Integer.valueOf(value.getTotalRoyaA()));
        contentValues.put("total_rama_b", Integer.valueOf(value.getTotalRamaB()));
        contentValues.put("total_roya_b", Integer.valueOf(value.getTotalRoyaB()));
        contentValues.put("total_ojo_pollo", Integer.valueOf(value.getTotalOjoPollo()));
        contentValues.put("total_aranero", Integer.valueOf(value.getTotalAranero()));
        contentValues.put("latitud", value.getLatitud());
        contentValues.put("longitud", value.getLongitud());
        contentValues.put("fecha_hora", value.getFechaHora());
        contentValues.put("estado", (Integer) 1);
        AppSofia.getWritableDb().insert("control_calidad_cafe_roya", null, contentValues);
    }

    /**
     * Rewrites every data column of the row matching getIdInterno, including id_predio and
     * fecha_hora, so a changed fecha_hora moves the row into another session; estado is kept.
     */
    public final void update(CoffeeRustControl value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id_predio", Integer.valueOf(value.getIdPredio()));
        contentValues.put("num_planta", Integer.valueOf(value.getNumPlanta()));
        contentValues.put("total_rama_a", Integer.valueOf(value.getTotalRamaA()));
        contentValues.put("total_roya_a", Integer.valueOf(value.getTotalRoyaA()));
        contentValues.put("total_rama_b", Integer.valueOf(value.getTotalRamaB()));
        contentValues.put("total_roya_b", Integer.valueOf(value.getTotalRoyaB()));
        contentValues.put("total_ojo_pollo", Integer.valueOf(value.getTotalOjoPollo()));
        contentValues.put("total_aranero", Integer.valueOf(value.getTotalAranero()));
        contentValues.put("latitud", value.getLatitud());
        contentValues.put("longitud", value.getLongitud());
        contentValues.put("fecha_hora", value.getFechaHora());
        AppSofia.getWritableDb().update("control_calidad_cafe_roya", contentValues, "id_interno = " + value.getIdInterno(), null);
    }

    public final void deleteById(int id) {
        AppSofia.getWritableDb().delete("control_calidad_cafe_roya", "id_interno = " + id, null);
    }

    /**
     * Exactly one matching active row gives true; zero or several give false.
     */
    public final boolean isActive(int id) {
        Cursor rawQuery = AppSofia.getWritableDb().rawQuery("select count(*) from control_calidad_cafe_roya where id_interno = " + id + " and estado =1", null);
        if (rawQuery.moveToFirst() && rawQuery.getInt(0) == 1) {
            rawQuery.close();
            return true;
        }
        rawQuery.close();
        return false;
    }

    /**
     * Looks up the map's "id_interno" entry and returns null when no row matches; if more than one
     * matched, the loop leaves the last row read.
     */
    public final CoffeeRustControl findById(Map<String, String> parament) {
        CoffeeRustControl coffeeRustControl = null;
        Cursor rawQuery = AppSofia.getWritableDb().rawQuery("select id_interno,id_predio,num_planta,total_rama_a,total_roya_a,total_rama_b,total_roya_b,total_ojo_pollo,total_aranero,latitud,longitud,fecha_hora,estado from  control_calidad_cafe_roya where id_interno = ? ", new String[]{String.valueOf(parament.get("id_interno"))});

        if (rawQuery.moveToFirst()) {
            do {
                CoffeeRustControl control = new CoffeeRustControl();
                // Column indexes follow the select list, from 0 for id_interno to 12 for estado,
                // so adding a column to the query means shifting every read after it.
                control.setIdInterno(rawQuery.getInt(0));
                control.setIdPredio(rawQuery.getInt(1));
                control.setNumPlanta(rawQuery.getInt(2));
                control.setTotalRamaA(rawQuery.getInt(3));
                control.setTotalRoyaA(rawQuery.getInt(4));
                control.setTotalRamaB(rawQuery.getInt(5));
                control.setTotalRoyaB(rawQuery.getInt(6));
                control.setTotalOjoPollo(rawQuery.getInt(7));
                control.setTotalAranero(rawQuery.getInt(8));
                control.setLatitud(rawQuery.getString(9));
                control.setLongitud(rawQuery.getString(10));
                control.setFechaHora(rawQuery.getString(11));
                control.setStatus(rawQuery.getInt(12));
                coffeeRustControl = control;
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return coffeeRustControl;
    }

    /**
     * Returns every row of the session named by the "fecha_hora" entry, regardless of estado and
     * in no set order, or an empty list.
     */
    public final List<CoffeeRustControl> findAll(Map<String, String> parament) {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase writableDb = AppSofia.getWritableDb();
        String datetime = parament.get("fecha_hora");
        Cursor rawQuery = writableDb.rawQuery("select id_interno,id_predio,num_planta,total_rama_a,total_roya_a,total_rama_b,total_roya_b,total_ojo_pollo,total_aranero,latitud,longitud,fecha_hora,estado from  control_calidad_cafe_roya where fecha_hora = ? ", new String[]{String.valueOf(datetime)});

        if (rawQuery.moveToFirst()) {
            do {
                CoffeeRustControl control = new CoffeeRustControl();
                control.setIdInterno(rawQuery.getInt(0));
                control.setIdPredio(rawQuery.getInt(1));
                control.setNumPlanta(rawQuery.getInt(2));
                control.setTotalRamaA(rawQuery.getInt(3));
                control.setTotalRoyaA(rawQuery.getInt(4));
                control.setTotalRamaB(rawQuery.getInt(5));
                control.setTotalRoyaB(rawQuery.getInt(6));
                control.setTotalOjoPollo(rawQuery.getInt(7));
                control.setTotalAranero(rawQuery.getInt(8));
                control.setLatitud(rawQuery.getString(9));
                control.setLongitud(rawQuery.getString(10));
                control.setFechaHora(rawQuery.getString(11));
                control.setStatus(rawQuery.getInt(12));
                arrayList.add(control);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Computes max(num_planta) + 1 within the session, and ifnull turns an empty session into 1.
     * For example, with plants 3 and 4 already stored the result is 5.
     */
    public final int nextPlantNumber(String fechaHora) {
        Cursor rawQuery = AppSofia.getWritableDb().rawQuery("select (ifnull(max(num_planta),0) +1 ) as numero from control_calidad_cafe_roya where fecha_hora  = ?", new String[]{fechaHora});
        // Used only if the cursor comes back without a row.
        int nextNumber = 1;
        if (rawQuery.moveToFirst()) {
            nextNumber = rawQuery.getInt(0);
        }
        rawQuery.close();
        return nextNumber;
    }
}
