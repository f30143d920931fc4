/*
 * Carries one product recommendation record as text fields plus the int predio. Json serialises it
 * into a flat JSON object keyed by the same names as the fields. Upadte marks the matching
 * recomendacion_producto row as uploaded. The two share only the id_producto key: Upadte reads it
 * back from the JSON, so the object Json returns can be passed to it directly.
 */
package cl.reset.guillermo.appsofia.modelo.asesor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class Recomendacion_Producto {
    /**
     * Every one of these values, including the dose and quantity fields, is kept as a String, so
     * the JSON carries them as text exactly as stored.
     */
    String id_producto, fecha_hora, tipo_recomendacion, id_producto_bodega, tipo_tratamiento, codigo_producto_bodega, ingrediente_activo, objetivo, especifico, unidad_medida, dosis, dosis_ha, mojamiento_ha, estado_cultivo;
    /**
     * predio is the only numeric field, and Json writes it as a number.
     */
    int predio;
    /**
     * fundo and the three fields after it come after predio in the constructor's parameter list,
     * so callers must keep that position when passing arguments.
     */
    String fundo, fecha_aplicacion, dias_carencias, hr_reingreso;

    /**
     * Stores all nineteen values as given, without checks. Fourteen String parameters come before
     * predio and four after it, and the arguments are matched only by position.
     */
    public Recomendacion_Producto(String id_producto, String fecha_hora, String tipo_recomendacion, String id_producto_bodega, String tipo_tratamiento, String codigo_producto_bodega, String ingrediente_activo, String objetivo, String especifico, String unidad_medida, String dosis, String dosis_ha, String mojamiento_ha, String estado_cultivo, int predio, String fundo, String fecha_aplicacion, String dias_carencias, String hr_reingreso) {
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
     * Leaves every String null and predio 0 until setters are called; Json on such an object
     * yields only predio, because null values are not stored.
     */
    public Recomendacion_Producto() {
    }

    public String getId_producto() {
        return id_producto;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public String getTipo_recomendacion() {
        return tipo_recomendacion;
    }

    public void setTipo_recomendacion(String tipo_recomendacion) {
        this.tipo_recomendacion = tipo_recomendacion;
    }

    public String getId_producto_bodega() {
        return id_producto_bodega;
    }

    public void setId_producto_bodega(String id_producto_bodega) {
        this.id_producto_bodega = id_producto_bodega;
    }

    public String getTipo_tratamiento() {
        return tipo_tratamiento;
    }

    public void setTipo_tratamiento(String tipo_tratamiento) {
        this.tipo_tratamiento = tipo_tratamiento;
    }

    public String getCodigo_producto_bodega() {
        return codigo_producto_bodega;
    }

    public void setCodigo_producto_bodega(String codigo_producto_bodega) {
        this.codigo_producto_bodega = codigo_producto_bodega;
    }

    public String getIngrediente_activo() {
        return ingrediente_activo;
    }

    public void setIngrediente_activo(String ingrediente_activo) {
        this.ingrediente_activo = ingrediente_activo;
    }

    public String getObjetivo() {
        return objetivo;
    }

    public void setObjetivo(String objetivo) {
        this.objetivo = objetivo;
    }

    public String getEspecifico() {
        return especifico;
    }

    public void setEspecifico(String especifico) {
        this.especifico = especifico;
    }

    public String getUnidad_medida() {
        return unidad_medida;
    }

    public void setUnidad_medida(String unidad_medida) {
        this.unidad_medida = unidad_medida;
    }

    public String getDosis() {
        return dosis;
    }

    public void setDosis(String dosis) {
        this.dosis = dosis;
    }

    public String getDosis_ha() {
        return dosis_ha;
    }

    public void setDosis_ha(String dosis_ha) {
        this.dosis_ha = dosis_ha;
    }

    public String getMojamiento_ha() {
        return mojamiento_ha;
    }

    public void setMojamiento_ha(String mojamiento_ha) {
        this.mojamiento_ha = mojamiento_ha;
    }

    public String getEstado_cultivo() {
        return estado_cultivo;
    }

    public void setEstado_cultivo(String estado_cultivo) {
        this.estado_cultivo = estado_cultivo;
    }

    public int getPredio() {
        return predio;
    }

    public void setPredio(int predio) {
        this.predio = predio;
    }

    public String getFundo() {
        return fundo;
    }

    public void setFundo(String fundo) {
        this.fundo = fundo;
    }

    public String getFecha_aplicacion() {
        return fecha_aplicacion;
    }

    public void setFecha_aplicacion(String fecha_aplicacion) {
        this.fecha_aplicacion = fecha_aplicacion;
    }

    public String getDias_carencias() {
        return dias_carencias;
    }

    public void setDias_carencias(String dias_carencias) {
        this.dias_carencias = dias_carencias;
    }

    public String getHr_reingreso() {
        return hr_reingreso;
    }

    public void setHr_reingreso(String hr_reingreso) {
        this.hr_reingreso = hr_reingreso;
    }

    /**
     * Copies each field under a key equal to its name and returns null only if a put throws
     * JSONException. Android's JSONObject.put removes the key when the value is null, so unset
     * fields are missing from the result instead of being sent as null.
     */
    public JSONObject Json() {
        JSONObject recomendacion_ = new JSONObject();
        try {
            recomendacion_.put("id_producto", id_producto);
            recomendacion_.put("fecha_hora", fecha_hora);
            recomendacion_.put("tipo_recomendacion", tipo_recomendacion);
            recomendacion_.put("id_producto_bodega", id_producto_bodega);
            recomendacion_.put("tipo_tratamiento", tipo_tratamiento);
            recomendacion_.put("codigo_producto_bodega", codigo_producto_bodega);
            recomendacion_.put("ingrediente_activo", ingrediente_activo);
            recomendacion_.put("objetivo", objetivo);
            recomendacion_.put("especifico", especifico);
            recomendacion_.put("unidad_medida", unidad_medida);
            recomendacion_.put("dosis", dosis);
            recomendacion_.put("dosis_ha", dosis_ha);
            recomendacion_.put("mojamiento_ha", mojamiento_ha);
            recomendacion_.put("estado_cultivo", estado_cultivo);
            // predio goes in as an int, so it is serialised as a JSON number while every other
            // value here is a string.
            recomendacion_.put("predio", predio);
            recomendacion_.put("fundo", fundo);
            recomendacion_.put("fecha_aplicacion", fecha_aplicacion);
            recomendacion_.put("dias_carencias", dias_carencias);
            recomendacion_.put("hr_reingreso", hr_reingreso);
            return recomendacion_;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Sets subido to 1 on the row whose id_producto matches the payload. Returns false when the
     * key cannot be read, and otherwise true whether or not a row changed.
     */
    public boolean Upadte(JSONObject json, Context context)
    {
        BD_Sofia db = new BD_Sofia(context);
        SQLiteDatabase dbw = db.getWritableDatabase();
        String id="";
        try{
            // A missing key jumps to the catch, which closes the database before returning false.
            id=json.getString("id_producto");
        }catch (Exception e){dbw.close(); return false;}
        // The subido = 0 guard means only rows not yet flagged are updated, so a second call with
        // the same payload changes nothing.
        dbw.execSQL("UPDATE recomendacion_producto SET subido = 1 where id_producto = ? and subido = 0", new Object[]{id});
        dbw.close();
        return  true;
    }

}
