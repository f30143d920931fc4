/*
 * Represents one line of a dispatch guide and serializes it for sending. toJson copies the fields
 * into a JSON object. For lines with product id 0 it builds the observacion text from localized
 * resource labels plus the description and observation. markUploaded then takes such an object and
 * sets subido = 1 on the matching guia_despacho_detalle row.
 */
package app.data;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import cl.reset.guillermo.appsofia.R;
import org.json.JSONException;
import org.json.JSONObject;

public class DispatchGuideDetail {

    private int idDetalleGuia;
    private String fechaHora;
    private String campo;
    private int idProducto;
    /**
     * A double, so fractional quantities are kept and sent as-is.
     */
    private double cantidad;
    private String descripcion;
    private String observacion;

    public DispatchGuideDetail() {
    }

    public DispatchGuideDetail(int idDetalleGuia, String fechaHora, String campo, int idProducto, String descripcion, String observacion, double cantidad) {
        this.idDetalleGuia = idDetalleGuia;
        this.fechaHora = fechaHora;
        this.campo = campo;
        this.idProducto = idProducto;
        this.cantidad = cantidad;
        this.descripcion = descripcion;
        this.observacion = observacion;
    }

    public String getCampo() {
        return this.campo;
    }

    public double getCantidad() {
        return this.cantidad;
    }

    public String getObservacion() {
        return this.observacion;
    }

    public String getFechaHora() {
        return this.fechaHora;
    }

    public int getIdProducto() {
        return this.idProducto;
    }

    public String getDescripcion() {
        return this.descripcion;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }

    public void setIdProducto(int idProducto) {
        this.idProducto = idProducto;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * Needs a Context only to read the two string resources. Returns null if a put throws
     * JSONException. A NullPointerException from a null observacion when idProducto is 0 is not
     * caught.
     */
    public JSONObject toJson(Context context) {
        JSONObject json = new JSONObject();

        try {
            json.put("id_guia_despacho_detalle", this.idDetalleGuia);
            json.put("fecha_hora", this.fechaHora);
            json.put("campo", this.campo);
            json.put("id_producto", this.idProducto);
            // For any nonzero product id the observacion key stays an empty string, whatever the
            // observacion field holds.
            String text = "";
            // Products without an id carry their description (and observation) as free text
            if (this.idProducto == 0) {
                StringBuilder description = new StringBuilder();
                description.append(context.getResources().getString(R.string.producto_sin_codigo));
                description.append(": ");
                description.append(this.descripcion);
                description.append(" ");
                Resources resources = context.getResources();
                StringBuilder builder;
                // The observation part is added only when non-empty. With description "Caja" and
                // observation "rota" the text is the producto_sin_codigo label, ": Caja ", then
                // the Descripcion label and ": rota". With an empty observation the text ends with
                // the space after the description.
                if (this.observacion.length() > 0) {
                    builder = new StringBuilder();
                    builder.append(resources.getString(R.string.Descripcion));
                    builder.append(": ");
                    builder.append(this.observacion);
                    text = builder.toString();
                }

                builder = new StringBuilder();
                builder.append(description.toString());
                builder.append(text);
                text = builder.toString();
            }

            json.put("observacion", text);
            json.put("cantidad", this.cantidad);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Works like the guide version: the id comes from json's id_guia_despacho_detalle key, any
     * exception inside the try is printed and reported as false, and the database is closed on
     * both paths.
     */
    public boolean markUploaded(JSONObject json, Context context) {
        SQLiteDatabase db = (new AppDatabaseHelper(context)).getWritableDatabase();

        try {
            db.execSQL("UPDATE guia_despacho_detalle SET subido = 1 where id_guia_despacho_detalle=?", new Object[]{json.getString("id_guia_despacho_detalle")});
            db.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            db.close();
            return false;
        }
    }
}
