package app.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendationProduct {

    /**
     * Key that marcarLeidoJSON uses to find the database row.
     */
    String id_producto;
    String fecha_hora;
    String tipo_recomendacion;
    String id_producto_bodega;
    String tipo_tratamiento;
    String codigo_producto_bodega;
    String ingrediente_activo;
    String objetivo;
    String especifico;
    String unidad_medida;
    String dosis;
    String dosis_ha;
    String mojamiento_ha;
    String estado_cultivo;
    /**
     * The only int field; every other value is text.
     */
    int predio;
    String fundo;
    String fecha_aplicacion;
    String dias_carencias;
    String hr_reingreso;

    /**
     * Stores every argument as given, with no checks, so null strings stay null.
     */
    public RecommendationProduct(String id_producto, String fecha_hora, String tipo_recomendacion, String id_producto_bodega, String tipo_tratamiento, String codigo_producto_bodega, String ingrediente_activo, String objetivo, String especifico, String unidad_medida, String dosis, String dosis_ha, String mojamiento_ha, String estado_cultivo, int predio, String fundo, String fecha_aplicacion, String dias_carencias, String hr_reingreso) {
        this.id_producto = id_producto;
        this.fecha_hora = fecha_hora;
        this.tipo_recomendacion = tipo_recomendacion;
        this.id_producto_bodega = id_producto_bodega;
        this.tipo_tratamiento = tipo_tratamiento;
        this.codigo_producto_bodega = codigo_producto_bodega;
        this.ingrediente_activo = ingrediente_activo;
        this.objetivo = objetivo;
        this.especifico = especifico;
        this.unidad_medida = unidad_medida;
        this.dosis = dosis;
        this.dosis_ha = dosis_ha;
        this.mojamiento_ha = mojamiento_ha;
        this.estado_cultivo = estado_cultivo;
        this.predio = predio;
        this.fundo = fundo;
        this.fecha_aplicacion = fecha_aplicacion;
        this.dias_carencias = dias_carencias;
        this.hr_reingreso = hr_reingreso;
    }


    /**
     * Arma el objeto JSON con los datos del producto.
     */
    public JSONObject todoJSON() {
        JSONObject JO = new JSONObject();
        try {

            JO.put("id_producto", id_producto);
            JO.put("fecha_hora", fecha_hora);
            JO.put("tipo_recomendacion", tipo_recomendacion);
            JO.put("id_producto_bodega", id_producto_bodega);
            JO.put("tipo_tratamiento", tipo_tratamiento);
            JO.put("codigo_producto_bodega", codigo_producto_bodega);
            JO.put("ingrediente_activo", ingrediente_activo);
            JO.put("objetivo", objetivo);
            JO.put("especifico", especifico);
            JO.put("unidad_medida", unidad_medida);
            JO.put("dosis", dosis);
            JO.put("dosis_ha", dosis_ha);
            JO.put("mojamiento_ha", mojamiento_ha);
            JO.put("estado_cultivo", estado_cultivo);
            // predio goes out as a JSON number and the other values as strings.
            JO.put("predio", predio);
            JO.put("fundo", fundo);
            JO.put("fecha_aplicacion", fecha_aplicacion);
            JO.put("dias_carencias", dias_carencias);
            JO.put("hr_reingreso", hr_reingreso);

            return JO;
        } catch (JSONException e) {
            // A JSONException drops the whole object, so the caller receives null.
            return null;
        }
    }

    /**
     * Closes the database and returns false when id_producto cannot be read. Otherwise it runs the
     * update and returns true, even when no row matched.
     */
    public boolean marcarLeidoJSON(JSONObject JO, Context c) {
        AppDatabaseHelper dBAyudante = new AppDatabaseHelper(c);
        SQLiteDatabase sqLiteDatabase = dBAyudante.getWritableDatabase();
        String idProducto;
        try {
            idProducto = JO.getString("id_producto");
        } catch (Exception e) {
            sqLiteDatabase.close();
            return false;
        }
        // subido = 0 limits the update to rows that are not yet flagged.
        sqLiteDatabase.execSQL("UPDATE recomendacion_producto SET subido = 1 where id_producto = ? and subido = 0", new Object[]{idProducto});
        sqLiteDatabase.close();
        return true;
    }

    /**
     * Leaves every text field null and predio at 0.
     */
    public RecommendationProduct() {
    }
}
