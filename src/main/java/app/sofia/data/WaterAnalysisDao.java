/*
 * Reads and writes water sample analyses in the analisis_de_agua table of the shared writable
 * database, keyed by id_interno and grouped by id_predio. Lookups take a Map whose "campo" entry,
 * plus "id_interno" for a single record, becomes a query argument. Writes map each WaterAnalysis
 * property to one column through ContentValues. estado separates records: insert stores 1, isSent
 * tests for 1, and deleteInactive removes rows with 0.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import app.model2.WaterAnalysis;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class WaterAnalysisDao {
    public final List listByField(Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        List samples = new ArrayList();
        // String.valueOf turns a missing "campo" entry into the text "null", so the query then
        // looks for that text as id_predio instead of failing.
        Cursor c = AppSofia.getWritableDb().rawQuery("select id_interno,fecha_de_recepcion,solicitado_por,codigo_de_muestra,sitio_de_muestreo,tipo_de_agua,muestreado_por,estado from analisis_de_agua where id_predio =? order by id_interno desc", new String[]{String.valueOf(parament.get("campo"))});
        if (c.moveToFirst()) {
            while (true) {
                // These are summary rows only, newest id first, passed in the select's column
                // order; tipo_de_agua and estado are read as ints.
                samples.add(new WaterAnalysis(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getInt(5), c.getString(6), c.getInt(7)));
                if (!c.moveToNext()) {
                    break;
                }
            }
        }
        c.close();
        return samples;
    }

    public final WaterAnalysis findByFieldAndId(Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        // The method starts from a default WaterAnalysis, so when no row matches it returns that
        // default object and never null.
        WaterAnalysis sample = new WaterAnalysis();
        Cursor c = AppSofia.getWritableDb().rawQuery("select  id_interno,fecha_de_recepcion,solicitado_por,codigo_de_muestra,sitio_de_muestreo,hora_de_muestreo,tipo_de_agua,estado_del_tiempo,muestreado_por,califormes_totales,escherichia_coli,temperatura,ph,cloro,residual,turbiedad,hierro,nitritos,aluminio,cloruros,sulfatos,dureza,alcalinidad,conductividad from analisis_de_agua where id_predio =? and id_interno=?", new String[]{String.valueOf(parament.get("campo")), String.valueOf(parament.get("id_interno"))});
        if (c.moveToFirst()) {
            // Column indexes follow the select list: tipo_de_agua at 6 is read as an int, and the
            // lab measurements from 9 to 23 are read as doubles. id_predio, usuario and estado are
            // not read back.
            sample.setInternalId(c.getInt(0));
            sample.setReceptionDate(c.getString(1));
            sample.setRequestedBy(c.getString(2));
            sample.setSampleCode(c.getString(3));
            sample.setSamplingSite(c.getString(4));
            sample.setSamplingTime(c.getString(5));
            sample.setWaterType(c.getInt(6));
            sample.setWeatherState(c.getString(7));
            sample.setSampledBy(c.getString(8));
            sample.setTotalColiforms(c.getDouble(9));
            sample.setEcoli(c.getDouble(10));
            sample.setTemperature(c.getDouble(11));
            sample.setPh(c.getDouble(12));
            sample.setChlorine(c.getDouble(13));
            sample.setResidual(c.getDouble(14));
            sample.setTurbidity(c.getDouble(15));
            sample.setIron(c.getDouble(16));
            sample.setNitrites(c.getDouble(17));
            sample.setAluminium(c.getDouble(18));
            sample.setChlorides(c.getDouble(19));
            sample.setSulfates(c.getDouble(20));
            sample.setHardness(c.getDouble(21));
            sample.setAlkalinity(c.getDouble(22));
            sample.setConductivity(c.getDouble(23));
        }
        c.close();
        return sample;
    }

    public final boolean isSent(int internalId) {
        // internalId is an int concatenated into the SQL. The result is true only when exactly one
        // row has that id and estado 1, so zero or duplicate matches both give false.
        Cursor c = AppSofia.getWritableDb().rawQuery("select count(*) from analisis_de_agua where id_interno = " + internalId + " and estado =1", null);
        if (c.moveToFirst() && c.getInt(0) == 1) {
            c.close();
            return true;
        }
        c.close();
        return false;
    }

    public final void insert(WaterAnalysis value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues values = new ContentValues();
        // id_interno is not put, so its value comes from the table. estado is fixed at 1 below,
        // which isSent counts as sent.
        values.put("id_predio", Integer.valueOf(value.getBuildingId()));
        values.put("fecha_de_recepcion", value.getReceptionDate());
        values.put("solicitado_por", value.getRequestedBy());
        values.put("codigo_de_muestra", value.getSampleCode());
        values.put("sitio_de_muestreo", value.getSamplingSite());
        values.put("hora_de_muestreo", value.getSamplingTime());
        values.put("tipo_de_agua", Integer.valueOf(value.getWaterType()));
        values.put("estado_del_tiempo", value.getWeatherState());
        values.put("muestreado_por", value.getSampledBy());
        values.put("califormes_totales", Double.valueOf(value.getTotalColiforms()));
        values.put("escherichia_coli", Double.valueOf(value.getEcoli()));
        values.put("temperatura", Double.valueOf(value.getTemperature()));
        values.put("ph", Double.valueOf(value.getPh()));
        values.put("cloro", Double.valueOf(value.getChlorine()));
        values.put("residual", Double.valueOf(value.getResidual()));
        values.put("turbiedad", Double.valueOf(value.getTurbidity()));
        values.put("hierro", Double.valueOf(value.getIron()));
        values.put("nitritos", Double.valueOf(value.getNitrites()));
        values.put("aluminio", Double.valueOf(value.getAluminium()));
        values.put("cloruros", Double.valueOf(value.getChlorides()));
        values.put("sulfatos", Double.valueOf(value.getSulfates()));
        values.put("dureza", Double.valueOf(value.getHardness()));
        values.put("alcalinidad", Double.valueOf(value.getAlkalinity()));
        values.put("conductividad", Double.valueOf(value.getConductivity()));
        values.put("usuario", value.getUser());
        values.put("estado", (Integer) 1);
        AppSofia.getWritableDb().insert("analisis_de_agua", null, values);
    }

    public final void update(WaterAnalysis value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues values = new ContentValues();
        // id_predio, usuario and estado are not in these values, so an update never moves a record
        // to another predio or changes its estado.
        values.put("fecha_de_recepcion", value.getReceptionDate());
        values.put("solicitado_por", value.getRequestedBy());
        values.put("codigo_de_muestra", value.getSampleCode());
        values.put("sitio_de_muestreo", value.getSamplingSite());
        values.put("hora_de_muestreo", value.getSamplingTime());
        values.put("tipo_de_agua", Integer.valueOf(value.getWaterType()));
        values.put("estado_del_tiempo", value.getWeatherState());
        values.put("muestreado_por", value.getSampledBy());
        values.put("califormes_totales", Double.valueOf(value.getTotalColiforms()));
        values.put("escherichia_coli", Double.valueOf(value.getEcoli()));
        values.put("temperatura", Double.valueOf(value.getTemperature()));
        values.put("ph", Double.valueOf(value.getPh()));
        values.put("cloro", Double.valueOf(value.getChlorine()));
        values.put("residual", Double.valueOf(value.getResidual()));
        values.put("turbiedad", Double.valueOf(value.getTurbidity()));
        values.put("hierro", Double.valueOf(value.getIron()));
        values.put("nitritos", Double.valueOf(value.getNitrites()));
        values.put("aluminio", Double.valueOf(value.getAluminium()));
        values.put("cloruros", Double.valueOf(value.getChlorides()));
        values.put("sulfatos", Double.valueOf(value.getSulfates()));
        values.put("dureza", Double.valueOf(value.getHardness()));
        values.put("alcalinidad", Double.valueOf(value.getAlkalinity()));
        values.put("conductividad", Double.valueOf(value.getConductivity()));
        Log.e("inset", values.toString());
        // The where clause is built as text, e.g. id_interno 42 gives "id_interno=42", and every
        // row with that id gets the new values.
        AppSofia.getWritableDb().update("analisis_de_agua", values, Intrinsics.stringPlus("id_interno=", Integer.valueOf(value.getInternalId())), null);
    }

    public final void deleteInactive() {
        // Rows written by insert carry estado 1, so this delete keeps them.
        AppSofia.getWritableDb().delete("analisis_de_agua", "estado = 0", null);
    }

    public final void deleteByInternalId(int internalId) {
        // This removes the row with that id whatever its estado, including rows that isSent
        // reports as sent.
        AppSofia.getWritableDb().delete("analisis_de_agua", "id_interno = " + internalId, null);
    }
}
