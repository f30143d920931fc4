/*
 * Stores and reads coffee quality-control headers in control_calidad_cafe through the database
 * returned by AppSofia.getSQLiteDatabase(). insert writes a header with estado 1, and update
 * rewrites only its identifying and producer fields. updateLeafTotals and updateGrainTotals later
 * recompute the counts and percentages from detail records that share the same fecha_hora text.
 * Reads build CoffeeQualityControl objects column by column, and findByField adds names looked up
 * in three catalog tables. Clean-up removes rows with estado 0 from the header table and three
 * related tables.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model2.CoffeeBorerCheck;
import app.model2.CoffeeQualityControl;
import app.model2.CoffeeRustControl;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.math.MathKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CoffeeQualityDao {

    /**
     * Deletes from the header table only; nothing here touches the broca, evidencia or roya
     * tables.
     */
    public void deleteById(int id) {
        AppSofia.getSQLiteDatabase().delete("control_calidad_cafe", "id_interno = " + id, null);
    }

    /**
     * Removes every row whose estado is 0 from the header table and from the broca, evidencia and
     * roya tables; rows created by insert carry estado 1 and are not matched.
     */
    public void deleteDrafts() {
        AppSofia.getSQLiteDatabase().delete("control_calidad_cafe", "estado = 0", null);
        AppSofia.getSQLiteDatabase().delete("control_calidad_cafe_broca", "estado = 0", null);
        AppSofia.getSQLiteDatabase().delete("control_calidad_cafe_evidencia", "estado = 0", null);
        AppSofia.getSQLiteDatabase().delete("control_calidad_cafe_roya", "estado = 0", null);
    }

    /**
     * True only when exactly one row has this id_interno and estado 1; a count of 0, or of 2 if
     * ids were duplicated, gives false. The cursor is closed on both return paths.
     */
    public boolean isApproved(int id) {
        SQLiteDatabase db = AppSofia.getSQLiteDatabase();
        StringBuilder sQL = new StringBuilder().append("select count(*) from control_calidad_cafe where id_interno = ").append(id).append(" and estado =1");
        Cursor c = db.rawQuery(sQL.toString(), null);
        if (c.moveToFirst() && c.getInt(0) == 1) {
            c.close();
            return true;
        }
        c.close();
        return false;
    }

    /**
     * Reads the id from the map key "id_interno" and appends it to the SQL text. Returns null when
     * no row matches; if several match, the loop overwrites v each time, so the last row read
     * wins.
     */
    public CoffeeQualityControl findById(Map parament) {
        SQLiteDatabase db = AppSofia.getSQLiteDatabase();
        StringBuilder sQL = new StringBuilder().append("select id_interno,id_predio,fecha,id_clasificacion_zona,id_cultivo,id_variedad,id_cuartel,total_hojas,total_hojas_roya,total_granos,total_granos_brocados,total_ojo_pollo,total_aranero,porcentaje_roya,porcentaje_broca,porcentaje_ojo_pollo,porcentaje_Aranero,fecha_hora,nombre_productos,rut_productor,telefono,estado from  control_calidad_cafe where id_interno = ").append(parament.get("id_interno")).append(" ");
        Cursor c = db.rawQuery(sQL.toString(), null);
        CoffeeQualityControl v = null;
        if (c.moveToFirst()) {
            do {
                // The order of the select list fixes these indexes; adding or moving a column
                // means shifting every getter index below it.
                v = new CoffeeQualityControl();
                v.setIdInterno(c.getInt(0));
                v.setIdPredio(c.getInt(1));
                v.setFecha(c.getString(2));
                v.setIdClasificacionZona(c.getInt(3));
                v.setIdCultivo(c.getInt(4));
                v.setIdVariedad(c.getInt(5));
                v.setIdCuartel(c.getInt(6));
                v.setTotalHojas(c.getDouble(7));
                v.setTotalHojasRoya(c.getDouble(8));
                v.setTotalGranos(c.getDouble(9));
                v.setTotalGranosBrocados(c.getDouble(10));
                v.setTotalOjoPollo(c.getDouble(11));
                v.setTotalAranero(c.getDouble(12));
                v.setPorcentajeRoya(c.getDouble(13));
                v.setPorcentajeBroca(c.getDouble(14));
                v.setPorcentajeOjoPollo(c.getDouble(15));
                v.setPorcentajeAranero(c.getDouble(16));
                v.setFechaHora(c.getString(17));
                v.setNombreProductos(c.getString(18));
                v.setRutProductor(c.getString(19));
                v.setTelefono(c.getString(20));
                v.setStatus(c.getInt(21));
            } while (c.moveToNext());
        }
        c.close();
        return v;
    }

    /**
     * Lists all headers of one property, taking the id from the map key "campo". Columns 22 to 24
     * come from correlated subselects on cuarteles, cultivos and variedades, and ifnull turns a
     * missing catalog row into an empty string instead of null. Returns an empty list, never null,
     * when nothing matches.
     */
    public List findByField(Map parament) {
        List arrayList = new ArrayList();
        SQLiteDatabase db = AppSofia.getSQLiteDatabase();
        StringBuilder sQL = new StringBuilder().append("select id_interno,id_predio,fecha,id_clasificacion_zona,id_cultivo,id_variedad,id_cuartel,total_hojas,total_hojas_roya,total_granos,total_granos_brocados,total_ojo_pollo,total_aranero,porcentaje_roya,porcentaje_broca,porcentaje_ojo_pollo,porcentaje_Aranero,fecha_hora,nombre_productos,rut_productor,telefono,estado,ifnull((select nombre_cuartel from cuarteles where id_cuartel = control_calidad_cafe.id_cuartel),''),ifnull((select cultivo from cultivos where id_cultivo = control_calidad_cafe.id_cultivo),''),ifnull((select nombre from variedades where id_variedad = control_calidad_cafe.id_variedad),'') from  control_calidad_cafe where id_predio = ").append(parament.get("campo")).append(" ");
        Cursor c = db.rawQuery(sQL.toString(), null);
        if (c.moveToFirst()) {
            do {
                CoffeeQualityControl v = new CoffeeQualityControl();
                v.setIdInterno(c.getInt(0));
                v.setIdPredio(c.getInt(1));
                v.setFecha(c.getString(2));
                v.setIdClasificacionZona(c.getInt(3));
                v.setIdCultivo(c.getInt(4));
                v.setIdVariedad(c.getInt(5));
                v.setIdCuartel(c.getInt(6));
                v.setTotalHojas(c.getDouble(7));
                v.setTotalHojasRoya(c.getDouble(8));
                v.setTotalGranos(c.getDouble(9));
                v.setTotalGranosBrocados(c.getDouble(10));
                v.setTotalOjoPollo(c.getDouble(11));
                v.setTotalAranero(c.getDouble(12));
                v.setPorcentajeRoya(c.getDouble(13));
                v.setPorcentajeBroca(c.getDouble(14));
                v.setPorcentajeOjoPollo(c.getDouble(15));
                v.setPorcentajeAranero(c.getDouble(16));
                v.setFechaHora(c.getString(17));
                v.setNombreProductos(c.getString(18));
                v.setRutProductor(c.getString(19));
                v.setTelefono(c.getString(20));
                v.setStatus(c.getInt(21));
                // The cuartel name, crop name and variety name go through setUbicacion, setNota
                // and setCodigoLote respectively.
                v.setUbicacion(c.getString(22));
                v.setNota(c.getString(23));
                v.setCodigoLote(c.getString(24));
                arrayList.add(v);
            } while (c.moveToNext());
        }
        c.close();
        return arrayList;
    }

    /**
     * id_interno is not put in the values. Percentages are written as given, as doubles, and the
     * total methods later overwrite them with rounded integers.
     */
    public void insert(CoffeeQualityControl value) {
        ContentValues valores = new ContentValues();
        valores.put("id_predio", Integer.valueOf(value.getIdPredio()));
        valores.put("fecha", value.getFecha());
        valores.put("id_clasificacion_zona", Integer.valueOf(value.getIdClasificacionZona()));
        valores.put("id_cultivo", Integer.valueOf(value.getIdCultivo()));
        valores.put("id_variedad", Integer.valueOf(value.getIdVariedad()));
        valores.put("id_cuartel", Integer.valueOf(value.getIdCuartel()));
        valores.put("total_hojas", Double.valueOf(value.getTotalHojas()));
        valores.put("total_hojas_roya", Double.valueOf(value.getTotalHojasRoya()));
        valores.put("total_granos", Double.valueOf(value.getTotalGranos()));
        valores.put("total_granos_brocados", Double.valueOf(value.getTotalGranosBrocados()));
        valores.put("total_ojo_pollo", Double.valueOf(value.getTotalOjoPollo()));
        valores.put("total_aranero", Double.valueOf(value.getTotalAranero()));
        valores.put("porcentaje_roya", Double.valueOf(value.getPorcentajeRoya()));
        valores.put("porcentaje_broca", Double.valueOf(value.getPorcentajeBroca()));
        valores.put("porcentaje_ojo_pollo", Double.valueOf(value.getPorcentajeOjoPollo()));
        valores.put("porcentaje_Aranero", Double.valueOf(value.getPorcentajeAranero()));
        valores.put("fecha_hora", value.getFechaHora());
        valores.put("nombre_productos", value.getNombreProductos());
        valores.put("rut_productor", value.getRutProductor());
        valores.put("telefono", value.getTelefono());
        // estado is always 1 on insert, whatever the object holds, so isApproved reports true for
        // a fresh row whose id is unique.
        valores.put("estado", Integer.valueOf(1));
        AppSofia.getSQLiteDatabase().insert("control_calidad_cafe", null, valores);
    }

    /**
     * Rewrites only the identification and producer fields. fecha_hora, estado, totals and
     * percentages stay as stored, so the values kept by updateLeafTotals and updateGrainTotals
     * survive an edit. Rows are matched by id_interno.
     */
    public void update(CoffeeQualityControl value) {
        ContentValues valores = new ContentValues();
        valores.put("id_predio", Integer.valueOf(value.getIdPredio()));
        valores.put("fecha", value.getFecha());
        valores.put("id_clasificacion_zona", Integer.valueOf(value.getIdClasificacionZona()));
        valores.put("id_cultivo", Integer.valueOf(value.getIdCultivo()));
        valores.put("id_variedad", Integer.valueOf(value.getIdVariedad()));
        valores.put("id_cuartel", Integer.valueOf(value.getIdCuartel()));
        valores.put("nombre_productos", value.getNombreProductos());
        valores.put("rut_productor", value.getRutProductor());
        valores.put("telefono", value.getTelefono());
        AppSofia.getSQLiteDatabase().update("control_calidad_cafe", valores, "id_interno = " + value.getIdInterno(), null);
    }

    /**
     * Recomputes the leaf totals for every header whose fecha_hora equals the argument, summing
     * the rust records that CoffeeRustControlDao finds under the same fecha_hora. Each record adds
     * TotalRamaA plus TotalRamaB to the leaves and TotalRoyaA plus TotalRoyaB to the rusted
     * leaves. Example: records with 10+15 and 5+20 leaves and 3+2 and 0+5 rusted give 50 leaves
     * and 10 rusted, so porcentaje_roya is 10/50*100 = 20.
     */
    public final void updateLeafTotals(String fechaHora) {
        double hojas = 0.0;
        double hojasRoya = 0.0;
        double ojoPollo = 0.0;
        double aranero = 0.0;
        List<CoffeeRustControl> detalle = (List<CoffeeRustControl>) new CoffeeRustControlDao().findAll(
                MapsKt.mapOf(TuplesKt.to("fecha_hora", fechaHora)));
        for (CoffeeRustControl d : detalle) {
            hojas = hojas + d.getTotalRamaA() + d.getTotalRamaB();
            hojasRoya = hojasRoya + d.getTotalRoyaA() + d.getTotalRoyaB();
            aranero = aranero + d.getTotalAranero();
            ojoPollo = ojoPollo + d.getTotalOjoPollo();
        }
        ContentValues valores = new ContentValues();
        valores.put("total_hojas", Double.valueOf(hojas));
        valores.put("total_hojas_roya", Double.valueOf(hojasRoya));
        valores.put("total_ojo_pollo", Double.valueOf(ojoPollo));
        valores.put("total_aranero", Double.valueOf(aranero));
        // With no leaves counted the ratios are NaN, which cannot be rounded; store 0 instead.
        double porcentajeRoya = (hojasRoya / hojas) * 100;
        double porcentajeOjoPollo = (ojoPollo / hojas) * 100;
        double porcentajeAranero = (aranero / hojas) * 100;
        // roundToInt rounds halves up, so 12.5 is stored as 13; these columns receive Integer
        // values rather than the doubles insert wrote.
        valores.put("porcentaje_roya", Integer.valueOf(MathKt.roundToInt(Double.isNaN(porcentajeRoya) ? 0.0 : porcentajeRoya)));
        valores.put("porcentaje_ojo_pollo", Integer.valueOf(MathKt.roundToInt(Double.isNaN(porcentajeOjoPollo) ? 0.0 : porcentajeOjoPollo)));
        valores.put("porcentaje_Aranero", Integer.valueOf(MathKt.roundToInt(Double.isNaN(porcentajeAranero) ? 0.0 : porcentajeAranero)));
        // Matching on the bound fecha_hora updates all header rows that carry that text, not a
        // single id.
        AppSofia.getSQLiteDatabase().update("control_calidad_cafe", valores, "fecha_hora = ?", new String[]{fechaHora});
    }

    /**
     * Follows the same pattern for grains, summing getGrainCount and getBorerCount over the
     * records CoffeeBorerControlDao returns for this fecha_hora. Example: 200 grains with 7 bored
     * give 3.5, which roundToInt stores as 4.
     */
    public final void updateGrainTotals(String fechaHora) {
        double granos = 0.0;
        double granosBrocados = 0.0;
        List<CoffeeBorerCheck> detalle = (List<CoffeeBorerCheck>) new CoffeeBorerControlDao().findAll(
                MapsKt.mapOf(TuplesKt.to("fecha_hora", fechaHora)));
        for (CoffeeBorerCheck d : detalle) {
            granos += (double) d.getGrainCount();
            granosBrocados += (double) d.getBorerCount();
        }
        ContentValues valores = new ContentValues();
        valores.put("total_granos", Double.valueOf(granos));
        valores.put("total_granos_brocados", Double.valueOf(granosBrocados));
        // With no records both sums are 0, and 0/0 gives NaN, which the next check turns into 0.
        double porcentajeBroca = (granosBrocados / granos) * 100;
        if (Double.isNaN(porcentajeBroca)) {
            porcentajeBroca = 0.0;
        }
        valores.put("porcentaje_broca", Integer.valueOf(MathKt.roundToInt(porcentajeBroca)));
        AppSofia.getSQLiteDatabase().update("control_calidad_cafe", valores, "fecha_hora = ?", new String[]{fechaHora});
    }
}
