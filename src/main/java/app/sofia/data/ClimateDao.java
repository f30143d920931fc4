/*
 * Keeps weather readings in the bpa_registro_clima table of the shared AppSofia database,
 * converting rows to and from ClimateRecord. insert and update both store estado 1, isActive
 * checks for one active row with an id, and deleteInactive purges rows with estado 0. listByField
 * returns a property's readings newest id first, while findById rebuilds a single reading together
 * with its otros text.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.model2.ClimateRecord;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ClimateDao {


    /**
     * Deletes rows whose estado is 0, the same rows isActive reports as not active.
     */
    public void deleteInactive() {
        AppSofia.getWritableDb().delete("bpa_registro_clima", "estado = 0", null);

    }



    /**
     * Removes the row by id_interno regardless of estado.
     */
    public void deleteById( int id_interno) {
        AppSofia.getWritableDb().delete("bpa_registro_clima", "id_interno = " + id_interno, null);

    }



    public boolean isActive( int id_interno) {

        Cursor c = AppSofia.getWritableDb().rawQuery("select " +
                "count(*) " +
                "from bpa_registro_clima " +
                "where " +
                "id_interno = " +  id_interno   +
                " and estado =1",null);

        if (c.moveToFirst()) {
            // Returns true only for a count of exactly 1; no match or duplicate ids give false,
            // and the cursor is closed on either path.
            if (c.getInt(0) == 1) {
                c.close();
                return true;
            }

        }
        c.close();
        return false;

    }

    /**
     * Filters on id_predio using the map value under key "campo" and orders by id_interno
     * descending.
     */
    public List listByField( Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        List  list = new ArrayList();
        ClimateRecord r;


        Cursor c = AppSofia.getWritableDb().
                rawQuery("select id_interno,fecha_clima,lluvias,temp_helada,humedad," +
                                "velocidad_viento,radiacion_solar,estado, id_predio, tipo_temp_helada" +
                                " from bpa_registro_clima" +
                                "  where id_predio = ?" +
                                " order by id_interno desc"
                        , new String[]{String.valueOf(parament.get("campo"))});

        if (c.moveToFirst()) {
            do {
                 // The constructor gets id, fecha_clima, the five numeric readings lluvias,
                 // temp_helada, humedad, velocidad_viento and radiacion_solar, then estado;
                 // id_predio and tipo_temp_helada come in through setters, and otros is not
                 // selected in this listing.
                 r = new ClimateRecord(c.getInt(0),
                        c.getString(1),
                        c.getDouble(2),
                        c.getDouble(3),
                        c.getDouble(4),
                        c.getDouble(5),
                        c.getDouble(6),
                        c.getInt(7));

                r.setIdPredio(c.getInt(8));
                r.setTipoTempHelada(c.getString(9));
                list.add(r);

            } while (c.moveToNext());
        }
        c.close();
        return list;


    }


    /**
     * Looks up the map value under key "id_interno"; with no row the empty record from the
     * no-argument constructor is returned, otherwise it is replaced by one built from the seven
     * selected columns, so id, estado, id_predio and tipo_temp_helada are not read here.
     */
    public ClimateRecord findById( Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");

        ClimateRecord r =  new ClimateRecord();

        Cursor c = AppSofia.getWritableDb().
                rawQuery("select fecha_clima,lluvias,temp_helada,humedad," +
                                "velocidad_viento,radiacion_solar,otros" +
                                " from bpa_registro_clima" +
                                " where " +
                                "id_interno = ?"
                        , new String[]{String.valueOf(parament.get("id_interno"))});

        if (c.moveToFirst()) {

               r  = new ClimateRecord(
                        c.getString(0),
                        c.getDouble(1),
                        c.getDouble(2),
                        c.getDouble(3),
                        c.getDouble(4),
                        c.getDouble(5),
                        c.getString(6));


                }

        c.close();
        return r;
    }

    /**
     * Stores every field but id_interno and marks the row active with estado 1.
     */
    public void insert(ClimateRecord value) {
        Intrinsics.checkNotNullParameter(value, "value");

        ContentValues insertValues= new ContentValues();
        insertValues.put("id_predio",value.getIdPredio());
        insertValues.put("fecha_clima",value.getFechaClima());
        insertValues.put("lluvias",value.getLluvias());
        insertValues.put("temp_helada",value.getTempHelada());
        insertValues.put("tipo_temp_helada",value.getTipoTempHelada());
        insertValues.put("humedad",value.getHumedad());
        insertValues.put("velocidad_viento",value.getVelocidadViento());
        insertValues.put("radiacion_solar",value.getRadiacionSolar());
        insertValues.put("estado",1);
        insertValues.put("otros",value.getOtros());
        AppSofia.getWritableDb().insert("bpa_registro_clima", null,insertValues);



    }

    public void update(ClimateRecord value) {
        Intrinsics.checkNotNullParameter(value, "value");

        ContentValues insertValues= new ContentValues();
        insertValues.put("id_predio",value.getIdPredio());
        insertValues.put("fecha_clima",value.getFechaClima());
        insertValues.put("lluvias",value.getLluvias());
        insertValues.put("temp_helada",value.getTempHelada());
        insertValues.put("tipo_temp_helada",value.getTipoTempHelada());
        insertValues.put("humedad",value.getHumedad());
        insertValues.put("velocidad_viento",value.getVelocidadViento());
        insertValues.put("radiacion_solar",value.getRadiacionSolar());
        // Writing estado 1 on update turns a row with estado 0 back into an active one, so
        // deleteInactive no longer removes it.
        insertValues.put("estado",1);
        insertValues.put("otros",value.getOtros());
        AppSofia.getWritableDb().update("bpa_registro_clima", insertValues, "id_interno=" +value.getIdInterno(),null);



    }

}
