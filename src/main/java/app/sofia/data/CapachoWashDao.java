/*
 * Keeps capacho washing records in lavado_capacho, with each call taking the database from
 * AppSofia.getWritableDb(). insert writes a row with estado 1, and listByField returns one
 * property's rows newest first, with the site name looked up in cuarteles. findById reloads one
 * row, update rewrites it by id_interno, and the delete methods remove one row or every row whose
 * estado is 0. listCleaningItems separately reads a catalog of cleaning items from
 * bpa_registro_limpieza_item.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.data.CatalogItem;
import app.model2.CapachoWashRecord;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CapachoWashDao {
    public void deleteById(int internalId) {
        AppSofia.getWritableDb().delete("lavado_capacho", "id_interno = " + internalId, null);
    }

    public void deleteInactive() {
        AppSofia.getWritableDb().delete("lavado_capacho", "estado = 0", null);
    }

    /**
     * Returns true only when exactly one row has this id and estado 1; when no row matches, the
     * count is 0 and the result is false.
     */
    public boolean existsActive(int internalId) {
        boolean bl = true;
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select count(*) from lavado_capacho where id_interno = " + internalId + " and estado =1", null);
        if (!(cursor.moveToFirst() && cursor.getInt(0) == 1)) {
            bl = false;
        }
        cursor.close();
        return bl;
    }

    public List listByField(Map parament) {
        ArrayList records = new ArrayList();
        // The scalar subquery matches cuarteles.id_cuartel against this row's sitio and yields the
        // quarter name as column 7, or SQL NULL when no quarter matches. campo is spliced into the
        // SQL, so campo 3 gives where id_predio =3.
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select id_interno,sitio,lavado,enjuagado,colgado,fecha,estado,(select nombre_cuartel from cuarteles where id_cuartel=sitio), supervisor, n_capuchos, variedad_cosechada, welnolin, responsable, foto1, foto2, foto3, tipo_recipiente from lavado_capacho where id_predio =" + parament.get("campo") + " order by id_interno desc", null);
        if (cursor.moveToFirst()) {
            do {
                // The constructor takes columns 0 to 7 in select order, and columns 8 to 16 are
                // applied through the setters below, so the select list and these indexes must
                // change together.
                CapachoWashRecord record = new CapachoWashRecord(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getInt(6), cursor.getString(7));
                record.setSupervisor(cursor.getString(8));
                record.setCapuchoCount(cursor.getDouble(9));
                record.setHarvestVariety(cursor.getString(10));
                // welnolin is read into crewNumber and tipo_recipiente into recipientCount,
                // matching the columns insert writes them to.
                record.setCrewNumber(cursor.getInt(11));
                record.setResponsible(cursor.getString(12));
                record.setPhoto1(cursor.getString(13));
                record.setPhoto2(cursor.getString(14));
                record.setPhoto3(cursor.getString(15));
                record.setRecipientCount(cursor.getInt(16));
                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return records;
    }

    public CapachoWashRecord findById(Map parament) {
        // Returned as an empty record rather than null when id_interno has no row; estado and the
        // looked-up quarter name are not loaded here.
        CapachoWashRecord record = new CapachoWashRecord();
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select sitio,supervisor,n_capuchos,lavado,enjuagado,colgado,variedad_cosechada,welnolin,responsable,fecha,foto1,foto2,foto3 from lavado_capacho where id_interno =" + parament.get("id_interno"), null);
        if (cursor.moveToFirst()) {
            // setSiteName receives the raw sitio column value, not the cuarteles name that
            // listByField reads.
            record.setSiteName(cursor.getString(0));
            record.setSupervisor(cursor.getString(1));
            record.setCapuchoCount(cursor.getDouble(2));
            record.setWashing(cursor.getInt(3));
            record.setRinsing(cursor.getInt(4));
            record.setHanging(cursor.getInt(5));
            record.setHarvestVariety(cursor.getString(6));
            record.setCrewNumber(cursor.getInt(7));
            record.setResponsible(cursor.getString(8));
            record.setDate(cursor.getString(9));
            record.setPhoto1(cursor.getString(10));
            record.setPhoto2(cursor.getString(11));
            record.setPhoto3(cursor.getString(12));
        }
        cursor.close();
        return record;
    }

    public final List listCleaningItems() {
        ArrayList items = new ArrayList();
        // Returns only the catalog rows whose origen_registro is 2, in whatever order the database
        // yields them, since the query has no order by.
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select id_interno, descripcion from bpa_registro_limpieza_item WHERE origen_registro = 2", null);
        if (cursor.moveToFirst()) {
            do {
                items.add(new CatalogItem(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    public void insert(CapachoWashRecord value) {
        ContentValues reg = new ContentValues();
        reg.put("id_predio", Integer.valueOf(value.getPropertyId()));
        reg.put("usuario", value.getUserName());
        reg.put("sitio", value.getSiteName());
        reg.put("supervisor", value.getSupervisor());
        reg.put("n_capuchos", Double.valueOf(value.getCapuchoCount()));
        reg.put("lavado", Integer.valueOf(value.getWashing()));
        reg.put("enjuagado", Integer.valueOf(value.getRinsing()));
        reg.put("colgado", Integer.valueOf(value.getHanging()));
        reg.put("variedad_cosechada", value.getHarvestVariety());
        reg.put("welnolin", Integer.valueOf(value.getCrewNumber()));
        reg.put("responsable", value.getResponsible());
        // Both horafecha and fecha are copied from the record as given; this method stamps no time
        // of its own.
        reg.put("horafecha", value.getDateTime());
        reg.put("fecha", value.getDate());
        reg.put("foto1", value.getPhoto1());
        reg.put("foto2", value.getPhoto2());
        reg.put("foto3", value.getPhoto3());
        reg.put("tipo_recipiente", Integer.valueOf(value.getRecipientCount()));
        // Every new row starts with estado 1, which is the state existsActive counts.
        reg.put("estado", Integer.valueOf(1));
        AppSofia.getWritableDb().insert("lavado_capacho", null, reg);
    }

    /**
     * Writes the same columns as insert except estado, which keeps its stored value; the row to
     * change is chosen by id_interno.
     */
    public void update(CapachoWashRecord value) {
        ContentValues reg = new ContentValues();
        reg.put("id_predio", Integer.valueOf(value.getPropertyId()));
        reg.put("usuario", value.getUserName());
        reg.put("sitio", value.getSiteName());
        reg.put("supervisor", value.getSupervisor());
        reg.put("n_capuchos", Double.valueOf(value.getCapuchoCount()));
        reg.put("lavado", Integer.valueOf(value.getWashing()));
        reg.put("enjuagado", Integer.valueOf(value.getRinsing()));
        reg.put("colgado", Integer.valueOf(value.getHanging()));
        reg.put("variedad_cosechada", value.getHarvestVariety());
        reg.put("welnolin", Integer.valueOf(value.getCrewNumber()));
        reg.put("responsable", value.getResponsible());
        reg.put("horafecha", value.getDateTime());
        reg.put("fecha", value.getDate());
        reg.put("tipo_recipiente", Integer.valueOf(value.getRecipientCount()));
        reg.put("foto1", value.getPhoto1());
        reg.put("foto2", value.getPhoto2());
        reg.put("foto3", value.getPhoto3());
        AppSofia.getWritableDb().update("lavado_capacho", reg, "id_interno=" + value.getInternalId(), null);
    }
}
