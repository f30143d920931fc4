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

/**
 * Reads and writes rows of analisis_de_agua through the app-wide writable database; every method
 * opens its own query.
 */
public final class WaterAnalysisDao {
    /**
     * Returns summary rows whose id_predio matches the map entry "campo", newest id_interno first.
     * A missing key binds the text "null". No match gives an empty list.
     */
    public final List listByField(Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        List samples = new ArrayList();
        Cursor c = AppSofia.getWritableDb().rawQuery("select id_interno,fecha_de_recepcion,solicitado_por,codigo_de_muestra,sitio_de_muestreo,tipo_de_agua,muestreado_por,estado from analisis_de_agua where id_predio =? order by id_interno desc", new String[]{String.valueOf(parament.get("campo"))});
        if (c.moveToFirst()) {
            while (true) {
                // Cursor indexes follow the select list. tipo_de_agua (5) and estado (7) are read
                // as int, so reordering the query means reordering these reads.
                samples.add(new WaterAnalysis(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getInt(5), c.getString(6), c.getInt(7)));
                if (!c.moveToNext()) {
                    break;
                }
            }
        }
        c.close();
        return samples;
    }

    /**
     * Looks up one row by the map entries "campo" and "id_interno". It never returns null: with no
     * match it returns a blank WaterAnalysis, and with several matches only the first row is read.
     */
    public final WaterAnalysis findByFieldAndId(Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        WaterAnalysis sample = new WaterAnalysis();
        Cursor c = AppSofia.getWritableDb().rawQuery("select  id_interno,fecha_de_recepcion,solicitado_por,codigo_de_muestra,sitio_de_muestreo,hora_de_muestreo,tipo_de_agua,estado_del_tiempo,muestreado_por,califormes_totales,escherichia_coli,temperatura,ph,cloro,residual,turbiedad,hierro,nitritos,aluminio,cloruros,sulfatos,dureza,alcalinidad,conductividad from analisis_de_agua where id_predio =? and id_interno=?", new String[]{String.valueOf(parament.get("campo")), String.valueOf(parament.get("id_interno"))});
        if (c.moveToFirst()) {
            // Indexes 0..23 track the select list one to one; inserting a column in the query
            // shifts every read after it.
            sample.setId_interno(c.getInt(0));
            sample.setFecha_de_recepcion(c.getString(1));
            sample.setSolicitado_por(c.getString(2));
            sample.setCodigo_de_muestra(c.getString(3));
            sample.setSitio_de_muestreo(c.getString(4));
            sample.setHora_de_muestreo(c.getString(5));
            sample.setTipo_de_agua(c.getInt(6));
            sample.setEstado_del_tiempo(c.getString(7));
            sample.setMuestreado_por(c.getString(8));
            sample.setCalifornes_totales(c.getDouble(9));
            sample.setEscherichia_coli(c.getDouble(10));
            sample.setTemperatura(c.getDouble(11));
            sample.setPh(c.getDouble(12));
            sample.setCloro(c.getDouble(13));
            sample.setResidual(c.getDouble(14));
            sample.setTurbiedad(c.getDouble(15));
            sample.setHierro(c.getDouble(16));
            sample.setNitritos(c.getDouble(17));
            sample.setAluminio(c.getDouble(18));
            sample.setCloruros(c.getDouble(19));
            sample.setSulfatos(c.getDouble(20));
            sample.setDureza(c.getDouble(21));
            sample.setAlcalinidad(c.getDouble(22));
            sample.setConductividad(c.getDouble(23));
        }
        c.close();
        return sample;
    }

    /**
     * True only when the count is exactly 1. A count of 0 or more than one row with this id gives
     * false.
     */
    public final boolean isSent(int internalId) {
        Cursor c = AppSofia.getWritableDb().rawQuery("select count(*) from analisis_de_agua where id_interno = " + internalId + " and estado =1", null);
        if (c.moveToFirst() && c.getInt(0) == 1) {
            return true;
        }
        c.close();
        return false;
    }

