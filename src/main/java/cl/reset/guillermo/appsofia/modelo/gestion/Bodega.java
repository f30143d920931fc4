/*
 * Holds one warehouse product movement, turns it into a JSON object for sending and clears its
 * pending flag in the local SQLite table. Three constructors fill different subsets of the fields,
 * and any field left unset keeps its Java default of 0 or null. Json maps the fields to the
 * payload keys with producto_o_maquinaria fixed at 1. Update then reads id_movimiento_producto
 * back from that JSON and sets estado from 1 to 0 on the matching movimiento_producto_bodega row.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class Bodega {

    private int id_movimiento_producto;
    private int id_producto;
    private double cantidad;
    private int id_cuartel;
    private int campo;
    private String rut;
    private String fecha;
    private String observacion;
    /**
     * Sent as "descuenta_o_retorna" in Json; this class does not check its value.
     */
    private int opcion;
    private int retorno;
    private String fecha_hora;
    private String id_maquinaria;

    /**
     * Fills every field except dosis_ha, mojamiento_ha and tratamiento, which stay null and so are
     * left out of Json.
     */
    public Bodega(int id_movimiento_producto, int id_producto, double cantidad, int id_cuartel, int campo, String rut, String fecha, String observacion, int opcion,int retorno, String fecha_hora,String id_maquinaria) {
        this.id_movimiento_producto = id_movimiento_producto;
        this.id_producto = id_producto;
        this.cantidad = cantidad;
        this.id_cuartel = id_cuartel;
        this.campo = campo;
        this.rut = rut;
        this.fecha = fecha;
        this.observacion = observacion;
        this.opcion = opcion;
        this.retorno = retorno;
        this.fecha_hora = fecha_hora;
        this.id_maquinaria = id_maquinaria;
    }

    public Bodega() {
    }

    /**
     * Sets only the movement id, product, quantity and date; the other ints stay 0 and the strings
     * null, which Json sends as 0 or omits.
     */
    public Bodega(int id_movimiento_producto, int id_producto, double cantidad, String fecha) {
        this.id_movimiento_producto = id_movimiento_producto;
        this.id_producto = id_producto;
        this.cantidad = cantidad;
        this.fecha = fecha;
    }

    //Constructor con algunos datos adicionales:
    public Bodega(int id_movimiento_producto, int id_producto, double cantidad,
                  String fecha_hora,String dosis_ha,String mojamiento_ha,
                  String tratamiento,String id_maquinaria,String fecha) {
        // This constructor is the only place tratamiento is set, since the class has no setter for
        // it.
        this.id_movimiento_producto = id_movimiento_producto;
        this.id_producto = id_producto;
        this.cantidad = cantidad;
        this.fecha_hora = fecha_hora;
        this.dosis_ha = dosis_ha;
        this.mojamiento_ha = mojamiento_ha;
        this.tratamiento = tratamiento;
        this.id_maquinaria = id_maquinaria;
        this.fecha = fecha;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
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

    /**
     * These three fields are declared below the methods but belong to the same instance;
     * tratamiento has no getter or setter.
     */
    private String dosis_ha;
    private String mojamiento_ha;
    private String tratamiento;


    public int getId_movimiento_producto() {
        return id_movimiento_producto;
    }

    public void setId_movimiento_producto(int id_movimiento_producto) {
        this.id_movimiento_producto = id_movimiento_producto;
    }

    public int getRetorno() {
        return retorno;
    }

    public void setRetorno(int retorno) {
        this.retorno = retorno;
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

    public int getId_cuartel() {
        return id_cuartel;
    }

    public void setId_cuartel(int id_cuartel) {
        this.id_cuartel = id_cuartel;
    }

    public int getCampo() {
        return campo;
    }

    public void setCampo(int campo) {
        this.campo = campo;
    }

    public String getRut() {
        return rut;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public int getOpcion() {
        return opcion;
    }

    public void setOpcion(int opcion) {
        this.opcion = opcion;
    }

    @Override
    public String toString() {
        // Leaves out retorno, fecha_hora, id_maquinaria, dosis_ha, mojamiento_ha and tratamiento,
        // so log output does not show them.
        return "Bodega{" +
                "id_movimiento_producto=" + id_movimiento_producto +
                ", id_producto=" + id_producto +
                ", cantidad=" + cantidad +
                ", id_cuartel=" + id_cuartel +
                ", campo=" + campo +
                ", rut='" + rut + '\'' +
                ", fecha='" + fecha + '\'' +
                ", observacion='" + observacion + '\'' +
                ", opcion=" + opcion +
                '}';
    }
    // Retorna el JSON con los datos del movimiento:
    public JSONObject Json(){
        // Renames fields to the payload keys: id_cuartel goes out as "id_potrero", rut as
        // "rut_trabajador", opcion as "descuenta_o_retorna" and cantidad as "cantidad_u_horas".
        JSONObject jobject= new JSONObject();
        try {
            // Always 1 for this class, with cantidad sent as a quantity rather than hours.
            jobject.put("producto_o_maquinaria", 1);
            jobject.put("descuenta_o_retorna", opcion);
            jobject.put("id_producto_maquinaria", id_producto);
            jobject.put("cantidad_u_horas", cantidad);// Sera la cantidad!
            jobject.put("id_potrero", id_cuartel);
            jobject.put("fecha", fecha);
            jobject.put("rut_trabajador", rut);
            jobject.put("observacion", observacion);
            jobject.put("id_movimiento_producto",id_movimiento_producto);
            // A null String field is left out of the object, because org.json's put drops the key
            // when given null.
            jobject.put("dosis_ha",dosis_ha);
            jobject.put("mojamiento_ha",mojamiento_ha);
            jobject.put("retorno",retorno);
            jobject.put("campo",campo);
            jobject.put("fecha_hora",fecha_hora);
            jobject.put("tratamiento",tratamiento);
            jobject.put("id_maquinaria",id_maquinaria);
            return jobject;
        } catch (JSONException e) {
            // A failing put gives null instead of a partial object, so callers must check the
            // result.
            return null;
        }
    }

    /**
     * Expects the object from Json. It reads id_movimiento_producto as a string and binds it to
     * the comparison, opening and closing its own writable database.
     */
    public  boolean Update(JSONObject jsona, Context con) {
        BD_Sofia conF = new BD_Sofia(con);
        SQLiteDatabase db = conF.getWritableDatabase();

        try {
            // Only a row with estado 1 changes, so repeating the call leaves the table unchanged
            // but still returns true.
            db.execSQL("UPDATE movimiento_producto_bodega SET estado=0 where estado=1 and id_movimiento_producto =? ",
                    new Object[]{jsona.getString("id_movimiento_producto")});
        } catch (Exception e) {
            e.printStackTrace();
            db.close();
            return false;
        }
        db.close();
        // True means the statement ran, not that a row was updated; an id with no matching row
        // also returns true.
        return true;
    }

}
