/*
 * Models rows of detalle_welnolin_cosecha, both one at a time and as a batch that wraps member
 * rows in `detalles`. toJson turns one row into a flat object. toJsonWithDetails puts the members'
 * objects in a "lista" array tagged with the first member's n_welnolin. Two helpers change the
 * estado column in the database: clearUploadedState moves one row from 1 back to 0 by id, and
 * resetByCrewNumber moves every row with a given n_welnolin from 2 back to 0. Each helper opens
 * its own writable database and closes it before returning.
 */
package app.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of detalle_welnolin_cosecha. When used as a batch, `detalles` holds the member rows and
 * the row's own fields stay unset.
 */
public class HarvestCrewDetail {


    /**
     * Kept as a string and written under the id_detalle key, which clearUploadedState later reads
     * back to find the row.
     */
    private String idDetalle;
    private String welnolin;
    private String trabajador;
    private int nWelnolin;
    private String rut;
    private String campo;
    private String fundo;
    /**
     * No getter or setter; only the field constructor assigns it, and toJson and toString read it.
     * The two update methods change the estado column in the database, not this field.
     */
    private String estado;
    private String fecha;
    private int idWelnolin;
    /**
     * Only the no-argument constructor creates this list. After the field constructor it is null
     * until setDetalles is called, and until then toJsonWithDetails throws NullPointerException.
     */
    private List detalles;

    public HarvestCrewDetail() {
        this.detalles = new ArrayList();
    }

    /**
     * idWelnolin is not a parameter and is never assigned in this class, so it stays 0.
     */
    public HarvestCrewDetail(String idDetalle, String welnolin, String trabajador, int nWelnolin, String rut, String campo, String fundo, String estado, String fecha) {
        this.idDetalle = idDetalle;
        this.welnolin = welnolin;
        this.trabajador = trabajador;
        this.nWelnolin = nWelnolin;
        this.rut = rut;
        this.campo = campo;
        this.fundo = fundo;
        this.estado = estado;
        this.fecha = fecha;
    }

    public String getCampo() {
        return this.campo;
    }

    public String getWelnolin() {
        return this.welnolin;
    }

    public String getFecha() {
        return this.fecha;
    }

    public String getFundo() {
        return this.fundo;
    }

    public int getIdWelnolin() {
        return this.idWelnolin;
    }

    public String getIdDetalle() {
        return this.idDetalle;
    }

    public List getDetalles() {
        return this.detalles;
    }

    public int getNWelnolin() {
        return this.nWelnolin;
    }

    public String getRut() {
        return this.rut;
    }

    public String getTrabajador() {
        return this.trabajador;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public void setWelnolin(String welnolin) {
        this.welnolin = welnolin;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setFundo(String fundo) {
        this.fundo = fundo;
    }

    public void setIdDetalle(String idDetalle) {
        this.idDetalle = idDetalle;
    }

    /**
     * Stores the caller's list itself, so later changes to that list change the batch.
     */
    public void setDetalles(List detalles) {
        this.detalles = detalles;
    }

    /**
     * Includes idWelnolin, which toJson leaves out.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Detalle_welnolin{id_detalle='");
        builder.append(this.idDetalle);
        builder.append('\'');
        builder.append(", welnolin='");
        builder.append(this.welnolin);
        builder.append('\'');
        builder.append(", trabajador='");
        builder.append(this.trabajador);
        builder.append('\'');
        builder.append(", n_welnolin=");
        builder.append(this.nWelnolin);
        builder.append(", rut='");
        builder.append(this.rut);
        builder.append('\'');
        builder.append(", campo='");
        builder.append(this.campo);
        builder.append('\'');
        builder.append(", fundo='");
        builder.append(this.fundo);
        builder.append('\'');
        builder.append(", estado='");
        builder.append(this.estado);
        builder.append('\'');
        builder.append(", fecha='");
        builder.append(this.fecha);
        builder.append('\'');
        builder.append(", id_welnolin=");
        builder.append(this.idWelnolin);
        builder.append('}');
        return builder.toString();
    }

    /**
     * Returns null on JSONException. org.json drops a key whose value is null, so null fields are
     * absent rather than sent as null. idWelnolin and `detalles` are not serialized.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("id_detalle", this.idDetalle);
            json.put("welnolin", this.welnolin);
            json.put("trabajador", this.trabajador);
            json.put("n_welnolin", this.nWelnolin);
            json.put("rut", this.rut);
            json.put("campo", this.campo);
            json.put("fundo", this.fundo);
            json.put("estado", this.estado);
            json.put("fecha", this.fecha);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Precondition: `detalles` is non-empty and holds only HarvestCrewDetail. On an empty list,
     * get(0) throws IndexOutOfBoundsException, which is not caught. Here "welnolin" is the first
     * member's int crew number, not the string field that toJson writes. For example, with members
     * in crew 3 the result is {"lista":[...], "welnolin":3}.
     */
    public JSONObject toJsonWithDetails() {
        JSONObject json = new JSONObject();

        try {
            JSONArray array = new JSONArray();
            Iterator iterator = this.detalles.iterator();

            while(iterator.hasNext()) {
                // Members are serialized in list order, each with its own flat toJson.
                array.put(((HarvestCrewDetail)iterator.next()).toJson());
            }

            json.put("lista", array);
            json.put("welnolin", ((HarvestCrewDetail)this.detalles.get(0)).getNWelnolin());
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Reads id_detalle from json first; if that fails, the database is closed and false is
     * returned. The update sits in try/finally, so an SQL error still closes the database but
     * propagates instead of returning false. Only rows whose estado is 1 change, so a second call
     * on the same id updates nothing and still returns true.
     */
    public boolean clearUploadedState(JSONObject json, Context context) {
        SQLiteDatabase db = (new AppDatabaseHelper(context)).getWritableDatabase();

        String id;
        try {
            id = json.getString("id_detalle");
        } catch (Exception e) {
            db.close();
            return false;
        }

        try {
            db.execSQL("UPDATE detalle_welnolin_cosecha SET estado = 0 WHERE id_detalle=? and estado = 1", new Object[]{id});
        } finally {
            db.close();
        }
        return true;
    }

    /**
     * Moves every row with the given n_welnolin from estado 2 to 0 and leaves rows in other states
     * alone. An android SQLException from execSQL becomes false, and the database is closed on
     * both paths. Matching zero rows is not an error and returns true.
     */
    public boolean resetByCrewNumber(String crewNumber, Context context) {
        SQLiteDatabase db = (new AppDatabaseHelper(context)).getWritableDatabase();

        try {
            db.execSQL("UPDATE detalle_welnolin_cosecha SET estado = 0 WHERE n_welnolin=? and estado = 2", new Object[]{crewNumber});
        } catch (SQLException e) {
            db.close();
            return false;
        }

        db.close();
        return true;
    }

    public void setNWelnolin(int nWelnolin) {
        this.nWelnolin = nWelnolin;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public void setTrabajador(String trabajador) {
        this.trabajador = trabajador;
    }
}
