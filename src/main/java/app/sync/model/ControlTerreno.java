/*
 * Holds one field-control record: producer, species, variety, block (cuartel), contractor and
 * sample type, plus sample and fruit counts for listings. toJson serializes the descriptive fields
 * for upload. markSynced uses the id_control_terreno value of such a payload to set subido = 1 on
 * the control_terreno row. The two constructors split the same way: one includes barraCodigo for
 * upload, the other the counts for display, and whichever set is left out keeps Java defaults.
 */
package app.sync.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class ControlTerreno {
    private int idControlTerreno;
    private String codProductor;
    private String nombreProductor;
    private String especie;
    private String variedad;
    private String fecha;
    private String fechaHora;
    private int tipoMuestra;
    private int clasificacion;
    private String cuartel;
    private String rutContratista;
    private int cantidadMuestras;
    private int cantidadFrutos;
    private String barraCodigo;

    public ControlTerreno(){}

    /**
     * Writes tipo_muestra and clasificacion as integers and the rest as strings; cantidadMuestras
     * and cantidadFrutos are not included. A JSONException returns null, so callers must
     * null-check before sending.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();

        try {
            json.put("id_control_terreno", idControlTerreno);
            json.put("barra_codigo", barraCodigo);
            json.put("cod_productor", codProductor);
            json.put("nombre_productor", nombreProductor);
            json.put("especie", especie);
            json.put("variedad", variedad);
            json.put("fecha", fecha);
            json.put("fecha_hora", fechaHora);
            json.put("tipo_muestra", tipoMuestra);
            json.put("clasificacion", clasificacion);
            json.put("cuartel", cuartel);
            json.put("rut_contratista", rutContratista);

        }catch (JSONException jse){
            return null;
        }
        return json;
    }

    /**
     * The id is read as a string even though toJson wrote an int; getString converts it, so 42
     * becomes "42". Closes the database and returns false only when the key is missing; otherwise
     * runs the update and returns true.
     */
    public boolean markSynced(JSONObject json, Context context){
        AppDatabaseHelper mhelper = new AppDatabaseHelper(context);
        SQLiteDatabase db = mhelper.getWritableDatabase();
        String id;
        try {
            id = json.getString("id_control_terreno");
        }catch (Exception e){
            db.close();
            return false;
        }

        // Filtering on subido = 0 leaves rows already marked untouched, so a repeated call is a
        // no-op.
        String update = "UPDATE control_terreno SET subido = 1 where id_control_terreno = ? and subido = 0";

        db.execSQL(update, new Object[]{id});
        db.close();
        return true;
    }

    public String getCuartel() {
        return cuartel;
    }

    public String getEspecie() {
        return especie;
    }

    public int getCantidadMuestras() {
        return cantidadMuestras;
    }

    public String getFecha() {
        return fecha;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public int getCantidadFrutos() {
        return cantidadFrutos;
    }

    public int getTipoMuestra() {
        return tipoMuestra;
    }

    public String getVariedad() {
        return variedad;
    }

    /**
     * Upload constructor; cantidadMuestras and cantidadFrutos stay 0.
     */
    public ControlTerreno(int idControlTerreno, String codProductor, String nombreProductor, String especie, String variedad, String fecha, String fechaHora, int tipoMuestra, int clasificacion, String cuartel, String rutContratista, String barraCodigo) {
        this.idControlTerreno = idControlTerreno;
        this.codProductor = codProductor;
        this.nombreProductor = nombreProductor;
        this.especie = especie;
        this.variedad = variedad;
        this.fecha = fecha;
        this.fechaHora = fechaHora;
        this.tipoMuestra = tipoMuestra;
        this.clasificacion = clasificacion;
        this.cuartel = cuartel;
        this.rutContratista = rutContratista;
        this.barraCodigo = barraCodigo;
    }

    /**
     * Listing constructor; barraCodigo stays null.
     */
    public ControlTerreno(int idControlTerreno, String codProductor, String nombreProductor, String especie, String variedad, String fecha, String fechaHora, int tipoMuestra, int clasificacion, String cuartel, String rutContratista, int cantidadMuestras, int cantidadFrutos) {
        this.idControlTerreno = idControlTerreno;
        this.codProductor = codProductor;
        this.nombreProductor = nombreProductor;
        this.especie = especie;
        this.variedad = variedad;
        this.fecha = fecha;
        this.fechaHora = fechaHora;
        this.tipoMuestra = tipoMuestra;
        this.clasificacion = clasificacion;
        this.cuartel = cuartel;
        this.rutContratista = rutContratista;
        this.cantidadMuestras = cantidadMuestras;
        this.cantidadFrutos = cantidadFrutos;
    }
}
