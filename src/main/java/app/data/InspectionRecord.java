/*
 * Holds one inspection check record and serialises it with snake_case keys. Given that JSON back,
 * it sets estado to 0 on the registro_chequeo row whose id_registro matches.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.AppDatabaseHelper;

public class InspectionRecord {

    String idRegistro;
    int idContenido;
    String idObjeto;
    String idTipoChequeo;
    String fecha;
    String hora;
    int idPredio;
    int idCuartel;
    String temperatura;
    String ubicacion;
    String observacion;

    /**
     * In the parameter list, observacion comes before ubicacion, while the fields are declared the
     * other way round, so callers must follow the parameter order.
     */
    public InspectionRecord(String idRegistro, int idContenido, String idObjeto, String idTipoChequeo, String fecha, String hora, int idPredio, int idCuartel, String temperatura, String observacion, String ubicacion) {
        this.idRegistro = idRegistro;
        this.idContenido = idContenido;
        this.idObjeto = idObjeto;
        this.idTipoChequeo = idTipoChequeo;
        this.fecha = fecha;
        this.hora = hora;
        this.idPredio = idPredio;
        this.idCuartel = idCuartel;
        this.temperatura = temperatura;
        this.ubicacion = ubicacion;
        this.observacion = observacion;
    }

    /**
     * idContenido, idPredio and idCuartel are ints and are always written. String fields left null
     * are dropped from the object. The temperature goes under the key temperatira.
     */
    public JSONObject toJson() {

        JSONObject params = new JSONObject();

        try {
            params.put("id_registro", this.idRegistro);
            params.put("id_contenido", this.idContenido);
            params.put("id_objeto", this.idObjeto);
            params.put("id_tipo_chequeo", this.idTipoChequeo);
            params.put("fecha", this.fecha);
            params.put("hora", this.hora);
            params.put("id_predio", this.idPredio);
            params.put("id_cuartel", this.idCuartel);
            params.put("temperatira", this.temperatura);
            params.put("observacion", this.observacion);
            params.put("ubicacion", this.ubicacion);
        } catch (JSONException e) {
            return null;
        }

        return params;
    }

    /**
     * A missing id_registro or a failing UPDATE is printed, the database is closed in the catch,
     * and false is returned. On success the database is closed inside the try. true does not mean
     * a row matched.
     */
    public boolean markUploaded(JSONObject params, Context con) {

        SQLiteDatabase database = new AppDatabaseHelper(con).getWritableDatabase();

        try {
            database.execSQL("UPDATE registro_chequeo SET estado = 0 where id_registro=?", new Object[]{params.getString("id_registro")});
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
            database.close();
            return false;
        }

        return true;
    }

    public InspectionRecord() {
    }
}
