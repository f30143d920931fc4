/*
 * Describes one product movement in the warehouse and turns it into the JSON object sent on sync.
 * After the sync, markProcessed clears the pending estado flag of the stored movement. The two
 * constructors serve different kinds of records. One carries plot, field, worker, note, option and
 * return values; the other carries dose, wetting and treatment values, so each leaves the other's
 * fields null or 0. toJson writes both sets in every case, and markProcessed finds the row by the
 * id_movimiento_producto key that toJson writes.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class WarehouseMovement {

    private int idMovimientoProducto;
    private int idProducto;
    private double cantidad;
    private String dosisHa;
    private String mojamientoHa;
    private String fechaHora;

    public void setTratamiento(String tratamiento) {
        this.tratamiento = tratamiento;
    }

    private String tratamiento;
    private int idCuartel;
    private int campo;
    private String rut;
    private String fecha;
    private String observacion;
    /**
     * Sent as descuenta_o_retorna; only the first constructor fills it.
     */
    private int opcion;
    private int retorno;
    private String idMaquinaria;
    /**
     * Set only through setTipoDosis; it is 0 until then and is always sent as tipo_dosis.
     */
    private int tipoDosis;
    public void setTipoDosis(int tipoDosis) {
        this.tipoDosis = tipoDosis;
    }

    public WarehouseMovement() {

    }

    public WarehouseMovement(int idMovimientoProducto, int idProducto, double cantidad, int idCuartel, int campo, String rut, String fecha, String observacion, int opcion,int retorno,String fechaHora,String idMaquinaria) {
        this.idMovimientoProducto = idMovimientoProducto;
        this.idProducto = idProducto;
        this.cantidad = cantidad;
        this.idCuartel = idCuartel;
        this.campo = campo;
        this.rut = rut;
        this.fecha = fecha;
        this.observacion = observacion;
        this.opcion = opcion;
        this.retorno=retorno;
        this.fechaHora = fechaHora;
        this.idMaquinaria=idMaquinaria;
    }

    public WarehouseMovement(int idMovimientoProducto, int idProducto, double cantidad, String fechaHora, String dosisHa, String mojamientoHa, String tratamiento,String idMaquinaria,String fecha) {
        this.idMovimientoProducto = idMovimientoProducto;
        this.idProducto = idProducto;
        this.cantidad = cantidad;
        this.fechaHora = fechaHora;
        this.dosisHa = dosisHa;
        this.mojamientoHa = mojamientoHa;
        this.tratamiento=tratamiento;
        this.idMaquinaria=idMaquinaria;
        this.fecha=fecha;
    }

    public double getCantidad() {
        return cantidad;
    }

    public String getFecha() {
        return fecha;
    }

    public String getObservacion() {
        return observacion;
    }

    public int getOpcion() {
        return opcion;
    }

    public String getRut() {
        return rut;
    }

    /**
     * Omits the dose, wetting, treatment, retorno, fechaHora, machinery and dose-type fields, so
     * it shows only data the first constructor sets.
     */
    @Override
    public String toString() {
        return "Bodega{" +
                "id_movimiento_producto=" + idMovimientoProducto +
                ", id_producto=" + idProducto +
                ", cantidad=" + cantidad +
                ", id_cuartel=" + idCuartel +
                ", campo=" + campo +
                ", rut='" + rut + '\'' +
                ", fecha='" + fecha + '\'' +
                ", observacion='" + observacion + '\'' +
                ", opcion=" + opcion +
                '}';
    }

    public JSONObject toJson() {

        JSONObject jObject;
        try {
            jObject = new JSONObject();

            // producto_o_maquinaria is fixed at 1 for every movement built here.
            jObject.put("producto_o_maquinaria", 1);
            jObject.put("descuenta_o_retorna", opcion);

            jObject.put("id_producto_maquinaria", idProducto);
            jObject.put("cantidad_u_horas", cantidad);
            // idCuartel is sent under the id_potrero key.
            jObject.put("id_potrero", idCuartel);
            jObject.put("fecha", fecha);
            jObject.put("rut_trabajador", rut);
            jObject.put("observacion", observacion);
            jObject.put("id_movimiento_producto", idMovimientoProducto);
            // Putting a null value into an org.json object removes the key. A movement from the
            // first constructor therefore omits dosis_ha and mojamiento_ha, and omits tratamiento
            // unless setTratamiento ran; one from the second constructor omits rut_trabajador and
            // observacion.
            jObject.put("dosis_ha", dosisHa);
            jObject.put("mojamiento_ha", mojamientoHa);
            jObject.put("retorno",retorno);
            jObject.put("campo", campo);
            jObject.put("fecha_hora", fechaHora);
            jObject.put("tratamiento", tratamiento);
            jObject.put("id_maquinaria", idMaquinaria);
            jObject.put("tipo_dosis", tipoDosis);



        } catch (JSONException e) {
            jObject = null;
        }
        return jObject;
    }

    public boolean markProcessed(JSONObject j, Context context) {
        SQLiteDatabase bd;
        AppDatabaseHelper appDatabaseHelper = new AppDatabaseHelper(context);
        bd = appDatabaseHelper.getWritableDatabase();
        try {
            String sql;
            sql = "UPDATE movimiento_producto_bodega SET estado=0 where estado=1 and id_movimiento_producto =? ";
            // Only movements still marked estado=1 change; the id is bound as the string read from
            // the JSON.
            bd.execSQL(sql, new Object[]{j.getString("id_movimiento_producto")});

        } catch (Exception e) {
            e.printStackTrace();
            bd.close();
            return false;
        }
        bd.close();
        return true;
    }

}
