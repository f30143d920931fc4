package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Detalle_welnolin {
    private String id_detalle;
    private String welnolin;
    private String trabajador;
    private int n_welnolin;
    private String rut;
    private String campo;
    private String fundo;
    private String estado;
    private String fecha;
    /**
     * No constructor sets this field, so it stays 0 until setId_welnolin is called. Json does not
     * include it.
     */
    private int id_welnolin;

    /**
     * Only the no-argument constructor creates this list. The nine-argument constructor leaves it
     * null.
     */
    private List<Detalle_welnolin> list;


    /**
     * Leaves list null and id_welnolin at 0.
     */
    public Detalle_welnolin(String id_detalle, String welnolin, String trabajador, int n_welnolin, String rut, String campo, String fundo, String estado, String fecha) {
        this.id_detalle = id_detalle;
        this.welnolin = welnolin;
        this.trabajador = trabajador;
        this.n_welnolin = n_welnolin;
        this.rut = rut;
        this.campo = campo;
        this.fundo = fundo;
        this.estado = estado;
        this.fecha = fecha;
    }

    public int  getId_welnolin() {
        return id_welnolin;
    }

    public void setId_welnolin(int  id_welnolin) {
        this.id_welnolin = id_welnolin;
    }

    public Detalle_welnolin() {
        list = new ArrayList<>();

    }

    public List<Detalle_welnolin> getList() {
        return list;
    }

    public void setList(List<Detalle_welnolin> list) {
        this.list = list;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getId_detalle() {
        return id_detalle;
    }

    public void setId_detalle(String id_detalle) {
        this.id_detalle = id_detalle;
    }

    public String getWelnolin() {
        return welnolin;
    }

    public void setWelnolin(String welnolin) {
        this.welnolin = welnolin;
    }

    public String getTrabajador() {
        return trabajador;
    }

    public void setTrabajador(String trabajador) {
        this.trabajador = trabajador;
    }

    public int   getN_welnolin() {
        return n_welnolin;
    }

    public void setN_welnolin(int   n_welnolin) {
        this.n_welnolin = n_welnolin;
    }

    public String getRut() {
        return rut;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getFundo() {
        return fundo;
    }

    public void setFundo(String fundo) {
        this.fundo = fundo;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    /**
     * Null String fields are left out of the result. n_welnolin is an int, so it is always
     * present. Returns null if building fails.
     */
    public JSONObject Json() {
        JSONObject js = new JSONObject();
        try {

            js.put("id_detalle", id_detalle);
            js.put("welnolin", welnolin);
            js.put("trabajador", trabajador);
            js.put("n_welnolin", n_welnolin);
            js.put("rut", rut);
            js.put("campo", campo);
            js.put("fundo", fundo);
            js.put("estado", estado);
            js.put("fecha", fecha);
            return js;

        } catch (JSONException e) {
            return null;
        }

    }

    /**
     * Requires a non-empty list. get(0) on an empty list throws IndexOutOfBoundsException, and
     * that exception is not caught here. The "welnolin" value comes from the first element only,
     * so every element is expected to share the same n_welnolin. Any element whose Json fails is
     * put as null.
     */
    public JSONObject Json2() {
        JSONObject js = new JSONObject();
        try {

            JSONArray jsonArray = new JSONArray();
            for (Detalle_welnolin detalle_welnolin : list) {
                jsonArray.put(detalle_welnolin.Json());
            }
            js.put("lista", jsonArray);
            js.put("welnolin", list.get(0).getN_welnolin());
            return js;

        } catch (JSONException e) {
            return null;
        }

    }

    /**
     * Matches one row by id_detalle and only while its estado is 1. Returns false only when
     * id_detalle is missing from js.
     */
    public boolean Update(JSONObject js, Context context) {
        BD_Sofia admin = new BD_Sofia(context);
        SQLiteDatabase base = admin.getWritableDatabase();
        String id = null;
        try {
            id = js.getString("id_detalle");
        } catch (Exception ex) {
            base.close();
            return false;
        }
        String actualizar = "UPDATE detalle_welnolin_cosecha SET estado = 0 WHERE id_detalle=? and estado = 1";
        try {
            base.execSQL(actualizar, new Object[]{id});
        } finally {
            base.close();
        }
        return true;
    }

    /**
     * Unlike Update, this matches every row with this n_welnolin whose estado is 2, not a single
     * detalle. It returns false when the statement throws SQLException.
     */
    public boolean Update2(String id, Context context) {
        BD_Sofia admin = new BD_Sofia(context);
        SQLiteDatabase base = admin.getWritableDatabase();

        try {
            base.execSQL("UPDATE detalle_welnolin_cosecha SET estado = 0 WHERE n_welnolin=? and estado = 2", new Object[]{id});
        } catch (SQLException ex) {
            return false;
        }




        base.close();
        return true;
    }


}
