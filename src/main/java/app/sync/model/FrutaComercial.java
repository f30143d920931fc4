/*
 * Holds one commercial-fruit inspection record for a producer, species and variety, in two shapes.
 * The upload constructor fills product code, bins, harvest date and observation, which toJson
 * turns into the payload. markSynced reads id_fruta_comercial from that payload to set subido = 1
 * on the fruta_comercial row. The listing constructor instead fills box, sample and fruit counts,
 * which only the getters expose.
 */
package app.sync.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class FrutaComercial {
    private int idFrutaComercial;
    private String barraCodigo;
    private String nombreProductor;
    private String especie;
    private String variedad;
    private String fecha;
    private String fechaHora;
    private String codProducto;
    private String numeroBins;
    private String fechaCosecha;
    private String observacion;
    private int cantidadCajas;
    private int cantidadMuestras;
    private int cantidadFrutos;


    public FrutaComercial(){}

    /**
     * Keys mix snake_case and camelCase (numeroBins, fechaCosecha), so the receiving side must use
     * exactly these names. The count fields are not serialized. A JSONException returns null
     * instead of a partial object.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();

        try {
            json.put("id_fruta_comercial", idFrutaComercial);
            json.put("barra_codigo", barraCodigo);
            json.put("nombre_productor", nombreProductor);
            json.put("especie", especie);
            json.put("variedad", variedad);
            json.put("fecha", fecha);
            json.put("fecha_hora", fechaHora);
            json.put("cod_producto", codProducto);
            json.put("numeroBins", numeroBins);
            json.put("fechaCosecha", fechaCosecha);
            json.put("observacion", observacion);
        }catch (JSONException jse){
            return null;
        }
        return json;
    }

    /**
     * getString converts the int id written by toJson to text, so 7 becomes "7". A missing key
     * closes the database and returns false. Otherwise the update runs and true is returned, even
     * when no row changed.
     */
    public boolean markSynced(JSONObject json, Context context){
        AppDatabaseHelper mhelper = new AppDatabaseHelper(context);
        SQLiteDatabase db = mhelper.getWritableDatabase();
        String id;
        try {
            id = json.getString("id_fruta_comercial");
        }catch (Exception e){
            db.close();
            return false;
        }

        // The subido = 0 condition keeps a second call for the same id from changing anything.
        String update = "UPDATE fruta_comercial SET subido = 1 where id_fruta_comercial = ? and subido = 0";

        db.execSQL(update, new Object[]{id});
        db.close();
        return true;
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

    public String getNombreProductor() {
        return nombreProductor;
    }

    public int getCantidadFrutos() {
        return cantidadFrutos;
    }

    public int getCantidadCajas() {
        return cantidadCajas;
    }

    public String getVariedad() {
        return variedad;
    }

    /**
     * Upload constructor; cantidadCajas, cantidadMuestras and cantidadFrutos stay 0.
     */
    public FrutaComercial(int idFrutaComercial, String barraCodigo, String nombreProductor, String especie, String variedad, String fecha, String fechaHora, String codProducto, String numeroBins, String fechaCosecha, String observacion) {
        this.idFrutaComercial = idFrutaComercial;
        this.barraCodigo = barraCodigo;
        this.nombreProductor = nombreProductor;
        this.especie = especie;
        this.variedad = variedad;
        this.fecha = fecha;
        this.fechaHora = fechaHora;
        this.codProducto = codProducto;
        this.numeroBins = numeroBins;
        this.fechaCosecha = fechaCosecha;
        this.observacion = observacion;
    }

    /**
     * Listing constructor; codProducto, numeroBins, fechaCosecha and observacion stay null.
     */
    public FrutaComercial(int idFrutaComercial, String barraCodigo, String nombreProductor, String especie, String variedad, String fecha, String fechaHora, int cantidadCajas, int cantidadMuestras, int cantidadFrutos) {
        this.idFrutaComercial = idFrutaComercial;
        this.barraCodigo = barraCodigo;
        this.nombreProductor = nombreProductor;
        this.especie = especie;
        this.variedad = variedad;
        this.fecha = fecha;
        this.fechaHora = fechaHora;
        this.cantidadCajas = cantidadCajas;
        this.cantidadMuestras = cantidadMuestras;
        this.cantidadFrutos = cantidadFrutos;
    }
}