    /**
     * The row is stored for the building from getBuildingId. id_interno is not written here.
     */
    public final void insert(WaterAnalysis value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues values = new ContentValues();
        values.put("id_predio", Integer.valueOf(value.getBuildingId()));
        values.put("fecha_de_recepcion", value.getFecha_de_recepcion());
        values.put("solicitado_por", value.getSolicitado_por());
        values.put("codigo_de_muestra", value.getCodigo_de_muestra());
        values.put("sitio_de_muestreo", value.getSitio_de_muestreo());
        values.put("hora_de_muestreo", value.getHora_de_muestreo());
        values.put("tipo_de_agua", Integer.valueOf(value.getTipo_de_agua()));
        values.put("estado_del_tiempo", value.getEstado_del_tiempo());
        values.put("muestreado_por", value.getMuestreado_por());
        values.put("califormes_totales", Double.valueOf(value.getCalifornes_totales()));
        values.put("escherichia_coli", Double.valueOf(value.getEscherichia_coli()));
        values.put("temperatura", Double.valueOf(value.getTemperatura()));
        values.put("ph", Double.valueOf(value.getPh()));
        values.put("cloro", Double.valueOf(value.getCloro()));
        values.put("residual", Double.valueOf(value.getResidual()));
        values.put("turbiedad", Double.valueOf(value.getTurbiedad()));
        values.put("hierro", Double.valueOf(value.getHierro()));
        values.put("nitritos", Double.valueOf(value.getNitritos()));
        values.put("aluminio", Double.valueOf(value.getAluminio()));
        values.put("cloruros", Double.valueOf(value.getCloruros()));
        values.put("sulfatos", Double.valueOf(value.getSulfatos()));
        values.put("dureza", Double.valueOf(value.getDureza()));
        values.put("alcalinidad", Double.valueOf(value.getAlcalinidad()));
        values.put("conductividad", Double.valueOf(value.getConductividad()));
        values.put("usuario", value.getUsuario());
        // New rows always get estado 1. That is the value isSent counts, and deleteInactive, which
        // removes estado 0, leaves these rows in place.
        values.put("estado", (Integer) 1);
        AppSofia.getWritableDb().insert("analisis_de_agua", null, values);
    }

    /**
     * Targets the row by id_interno alone. id_predio, usuario and estado keep their stored values.
     * An id that matches nothing changes no row, and the affected count is not returned.
     */
    public final void update(WaterAnalysis value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues values = new ContentValues();
        values.put("fecha_de_recepcion", value.getFecha_de_recepcion());
        values.put("solicitado_por", value.getSolicitado_por());
        values.put("codigo_de_muestra", value.getCodigo_de_muestra());
        values.put("sitio_de_muestreo", value.getSitio_de_muestreo());
        values.put("hora_de_muestreo", value.getHora_de_muestreo());
        values.put("tipo_de_agua", Integer.valueOf(value.getTipo_de_agua()));
        values.put("estado_del_tiempo", value.getEstado_del_tiempo());
        values.put("muestreado_por", value.getMuestreado_por());
        values.put("califormes_totales", Double.valueOf(value.getCalifornes_totales()));
        values.put("escherichia_coli", Double.valueOf(value.getEscherichia_coli()));
        values.put("temperatura", Double.valueOf(value.getTemperatura()));
        values.put("ph", Double.valueOf(value.getPh()));
        values.put("cloro", Double.valueOf(value.getCloro()));
        values.put("residual", Double.valueOf(value.getResidual()));
        values.put("turbiedad", Double.valueOf(value.getTurbiedad()));
        values.put("hierro", Double.valueOf(value.getHierro()));
        values.put("nitritos", Double.valueOf(value.getNitritos()));
        values.put("aluminio", Double.valueOf(value.getAluminio()));
        values.put("cloruros", Double.valueOf(value.getCloruros()));
        values.put("sulfatos", Double.valueOf(value.getSulfatos()));
        values.put("dureza", Double.valueOf(value.getDureza()));
        values.put("alcalinidad", Double.valueOf(value.getAlcalinidad()));
        values.put("conductividad", Double.valueOf(value.getConductividad()));
        Log.e("inset", values.toString());
        AppSofia.getWritableDb().update("analisis_de_agua", values, Intrinsics.stringPlus("id_interno=", Integer.valueOf(value.getId_interno())), null);
    }

    /**
     * Removes every row with estado 0, across all buildings.
     */
    public final void deleteInactive() {
        AppSofia.getWritableDb().delete("analisis_de_agua", "estado = 0", null);
    }

    /**
     * Deletes by id_interno whatever the row's estado or id_predio.
     */
    public final void deleteByInternalId(int internalId) {
        AppSofia.getWritableDb().delete("analisis_de_agua", "id_interno = " + internalId, null);
    }
}
