/*
 * Holds one movement entry for a machine: its own id, the machine id, two double readings, inicio
 * and finals, and two time strings. Json turns the fields into a JSONObject. Update sets estado
 * from 1 to 0 on the maquina_moviento row whose id it reads from a JSON item. The id key that Json
 * writes is the same key Update reads, so an object's Json() output can be passed straight to
 * Update.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class MaquinaMoviento {
    int id_maquinarias_moviento;
    String hora_fecha;
    int id_maquinarias;
    double inicio;
    double finals;
    String hora;

    public MaquinaMoviento(int id_maquinarias_moviento, String hora_fecha, int id_maquinarias, double inicio, double finals, String hora) {
        this.id_maquinarias_moviento = id_maquinarias_moviento;
        this.hora_fecha = hora_fecha;
        this.id_maquinarias = id_maquinarias;
        this.inicio = inicio;
        this.finals = finals;
        this.hora = hora;
    }

    /**
     * Leaves the ints and doubles at 0 and the Strings null until the setters are called.
     */
    public MaquinaMoviento() {

    }
    public int getId_maquinarias_moviento() {
        return id_maquinarias_moviento;
    }

    public void setId_maquinarias_moviento(int id_maquinarias_moviento) {
        this.id_maquinarias_moviento = id_maquinarias_moviento;
    }

    public String getHora_fecha() {
        return hora_fecha;
    }

    public void setHora_fecha(String hora_fecha) {
        this.hora_fecha = hora_fecha;
    }

    public int getId_maquinarias() {
        return id_maquinarias;
    }

    public void setId_maquinarias(int id_maquinarias) {
        this.id_maquinarias = id_maquinarias;
    }

    public double getInicio() {
        return inicio;
    }

    public void setInicio(double inicio) {
        this.inicio = inicio;
    }

    public double getFinals() {
        return finals;
    }

    public void setFinals(double finals) {
        this.finals = finals;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public JSONObject Json() {
        JSONObject obj=new JSONObject();
        try {
            obj.put("id_maquinarias_moviento", id_maquinarias_moviento);
            obj.put("hora_fecha", hora_fecha);
            obj.put("id_maquinarias", id_maquinarias);
            obj.put("inicio", inicio);
            // The key is "final" while the field is finals, because final is a Java keyword and
            // cannot be a field name.
            obj.put("final", finals);
            obj.put("hora", hora);
        } catch (JSONException e) {
            return  null;
        }
        return  obj;
    }

    @Override
    public String toString() {
        return "MaquinaMoviento{" +
                "id_maquinarias_moviento=" + id_maquinarias_moviento +
                ", hora_fecha='" + hora_fecha + '\'' +
                ", id_maquinarias=" + id_maquinarias +
                ", inicio=" + inicio +
                ", finals=" + finals +
                ", hora='" + hora + '\'' +
                '}';
    }

    /**
     * Uses only item, not this object's fields. It returns true when the statement ran, even if no
     * row had estado 1 with that id.
     */
    public boolean Update(JSONObject item, Context context){
        BD_Sofia bd_sofia = new BD_Sofia(context);
        SQLiteDatabase sqLiteDatabase = bd_sofia.getWritableDatabase();
        try{
            String up =" UPDATE maquina_moviento SET estado=0 where estado="+1+" ";
            up +=" and id_maquinarias_moviento = ? ";
            // getString throws if the key is missing, which makes the method return false. A
            // numeric id is passed as its text.
            sqLiteDatabase.execSQL(up, new Object[]{item.getString("id_maquinarias_moviento")});
        } catch (Exception e) {
            // The database is closed on both the failure and the success paths before the method
            // returns.
            sqLiteDatabase.close();
            return false;
        }
        sqLiteDatabase.close();
        return true;
    }
}
