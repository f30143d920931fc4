/*
 * Persists food safety release records in liberacion_inocuidad, with each call taking the database
 * from AppSofia.getWritableDb(). insert adds a row with estado 1 and a fecha_hora value from
 * WorkerUtils, and listByField lists one property's rows newest first. findById loads one row's
 * fields, and update rewrites a row by id_interno and sets estado back to 1. deleteInactive drops
 * every row whose estado is 0.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.database.WorkerUtils;
import app.model2.InocuityReleaseRecord;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FoodSafetyReleaseDao {
    /**
     * Removes the one row with this id_interno, whatever its estado.
     */
    public void deleteById(int internalId) {
        AppSofia.getWritableDb().delete("liberacion_inocuidad", "id_interno = " + internalId, null);
    }

    /**
     * Removes every row with estado 0 in one statement, across all properties.
     */
    public void deleteInactive() {
        AppSofia.getWritableDb().delete("liberacion_inocuidad", "estado = 0", null);
    }

    /**
     * Returns true only when exactly one row carries this id with estado 1; a count of 0 returns
     * false.
     */
    public boolean existsActive(int internalId) {
        boolean bl = true;
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select count(*) from liberacion_inocuidad where id_interno = " + internalId + " and estado =1", null);
        if (!(cursor.moveToFirst() && cursor.getInt(0) == 1)) {
            bl = false;
        }
        cursor.close();
        return bl;
    }

    public List listByField(Map parament) {
        ArrayList records = new ArrayList();
        // campo is concatenated into the query, so campo 12 gives where id_predio =12; results
        // come in descending id_interno order.
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select id_interno,codigo,area,razon_social,de,para,fecha_inicio,estado,fecha_hora, precencia, precencia_mayores, pozas, contacto, obs, revisor, firma_responsable, firma_jefe, foto1, foto2, foto3 from liberacion_inocuidad where id_predio =" + parament.get("campo") + " order by id_interno desc", null);
        if (cursor.moveToFirst()) {
            do {
                // The first nine columns, from id_interno through fecha_hora, go to the
                // constructor in select order, and columns 9 to 19 are set one by one below, so
                // the select list and these indexes must change together.
                InocuityReleaseRecord record = new InocuityReleaseRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getString(8));
                // The four flags precencia, precencia_mayores, pozas and contacto are all read as
                // ints.
                record.setPresence(cursor.getInt(9));
                record.setPresenceAdults(cursor.getInt(10));
                record.setPools(cursor.getInt(11));
                record.setContact(cursor.getInt(12));
                record.setObservations(cursor.getString(13));
                record.setReviewer(cursor.getString(14));
                record.setResponsibleSignature(cursor.getString(15));
                record.setChiefSignature(cursor.getString(16));
                record.setPhoto1(cursor.getString(17));
                record.setPhoto2(cursor.getString(18));
                record.setPhoto3(cursor.getString(19));
                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return records;
    }

    public InocuityReleaseRecord findById(Map parament) {
        // If the id matches no row, this empty record is returned untouched rather than null.
        InocuityReleaseRecord record = new InocuityReleaseRecord();
        // Unlike listByField, this select leaves out id_interno and fecha_hora but has estado as
        // its last column, at index 17.
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select codigo,area,razon_social,de,para,fecha_inicio,precencia,precencia_mayores,pozas,contacto,obs,firma_responsable,firma_jefe,revisor,foto1,foto2,foto3,estado from liberacion_inocuidad where id_interno =" + parament.get("id_interno"), null);
        if (cursor.moveToFirst()) {
            record.setCode(cursor.getString(0));
            record.setArea(cursor.getString(1));
            record.setCompanyName(cursor.getString(2));
            record.setFromPerson(cursor.getString(3));
            record.setToPerson(cursor.getString(4));
            record.setStartDate(cursor.getString(5));
            record.setPresence(cursor.getInt(6));
            record.setPresenceAdults(cursor.getInt(7));
            record.setPools(cursor.getInt(8));
            record.setContact(cursor.getInt(9));
            record.setObservations(cursor.getString(10));
            record.setResponsibleSignature(cursor.getString(11));
            record.setChiefSignature(cursor.getString(12));
            record.setReviewer(cursor.getString(13));
            record.setPhoto1(cursor.getString(14));
            record.setPhoto2(cursor.getString(15));
            record.setPhoto3(cursor.getString(16));
            record.setState(cursor.getInt(17));
        }
        cursor.close();
        return record;
    }

    public void insert(InocuityReleaseRecord value) {
        ContentValues reg = new ContentValues();
        reg.put("id_predio", Integer.valueOf(value.getPropertyId()));
        reg.put("usuario", value.getUserName());
        reg.put("codigo", value.getCode());
        reg.put("area", value.getArea());
        reg.put("razon_social", value.getCompanyName());
        reg.put("de", value.getFromPerson());
        reg.put("para", value.getToPerson());
        reg.put("fecha_inicio", value.getStartDate());
        // fecha_creacion is copied from the record, while fecha_hora below is generated here at
        // write time.
        reg.put("fecha_creacion", value.getCreatedDate());
        reg.put("precencia", Integer.valueOf(value.getPresence()));
        reg.put("precencia_mayores", Integer.valueOf(value.getPresenceAdults()));
        reg.put("pozas", Integer.valueOf(value.getPools()));
        reg.put("contacto", Integer.valueOf(value.getContact()));
        reg.put("obs", value.getObservations());
        reg.put("firma_responsable", value.getResponsibleSignature());
        reg.put("firma_jefe", value.getChiefSignature());
        reg.put("revisor", value.getReviewer());
        reg.put("foto1", value.getPhoto1());
        reg.put("foto2", value.getPhoto2());
        reg.put("foto3", value.getPhoto3());
        // fecha_hora is written only on insert; update does not touch it, so it keeps the value
        // from the first insert.
        reg.put("fecha_hora", new WorkerUtils().currentDateTimeStamp());
        reg.put("estado", Integer.valueOf(1));
        AppSofia.getWritableDb().insert("liberacion_inocuidad", null, reg);
    }

    /**
     * Rewrites every column insert writes except fecha_hora, and sets estado to 1. Updating a row
     * that has estado 0 therefore makes it active again and keeps deleteInactive from removing it.
     */
    public void update(InocuityReleaseRecord value) {
        ContentValues reg = new ContentValues();
        reg.put("id_predio", Integer.valueOf(value.getPropertyId()));
        reg.put("usuario", value.getUserName());
        reg.put("codigo", value.getCode());
        reg.put("area", value.getArea());
        reg.put("razon_social", value.getCompanyName());
        reg.put("de", value.getFromPerson());
        reg.put("para", value.getToPerson());
        reg.put("fecha_inicio", value.getStartDate());
        reg.put("fecha_creacion", value.getCreatedDate());
        reg.put("precencia", Integer.valueOf(value.getPresence()));
        reg.put("precencia_mayores", Integer.valueOf(value.getPresenceAdults()));
        reg.put("pozas", Integer.valueOf(value.getPools()));
        reg.put("contacto", Integer.valueOf(value.getContact()));
        reg.put("obs", value.getObservations());
        reg.put("firma_responsable", value.getResponsibleSignature());
        reg.put("firma_jefe", value.getChiefSignature());
        reg.put("revisor", value.getReviewer());
        reg.put("foto1", value.getPhoto1());
        reg.put("foto2", value.getPhoto2());
        reg.put("foto3", value.getPhoto3());
        reg.put("estado", Integer.valueOf(1));
        AppSofia.getWritableDb().update("liberacion_inocuidad", reg, "id_interno=" + value.getInternalId(), null);
    }
}
