/*
 * Reads and writes rows of the ingreso_animales table through the shared database from
 * AppSofia.getWritableDb(), mapping them to and from AnimalIntakeRecord. Each row carries an
 * estado flag: insert stores 1, isActive looks for 1, deleteInactive purges rows with 0, and
 * update leaves estado untouched. listByField returns one property's rows newest first, while
 * findById loads one row's editable fields by id_interno.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.model2.AnimalIntakeRecord;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AnimalEntryDao {

    /**
     * Purges rows whose estado is 0, the same rows isActive reports as not active; rows written by
     * insert start at 1.
     */
    public void deleteInactive() {
        AppSofia.getWritableDb().delete("ingreso_animales", "estado = 0", null);
    }

    /**
     * Removes the row with this id_interno whatever its estado; an id with no row deletes nothing.
     */
    public void deleteById( int id_interno) {
        AppSofia.getWritableDb().delete("ingreso_animales", "id_interno = " + id_interno, null);
    }



    public boolean isActive( int id_interno) {

        Cursor c = AppSofia.getWritableDb().rawQuery("select " +
                "count(*) " +
                "from ingreso_animales " +
                "where " +
                "id_interno = " +  id_interno   +
                " and estado =1",null);

        if (c.moveToFirst()) {
            // True only when exactly one active row has this id_interno: a count of 0, or of 2
            // from duplicate ids, falls through to false, and the cursor is closed on both exits.
            if (c.getInt(0) == 1) {
                c.close();
                return true;
            }

        }
        c.close();
        return false;

    }

    /**
     * Lists one property's records: the map value under key "campo" is compared with id_predio,
     * and rows come highest id_interno first.
     */
    public List listByField( Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        List  list = new ArrayList();
        AnimalIntakeRecord r;

        // The third column is the nombre_cuartel of the cuarteles row whose id_cuartel equals
        // sitio, or null when none matches.
        Cursor c = AppSofia.getWritableDb().
                rawQuery("select id_interno,sitio,(select nombre_cuartel from cuarteles where id_cuartel = sitio),codigo,area,revisor,supervisor," +
                                "fecha,estado,fecha_hora,obs, firma_revisor" +
                                " from ingreso_animales" +
                                "  where id_predio = ?" +
                                " order by id_interno desc"
                        , new String[]{String.valueOf(parament.get("campo"))});

        if (c.moveToFirst()) {
            do {
                // Constructor arguments follow the select order (id_interno, sitio, cuartel name,
                // codigo, area, revisor, supervisor, fecha, estado, fecha_hora); obs and
                // firma_revisor are applied through setters afterwards.
                r = new AnimalIntakeRecord(c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getString(3),
                        c.getString(4),
                        c.getString(5),
                        c.getString(6),
                        c.getString(7),
                        c.getInt(8),
                        c.getString(9));
                r.setObservations(c.getString(10));
                r.setSignaturePath(c.getString(11));

                list.add(r);

            } while (c.moveToNext());
        }
        c.close();
        return list;


    }

    /**
     * Looks up the map value under key "id_interno"; only the fields set below are filled, so
     * id_interno and fecha_hora stay as the no-argument constructor leaves them.
     */
    public AnimalIntakeRecord findById( Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        // Returned as is when no row matches, so callers get an empty record rather than null.
        AnimalIntakeRecord r = new AnimalIntakeRecord();
        Cursor c = AppSofia.getWritableDb().
                rawQuery("select sitio,codigo,area,obs,revisor," +
                                "firma_revisor,supervisor,fecha,foto1,foto2,foto3,estado" +
                                " from ingreso_animales" +
                                " where " +
                                "id_interno = ?"
                        , new String[]{String.valueOf(parament.get("id_interno"))}
                );

        if (c.moveToFirst()) {
            r.setSite(c.getString(0));
            r.setCode(c.getString(1));
            r.setArea(c.getString(2));
            r.setObservations(c.getString(3));
            r.setReviewer(c.getString(4));
            r.setSignaturePath(c.getString(5));
            r.setSupervisor(c.getString(6));
            r.setDate(c.getString(7));
            r.setPhoto1Path(c.getString(8));
            r.setPhoto2Path(c.getString(9));
            r.setPhoto3Path(c.getString(10));

        }


        c.close();

        return r;
    }


    /**
     * id_interno is not put, so its value comes from the table definition.
     */
    public void insert( AnimalIntakeRecord value) {
        Intrinsics.checkNotNullParameter(value, "value");


        ContentValues insertValues= new ContentValues();
        insertValues.put("id_predio",value.getPropertyId());
        insertValues.put("usuario",value.getUser());
        insertValues.put("sitio",value.getSite());
        insertValues.put("codigo",value.getCode());
        insertValues.put("area",value.getArea());
        insertValues.put("obs",value.getObservations());
        insertValues.put("revisor",value.getReviewer());
        insertValues.put("firma_revisor",value.getSignaturePath());
        insertValues.put("supervisor",value.getSupervisor());
        insertValues.put("fecha",value.getDate());
        insertValues.put("fecha_creacion",value.getCreatedDate());
        insertValues.put("fecha_hora",value.getDateTime());
        insertValues.put("foto1",value.getPhoto1Path());
        insertValues.put("foto2",value.getPhoto2Path());
        insertValues.put("foto3",value.getPhoto3Path());
        // New rows always start active, so isActive finds them and deleteInactive leaves them.
        insertValues.put("estado",1);

        AppSofia.getWritableDb().insert("ingreso_animales", null,insertValues);

    }

    /**
     * Overwrites the row whose id_interno matches the record, writing the same columns as insert
     * except fecha_hora and estado, which keep their stored values.
     */
    public void update( AnimalIntakeRecord value) {
        Intrinsics.checkNotNullParameter(value, "value");


        ContentValues insertValues= new ContentValues();
        insertValues.put("id_predio",value.getPropertyId());
        insertValues.put("usuario",value.getUser());
        insertValues.put("sitio",value.getSite());
        insertValues.put("codigo",value.getCode());
        insertValues.put("area",value.getArea());
        insertValues.put("obs",value.getObservations());
        insertValues.put("revisor",value.getReviewer());
        insertValues.put("firma_revisor",value.getSignaturePath());
        insertValues.put("supervisor",value.getSupervisor());
        insertValues.put("fecha",value.getDate());
        insertValues.put("fecha_creacion",value.getCreatedDate());
        insertValues.put("foto1",value.getPhoto1Path());
        insertValues.put("foto2",value.getPhoto2Path());
        insertValues.put("foto3",value.getPhoto3Path());
        AppSofia.getWritableDb().update("ingreso_animales", insertValues, "id_interno=" +value.getIdInterno(),null);



    }

}
