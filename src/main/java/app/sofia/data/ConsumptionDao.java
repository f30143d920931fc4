/*
 * Stores consumption readings in the SQLite table consumos, where the tipo column separates water
 * readings (ConsumptionType.AGUA) from other kinds. Water rows carry public and total quantities,
 * sector, zone, flow, observation and a fecha_hora, while other kinds carry a meter number
 * instead; insert, update and findAll each branch on that type. New rows start with estado 1, and
 * deleteByType later clears rows of one type whose estado is 0. For each water row it returns,
 * findAll also calls LookupQueries to fill in zone and sector descriptions.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.enums.ConsumptionType;
import app.model2.WaterConsumption;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ConsumptionDao {
    /**
     * Common fields are written for every type. The type then decides whether the water-only
     * columns or numero_medidor (taken from auxiliaryThree) are written; the other set is not
     * written for that row.
     */
    public final void insert(WaterConsumption value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("fecha", value.getDate());
        contentValues.put("cantidad", Double.valueOf(value.getQuantity()));
        contentValues.put("tipo", Integer.valueOf(value.getType()));
        contentValues.put("fecha_creacion", value.getCreationDate());
        contentValues.put("id_predio", value.getBuildingId());
        contentValues.put("usuario", value.getUser());
        if (value.getType() == ConsumptionType.AGUA.getId()) {
            contentValues.put("cantidad_publica", Double.valueOf(value.getPublicQuantity()));
            contentValues.put("cantidad_total", Double.valueOf(value.getTotalQuantity()));
            contentValues.put("sector", Integer.valueOf(value.getSectorId()));
            contentValues.put("zona", Integer.valueOf(value.getZoneId()));
            contentValues.put("caudal", Double.valueOf(value.getFlow()));
            contentValues.put("observacion", value.getObservation());
            contentValues.put("fecha_hora", value.getDateTime());
        } else {
            contentValues.put("numero_medidor", value.getAuxiliaryThree());
        }
        contentValues.put("estado", (Integer) 1);
        AppSofia.getWritableDb().insert("consumos", null, contentValues);
    }

    /**
     * Picks the row by getInternalId and never changes tipo, id_predio, usuario or estado. Unlike
     * insert, it writes numero_medidor for every type, while the water columns are rewritten only
     * when the model's type is water.
     */
    public final void update(WaterConsumption value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("fecha", value.getDate());
        contentValues.put("cantidad", Double.valueOf(value.getQuantity()));
        contentValues.put("fecha_creacion", value.getCreationDate());
        contentValues.put("numero_medidor", value.getAuxiliaryThree());
        if (value.getType() == ConsumptionType.AGUA.getId()) {
            contentValues.put("cantidad_publica", Double.valueOf(value.getPublicQuantity()));
            contentValues.put("cantidad_total", Double.valueOf(value.getTotalQuantity()));
            contentValues.put("sector", Integer.valueOf(value.getSectorId()));
            contentValues.put("zona", Integer.valueOf(value.getZoneId()));
            contentValues.put("caudal", Double.valueOf(value.getFlow()));
            contentValues.put("observacion", value.getObservation());
            contentValues.put("fecha_hora", value.getDateTime());
        }
        AppSofia.getWritableDb().update("consumos", contentValues, "id_interno = " + value.getInternalId(), null);
    }

    public final void deleteById(int id) {
        AppSofia.getWritableDb().delete("consumos", "id_interno = " + id, null);
    }

    /**
     * Deletes only rows of the given type that are marked inactive with estado 0; active rows of
     * that type stay.
     */
    public final void deleteByType(int type) {
        AppSofia.getWritableDb().delete("consumos", "estado = 0 and tipo=" + type, null);
    }

    /**
     * Needs the "id" and "campo" entries; a null map or a missing key becomes the text "null"
     * through String.valueOf. Returns null when nothing matches, and the meter number column is
     * not read here.
     */
    public final WaterConsumption findById(Map<String, String> parameters) {
        WaterConsumption waterConsumption = null;
        Cursor rawQuery = AppSofia.getWritableDb().rawQuery("select id_interno,fecha,cantidad,tipo,fecha_creacion,id_predio,estado,usuario,sector,zona,caudal,cantidad_total,cantidad_publica,observacion,fecha_hora from consumos where id_interno = ? and id_predio= ? order by  id_interno desc", new String[]{String.valueOf(parameters != null ? parameters.get("id") : null), String.valueOf(parameters != null ? parameters.get("campo") : null)});
        if (rawQuery.moveToFirst()) {
            do {
                waterConsumption = new WaterConsumption(rawQuery.getInt(0), rawQuery.getString(1), rawQuery.getDouble(2), rawQuery.getInt(3), rawQuery.getString(4), rawQuery.getString(5), rawQuery.getInt(6), rawQuery.getString(7), rawQuery.getInt(8), rawQuery.getInt(9), rawQuery.getDouble(10), rawQuery.getDouble(11), rawQuery.getDouble(12), rawQuery.getString(13), rawQuery.getString(14));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return waterConsumption;
    }

    public final List<WaterConsumption> findAll(Map<String, String> parameters) {
        ArrayList arrayList = new ArrayList();
        // The constructor takes the first fifteen columns; column 15, numero_medidor, is read
        // separately further down and only for non-water rows.
        Cursor rawQuery = AppSofia.getWritableDb().rawQuery("select id_interno,fecha,cantidad,tipo,fecha_creacion,id_predio,estado,usuario,sector,zona,caudal,cantidad_total,cantidad_publica,observacion,fecha_hora, numero_medidor from consumos where tipo = ? and id_predio= ? order by  id_interno desc", new String[]{String.valueOf(parameters != null ? parameters.get("tipo") : null), String.valueOf(parameters != null ? parameters.get("campo") : null)});
        if (rawQuery.moveToFirst()) {
            do {
                WaterConsumption waterConsumption = new WaterConsumption(rawQuery.getInt(0), rawQuery.getString(1), rawQuery.getDouble(2), rawQuery.getInt(3), rawQuery.getString(4), rawQuery.getString(5), rawQuery.getInt(6), rawQuery.getString(7), rawQuery.getInt(8), rawQuery.getInt(9), rawQuery.getDouble(10), rawQuery.getDouble(11), rawQuery.getDouble(12), rawQuery.getString(13), rawQuery.getString(14));
                // Water readings get zone and sector descriptions; other types carry the meter number
                if (waterConsumption.getType() == ConsumptionType.AGUA.getId()) {

                    // Each water row triggers two lookup calls, one for the zone and one for the
                    // sector, so a list of n water readings makes 2n calls.
                    LookupQueries lookupQueries = new LookupQueries();
                    String zoneId = String.valueOf(waterConsumption.getZoneId());
                    String buildingId = waterConsumption.getBuildingId();

                    String zoneDescription = lookupQueries.irrigationZoneDescription(zoneId, buildingId);
                    waterConsumption.setAuxiliaryOne(zoneDescription);

                    LookupQueries lookupQueries2 = new LookupQueries();
                    String sectorId = String.valueOf(waterConsumption.getSectorId());
                    String buildingId2 = waterConsumption.getBuildingId();
                    String sectorText = lookupQueries2.irrigationSectorDescription(sectorId, buildingId2);
                    waterConsumption.setAuxiliaryTwo(sectorText);
                } else {
                    // A SQL NULL, or a null from getString, becomes an empty string, so callers
                    // get a non-null auxiliaryThree for non-water rows.
                    String meterNumber = rawQuery.isNull(15) ? null : rawQuery.getString(15);
                    if (meterNumber == null) {
                        meterNumber = "";
                    }
                    waterConsumption.setAuxiliaryThree(meterNumber);
                }
                arrayList.add(waterConsumption);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }
}
