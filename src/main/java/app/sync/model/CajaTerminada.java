/*
 * Holds one finished-box inspection record, either for upload or for a summary screen. toJson
 * turns the identifying and descriptive fields into a JSON object, and markSynced reads the id
 * back from such an object to flag the matching cajaterminada row as uploaded. The two full
 * constructors fill different field sets. One carries product, bin and harvest data for upload;
 * the other carries box, pallet and sample counts for display. Fields outside the chosen set keep
 * their Java defaults.
 */
package app.sync.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class CajaTerminada {
    int idCajaTerminada;
    String barraCodigo;
    String nombreProductor;
    String especie;
    String variedad;
    String fecha;
    String hora;
    String observacion;
    String fechaHora;
    int cantidadCajas;
    int cantidadPallets;
    int cantidadMuestras;
    String codProducto;
    String numeroBins;
    String fechaCosecha;

    public CajaTerminada(){

    }

    /**
     * Builds the upload payload, with keys that mix snake_case and camelCase (numeroBins,
     * fechaCosecha). The count fields are not written, so an object made with the counts
     * constructor yields a payload with only its descriptive fields. Any JSONException makes the
     * method return null instead of a partial object, so callers must check for null.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();

        try {
            json.put("id_cajaterminada", idCajaTerminada);
            json.put("barra_codigo", barraCodigo);
            json.put("nombre_productor", nombreProductor);
            json.put("especie", especie);
            json.put("variedad", variedad);
            json.put("fecha", fecha);
            json.put("hora",hora);
            json.put("observacion", observacion);
            json.put("fecha_hora", fechaHora);
            json.put("cod_producto", codProducto);
            json.put("numeroBins", numeroBins);
            json.put("fechaCosecha", fechaCosecha);

        }catch (JSONException jse){
            return null;
        }
        return json;
    }

    /**
     * Flags one row as uploaded, using the id_cajaterminada value read from json with getString,
     * which also accepts the integer that toJson wrote (for example 42 becomes "42"). If the key
     * is absent, the database is closed and false is returned. Otherwise the update runs and true
     * is returned.
     */
    public boolean markSynced(JSONObject json, Context context){
        AppDatabaseHelper mhelper = new AppDatabaseHelper(context);
        SQLiteDatabase db = mhelper.getWritableDatabase();
        String id;
        try {
            id = json.getString("id_cajaterminada");
        }catch (Exception e){
            db.close();
            return false;
        }

        // The subido = 0 condition leaves an already-flagged row untouched, so repeating the call
        // for the same id changes nothing.
        String update = "UPDATE cajaterminada SET subido = 1 where id_cajaterminada = ? and subido = 0";

        db.execSQL(update, new Object[]{id});
        db.close();
        return true;
    }

    public String getEspecie() {
        return especie;
    }

    public int getCantidadPallets() {
        return cantidadPallets;
    }

    public String getFecha() {
        return fecha;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public String getNombreProductor() {
        return nombreProductor;
    }

    public int getCantidadMuestras() {
        return cantidadMuestras;
    }

    public int getCantidadCajas() {
        return cantidadCajas;
    }

    public String getVariedad() {
        return variedad;
    }

    /**
     * Constructor for the upload path; the box, pallet and sample counts stay 0.
     */
    public CajaTerminada(int idCajaTerminada, String barraCodigo, String nombreProductor, String especie, String variedad, String fecha, String hora, String observacion, String fechaHora, String codProducto, String numeroBins, String fechaCosecha) {
        this.idCajaTerminada = idCajaTerminada;
        this.barraCodigo = barraCodigo;
        this.nombreProductor = nombreProductor;
        this.especie = especie;
        this.variedad = variedad;
        this.fecha = fecha;
        this.hora = hora;
        this.observacion = observacion;
        this.fechaHora = fechaHora;
        this.codProducto = codProducto;
        this.numeroBins = numeroBins;
        this.fechaCosecha = fechaCosecha;
    }

    /**
     * Constructor for the listing path; codProducto, numeroBins and fechaCosecha stay null.
     */
    public CajaTerminada(int idCajaTerminada, String barraCodigo, String nombreProductor, String especie, String variedad, String fecha, String hora, String observacion, String fechaHora, int cantidadCajas, int cantidadPallets, int cantidadMuestras) {
        this.idCajaTerminada = idCajaTerminada;
        this.barraCodigo = barraCodigo;
        this.nombreProductor = nombreProductor;
        this.especie = especie;
        this.variedad = variedad;
        this.fecha = fecha;
        this.hora = hora;
        this.observacion = observacion;
        this.fechaHora = fechaHora;
        this.cantidadCajas = cantidadCajas;
        this.cantidadPallets = cantidadPallets;
        this.cantidadMuestras = cantidadMuestras;
    }
}
