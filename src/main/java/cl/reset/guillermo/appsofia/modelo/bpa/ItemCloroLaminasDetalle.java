/*
 * Carries the fields of one record and moves them two ways: Json() turns them into a JSONObject,
 * and update() takes an id_interno from such an object and sets estado from 1 to 0 in
 * registro_cloro_laminas_detalle. The signature image in firma goes out twice, as a bare file name
 * and as a base64 JPEG data URI built by Archivo(). No database state is kept in the object;
 * update() opens and closes its own connection through BD_Sofia on each call.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import app.codec.Base64Encoder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemCloroLaminasDetalle {

    int id_interno;
    String id_padre;
    String fecha;
    double n_bins;
    double litros_agua;
    String responsable;
    int estado;
    /**
     * Full path of the signature image; Json() splits it on "/", so it must be non-null when
     * Json() runs.
     */
    String firma;
    String usuario;
    int id_predio;
    String fecha_creacion;
    String fundo;

    public ItemCloroLaminasDetalle(int id_interno, String id_padre, String fecha, double n_bins, double litros_agua, String responsable,String firma,String usuario,int id_predio,String fecha_creacion,String fundo, int estado) {
        this.id_interno = id_interno;
        this.id_padre = id_padre;
        this.fecha = fecha;
        this.n_bins = n_bins;
        this.litros_agua = litros_agua;
        this.responsable = responsable;
        this.firma = firma;
        this.usuario = usuario;
        this.id_predio = id_predio;
        this.fecha_creacion = fecha_creacion;
        this.fundo = fundo;
        this.estado = estado;
    }

    public ItemCloroLaminasDetalle() {
    }

    /**
     * Leaves firma, usuario, id_predio, fecha_creacion and fundo at null or 0, so call setFirma
     * before Json() on objects built here.
     */
    public ItemCloroLaminasDetalle(int id_interno, String id_padre, String fecha, double n_bins, double litros_agua, String responsable, int estado) {
        this.id_interno = id_interno;
        this.id_padre = id_padre;
        this.fecha = fecha;
        this.n_bins = n_bins;
        this.litros_agua = litros_agua;
        this.responsable = responsable;
        this.estado = estado;
    }

    public int getId_interno() {
        return id_interno;
    }

    public void setId_interno(int id_interno) {
        this.id_interno = id_interno;
    }

    public String getId_padre() {
        return id_padre;
    }

    public void setId_padre(String id_padre) {
        this.id_padre = id_padre;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public double getN_bins() {
        return n_bins;
    }

    public void setN_bins(double n_bins) {
        this.n_bins = n_bins;
    }

    public double getLitros_agua() {
        return litros_agua;
    }

    public void setLitros_agua(double litros_agua) {
        this.litros_agua = litros_agua;
    }

    public String getResponsable() {
        return responsable;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
    }

    public String getFirma() {
        return firma;
    }

    public void setFirma(String firma) {
        this.firma = firma;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public int getId_predio() {
        return id_predio;
    }

    public void setId_predio(int id_predio) {
        this.id_predio = id_predio;
    }

    public String getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(String fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }

    public String getFundo() {
        return fundo;
    }

    public void setFundo(String fundo) {
        this.fundo = fundo;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    /**
     * Puts one key per field, except firma, which goes out as its last path segment plus an
     * archivo data URI of the whole file; any JSONException makes the result null instead of a
     * partial object.
     */
    public JSONObject Json(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("id_interno", id_interno);
            obj.put("id_padre", id_padre);
            obj.put("fecha", fecha);
            obj.put("n_bins", n_bins);
            obj.put("litros_agua", litros_agua);
            obj.put("responsable", responsable);
            obj.put("usuario", usuario);
            obj.put("id_predio", id_predio);
            obj.put("fecha_creacion", fecha_creacion);
            obj.put("fundo", fundo);
            obj.put("estado", estado);
            // For example "/sdcard/f/firma_3.jpg" splits into ["", "sdcard", "f", "firma_3.jpg"]
            // and keeps "firma_3.jpg"; a path with no "/" stays whole, and a lone "/" splits to an
            // empty array, so the fallback keeps "/".
            String[] parts  = firma.split("/");
            String fno  = parts.length > 0 ? parts[parts.length - 1] : firma;
            obj.put("firma", fno);
            // archivo is read from the full path, not from the trimmed name sent as firma.
            obj.put("archivo",Archivo(firma));
            return  obj;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Uses only obje's id_interno, the same key Json() writes, and ignores this object's own
     * fields; returns false when the key can't be read, and true otherwise even if no row matched.
     */
    public boolean update(JSONObject obje,Context context){
        BD_Sofia BD = new BD_Sofia(context);
        SQLiteDatabase db = BD.getWritableDatabase();
        String codigo;
        try {
            codigo = obje.getString("id_interno");
        }catch (Exception e){
            return false;
        }
        // The estado = 1 guard makes repeat calls harmless: a second call for the same id matches
        // no row.
        db.execSQL("UPDATE registro_cloro_laminas_detalle SET estado = 0 where id_interno = ? and estado = 1", new Object[]{codigo});
        db.close();
        return true;
    }

    // Returns the image at the given path as a JPEG data URI, or an empty data URI if it is not a file
    private String Archivo(String ruta){
        String bs = "data:image/jpeg;base64," ;
        try {
            File file = new File(ruta);
            // isFile() is false for a missing path or a directory, which leaves the bare prefix as
            // the result.
            if (file.isFile())
                bs = "data:image/jpeg;base64,"+ Base64Encoder.encode(BitmapFactory.decodeFile(ruta));
        } catch (Exception e) {
            // A read or encode failure also yields the bare prefix, so Json() gets no exception
            // from here.
            e.printStackTrace();
            bs = "data:image/jpeg;base64," ;
        }
        return bs;
    }
}
