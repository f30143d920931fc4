/*
 * Holds one line of a dispatch guide, serialises it to JSON for upload, and marks the matching
 * guia_despacho_detalle row as uploaded. For products without an id, the JSON carries a localized
 * observacion text. Update reads back the id_guia_despacho_detalle key that Json writes.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class GuiaDespachoDetalle {

    private int id_guia_despacho_detalle;
    private String fecha_hora;
    private String campo;
    private int id_producto;
    private double cantidad;
    private String nombre;
    private String comentario;

    /**
     * The parameter order differs from the field order: nombre and comentario come before
     * cantidad.
     */
    public GuiaDespachoDetalle(int id_guia_despacho_detalle, String fecha_hora, String campo, int id_producto, String nombre, String comentario, double cantidad) {
        this.id_guia_despacho_detalle = id_guia_despacho_detalle;
        this.fecha_hora = fecha_hora;
        this.campo = campo;
        this.id_producto = id_producto;
        this.cantidad = cantidad;
        this.nombre = nombre;
        this.comentario = comentario;
    }

    public GuiaDespachoDetalle() {

    }

    public int getId_guia_despacho_detalle() {
        return id_guia_despacho_detalle;
    }

    public void setId_guia_despacho_detalle(int id_guia_despacho_detalle) {
        this.id_guia_despacho_detalle = id_guia_despacho_detalle;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public int getId_producto() {
        return id_producto;
    }

    public void setId_producto(int id_producto) {
        this.id_producto = id_producto;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    /**
     * The Context is needed only to look up the R.string labels used in observacion. Returns null
     * only if put throws JSONException.
     */
    public JSONObject Json(Context context) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id_guia_despacho_detalle", this.id_guia_despacho_detalle);
            obj.put("fecha_hora", this.fecha_hora);
            obj.put("campo", this.campo);
            obj.put("id_producto", this.id_producto);
            // Defaults to the empty string, so the observacion key is present even for products
            // that have an id.
            String observacion = "";
            // id_producto 0 marks a free-text item. The text joins the product-name label, nombre
            // and, when comentario is non-empty, the description label and comentario. For
            // example, nombre "Poste" with comentario "" gives "<label>: Poste " with a trailing
            // space. comentario must be non-null here because length() is called on it.
            if(this.id_producto == 0){
                observacion= context.getResources().getString(R.string.nombre_producto)+": "+this.nombre+" "+(this.comentario.length()>0?context.getResources().getString(R.string.Descripcion)+": "+this.comentario:"");
            }
            obj.put("observacion", observacion);
            obj.put("cantidad", this.cantidad);

            return obj;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Opens a new database on each call and closes it in finally, so the handle is released
     * whether the update succeeds or not. Returns false when the key is missing or execSQL throws.
     */
    public boolean Update(JSONObject json, Context context) {
        BD_Sofia BDSofia = new BD_Sofia(context);
        SQLiteDatabase db = BDSofia.getWritableDatabase();
        boolean estado = false;
        try {
            db.execSQL("UPDATE guia_despacho_detalle SET subido = 1 where id_guia_despacho_detalle=?", new Object[]{json.getString("id_guia_despacho_detalle")});
            estado = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return estado;
    }
}
