/*
 * Holds one harvest welnolin header together with its list of Detalle_welnolin rows. Callers fill
 * it through a constructor or the setters and read the worker names with getNombre. Json turns the
 * header fields into JSON. Upadte takes a JSON object holding id_welnolin and resets that row's
 * estado in the local SQLite table welnolin_de_cosecha. Only getNombre reads list.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//Welnolin de cosecha
public class Welnolin {
    String id_welnolin;
    String jefe_welnolin;
    String temporada;
    String user;
    String campo;
    String estado;
    String fecha;
    String numero_welnolin;



    /**
     * Null unless the four-argument constructor or setList supplies it; getNombre calls
     * list.size() and throws NullPointerException on a null list.
     */
    List<Detalle_welnolin> list;

    public Welnolin(String id_welnolin, String jefe_welnolin, String temporada, String user, String campo, String estado, String fecha, String numero_welnolin) {
        this.id_welnolin = id_welnolin;
        this.jefe_welnolin = jefe_welnolin;
        this.temporada = temporada;
        this.user = user;
        this.campo = campo;
        this.estado = estado;
        this.fecha = fecha;
        this.numero_welnolin = numero_welnolin;
    }

    /**
     * Leaves temporada, user, campo, estado and fecha null, so Json on such an object omits those
     * keys, because JSONObject.put with a null value removes the key.
     */
    public Welnolin(String id_welnolin, String jefe_welnolin, String numero_welnolin, List<Detalle_welnolin> list) {
        this.id_welnolin = id_welnolin;
        this.jefe_welnolin = jefe_welnolin;
        this.numero_welnolin = numero_welnolin;
        this.list = list;
    }

    /**
     * Every field, list included, stays null.
     */
    public Welnolin() {


    }



    public List<Detalle_welnolin> getList() {
        return list;
    }

    public void setList(List<Detalle_welnolin> list) {
        this.list = list;
    }


    /**
     * Joins each detail's trabajador in list order, one per line: for values A, B and C it returns
     * A, B and C on three lines. One element gives just that name, an empty list gives an empty
     * string, and a null trabajador is appended as the text null.
     */
    public String getNombre(){
        StringBuilder nombre = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            // Only the last element skips the separator, so the result never ends with a line
            // break.
            if(i == list.size() -1){
                nombre.append(list.get(i).getTrabajador());
            } else{
                nombre.append(list.get(i).getTrabajador()).append("\n");
            }

        }

        return nombre.toString();
    }


    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getNumero_welnolin() {
        return numero_welnolin;
    }

    public void setNumero_welnolin(String numero_welnolin) {
        this.numero_welnolin = numero_welnolin;
    }

    public String getId_welnolin() {
        return id_welnolin;
    }

    public void setId_welnolin(String id_welnolin) {
        this.id_welnolin = id_welnolin;
    }

    public String getJefe_welnolin() {
        return jefe_welnolin;
    }

    public void setJefe_welnolin(String jefe_welnolin) {
        this.jefe_welnolin = jefe_welnolin;
    }

    public String getTemporada() {
        return temporada;
    }

    public void setTemporada(String temporada) {
        this.temporada = temporada;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    /**
     * Puts only the header fields; list is not serialized. Null fields drop out of the object
     * rather than appearing as JSON null.
     */
    public JSONObject Json() {
        JSONObject js = new JSONObject();
        try {
            js.put("id_welnolin",id_welnolin);
            js.put("jefe_welnolin", jefe_welnolin);
            js.put("temporada", temporada);
            js.put("campo", campo);
            js.put("user", user);
            js.put("estado", estado);
            js.put("fecha", fecha);
            js.put("numero_welnolin", numero_welnolin);

            return js;

        } catch (JSONException e) {
            return null;
        }

    }

    /**
     * Returns false only when id_welnolin is missing from js. It returns true even when no row
     * matches. Only a row whose estado is 1 is moved to 0. The database is opened and closed on
     * every call.
     */
    public boolean Upadte(JSONObject js, Context context) {
        BD_Sofia admin = new BD_Sofia(context);
        SQLiteDatabase base = admin.getWritableDatabase();
        String id = null;
        try {
            // getString turns a numeric id into its text, so both a number and a string id reach
            // the query.
            id = js.getString("id_welnolin");
        } catch (Exception ex) {
            base.close();
            return false;
        }
        // The id goes in as a bind argument for the ? placeholder, not as part of the SQL text.
        String actualizar = "UPDATE welnolin_de_cosecha SET estado = 0 where id_welnolin=? and estado = 1";
        base.execSQL(actualizar, new Object[]{id});
        base.close();
        return true;
    }

}
