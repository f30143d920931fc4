/*
 * Holds one customer reception record: producer, guide, bin count, lot, species, variety, sample
 * type and time. toJson builds the upload payload with the record id under the key id. markSynced
 * reads that key back and sets subido = 1 on the recepcion_cliente row whose id_recepcion matches,
 * so the JSON key and the column name differ. listoCaja and listaFruta are serialized but not set
 * by the constructor, so they stay 0.
 */
package app.sync.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class RecepcionCliente {
    int id;
    String codProductor;
    String nombreProductor ;
    String fecha ;
    int guia;
    int numeroBins;
    int lote;
    String especie;
    String variedad;
    String fechaHora;
    int tipoMuestra;
    String hora;
    int listoCaja;
    int listaFruta;


    public RecepcionCliente(){}

    /**
     * numeroBins goes out under n_bins, and guia and lote as integers. A JSONException returns
     * null rather than a partial object.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();

        try {
            json.put("id", id);
            json.put("fecha", fecha);
            json.put("hora", hora);
            json.put("fecha_hora", fechaHora);

            json.put("cod_productor", codProductor);
            json.put("nombre_productor", nombreProductor);
            json.put("guia", guia);

            json.put("n_bins", numeroBins);
            json.put("lote", lote);

            json.put("especie", especie);
            json.put("variedad", variedad);
            json.put("tipo_muestra", tipoMuestra);

            json.put("listo_caja", listoCaja);
            json.put("lista_fruta", listaFruta);



        }catch (JSONException jse){
            return null;
        }
        return json;
    }

    /**
     * The local variable id shadows the field; the value comes from the payload, not from this
     * object. Closes the database and returns false when the key is missing; otherwise runs the
     * update and returns true.
     */
    public boolean markSynced(JSONObject json, Context context){
        AppDatabaseHelper mhelper = new AppDatabaseHelper(context);
        SQLiteDatabase db = mhelper.getWritableDatabase();
        String id;
        try {
            id = json.getString("id");
        }catch (Exception e){
            db.close();
            return false;
        }

        // The subido = 0 condition keeps repeated calls from changing an already-flagged row.
        String update = "UPDATE recepcion_cliente SET subido = 1 where id_recepcion = ? and subido = 0";

        db.execSQL(update, new Object[]{id});
        db.close();
        return true;

    }


    public RecepcionCliente(int id, String codProductor, String nombreProductor, String fecha, int guia, int numeroBins, int lote, String especie, String variedad, String fechaHora, int tipoMuestra, String hora) {
        this.id = id;
        this.codProductor = codProductor;
        this.nombreProductor = nombreProductor;
        this.fecha = fecha;
        this.guia = guia;
        this.numeroBins = numeroBins;
        this.lote = lote;
        this.especie = especie;
        this.variedad = variedad;
        this.fechaHora = fechaHora;
        this.tipoMuestra = tipoMuestra;
        this.hora = hora;
    }
}
