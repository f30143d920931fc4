/*
 * Represents one plaga_zona_postcosecha record: four item values, installed and found grain
 * counts, a harvest-season number, a reviewer, a date, five justification texts and the user. A
 * short constructor fills a subset of fields together with estado. The full constructor fills the
 * form data but not estado. Json serializes the form fields, and Update takes a JSONObject holding
 * id_interno and flips the matching local row from estado 1 to estado 0.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class PlagaZonaPostcosechas {

    /**
     * Declaration order is item_1, item_2, item_4, item_3, which matches the full constructor's
     * parameter order. A caller passing values positionally must therefore put item_4 before
     * item_3.
     */
    private int id_interno,id_predio,item_1,item_2,item_4,item_3,granos_instalados,granos_encontrados, epoca_cosecha;
    private String revisa, fecha,justificacion_1,justificacion_2,justificacion_3,justificacion_4,justificacion_5,usuario;
    private int estado;

    public PlagaZonaPostcosechas() {
    }

    /**
     * Only these seven fields are set. id_predio and the four items stay 0, and the justification
     * texts and usuario stay null.
     */
    public PlagaZonaPostcosechas(int id_interno, String fecha, String revisa,  int granos_instalados, int granos_encontrados, int epoca_cosecha, int estado) {
        this.id_interno = id_interno;
        this.revisa=revisa;
        this.fecha= fecha;
        this.estado = estado;
        this.granos_instalados = granos_instalados;
        this.granos_encontrados = granos_encontrados;
        this.epoca_cosecha = epoca_cosecha;
    }

    /**
     * estado is not among the parameters, so it stays 0 on an instance built here.
     */
    public PlagaZonaPostcosechas(int id_interno, int id_predio, int item_1, int item_2, int item_4, int item_3, int granos_instalados, int granos_encontrados, int epoca_cosecha, String revisa, String fecha, String justificacion_1, String justificacion_2, String justificacion_3, String justificacion_4, String justificacion_5, String usuario) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.item_1 = item_1;
        this.item_2 = item_2;
        this.item_4 = item_4;
        this.item_3 = item_3;
        this.granos_instalados = granos_instalados;
        this.granos_encontrados = granos_encontrados;
        this.epoca_cosecha = epoca_cosecha;
        this.revisa = revisa;
        this.fecha = fecha;
        this.justificacion_1 = justificacion_1;
        this.justificacion_2 = justificacion_2;
        this.justificacion_3 = justificacion_3;
        this.justificacion_4 = justificacion_4;
        this.justificacion_5 = justificacion_5;
        this.usuario = usuario;
    }

    public int getId_interno() {
        return id_interno;
    }

    public void setId_interno(int id_interno) {
        this.id_interno = id_interno;
    }

    public int getId_predio() {
        return id_predio;
    }

    public void setId_predio(int id_predio) {
        this.id_predio = id_predio;
    }

    public int getItem_1() {
        return item_1;
    }

    public void setItem_1(int item_1) {
        this.item_1 = item_1;
    }

    public int getItem_2() {
        return item_2;
    }

    public void setItem_2(int item_2) {
        this.item_2 = item_2;
    }

    public int getItem_4() {
        return item_4;
    }

    public void setItem_4(int item_4) {
        this.item_4 = item_4;
    }

    public int getItem_3() {
        return item_3;
    }

    public void setItem_3(int item_3) {
        this.item_3 = item_3;
    }

    public int getGranos_instalados() {
        return granos_instalados;
    }

    public void setGranos_instalados(int granos_instalados) {
        this.granos_instalados = granos_instalados;
    }

    public int getGranos_encontrados() {
        return granos_encontrados;
    }

    public void setGranos_encontrados(int granos_encontrados) {
        this.granos_encontrados = granos_encontrados;
    }

    public int getEpoca_cosecha() {
        return epoca_cosecha;
    }

    public void setEpoca_cosecha(int epoca_cosecha) {
        this.epoca_cosecha = epoca_cosecha;
    }

    public String getRevisa() {
        return revisa;
    }

    public void setRevisa(String revisa) {
        this.revisa = revisa;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getJustificacion_1() {
        return justificacion_1;
    }

    public void setJustificacion_1(String justificacion_1) {
        this.justificacion_1 = justificacion_1;
    }

    public String getJustificacion_2() {
        return justificacion_2;
    }

    public void setJustificacion_2(String justificacion_2) {
        this.justificacion_2 = justificacion_2;
    }

    public String getJustificacion_3() {
        return justificacion_3;
    }

    public void setJustificacion_3(String justificacion_3) {
        this.justificacion_3 = justificacion_3;
    }

    public String getJustificacion_4() {
        return justificacion_4;
    }

    public void setJustificacion_4(String justificacion_4) {
        this.justificacion_4 = justificacion_4;
    }

    public String getJustificacion_5() {
        return justificacion_5;
    }

    public void setJustificacion_5(String justificacion_5) {
        this.justificacion_5 = justificacion_5;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    /**
     * Writes every field except estado. Key order carries no meaning in a JSONObject, so consumers
     * find the items by name. A null String, such as an unset justificacion, is dropped by put
     * rather than written as JSON null. If put raises JSONException the method returns null, so
     * callers must check for null before using the result.
     */
    public JSONObject Json(){

        JSONObject json = new JSONObject();
        try {
            json.put("id_interno",id_interno);
            json.put("id_predio",id_predio);
            json.put("item_1",item_1);
            json.put("item_2",item_2);
            json.put("item_4",item_4);
            json.put("item_3",item_3);
            json.put("granos_instalados",granos_instalados);
            json.put("granos_encontrados",granos_encontrados);
            json.put("epoca_cosecha",epoca_cosecha);
            json.put("revisa",revisa);
            json.put("fecha",fecha);
            json.put("justificacion_1",justificacion_1);
            json.put("justificacion_2",justificacion_2);
            json.put("justificacion_3",justificacion_3);
            json.put("justificacion_4",justificacion_4);
            json.put("justificacion_5",justificacion_5);
            json.put("usuario",usuario);

        } catch (JSONException e) {
            return null;
        }

        return json;

    }
    /**
     * Reads id_interno as a string, so a numeric 7 becomes "7". A missing key or a null jsona is
     * caught, and the method closes the database opened just above and returns false.
     */
    public boolean Update(JSONObject jsona,Context context){

        SQLiteDatabase bd = new BD_Sofia(context).getWritableDatabase();
        String id_interno;
        try {
            id_interno= jsona.getString("id_interno");
        }catch (Exception e){
            bd.close();
            return false;
        }
        // The estado = 1 condition makes repeat calls harmless: a second call for the same id
        // finds no row at 1 and changes nothing. true is still returned, so the result reports a
        // readable id, not a changed row.
        bd.execSQL("UPDATE plaga_zona_postcosecha SET estado = 0 where id_interno= ? and estado = 1", new Object[]{id_interno});
        bd.close();

        return true;


    }
}
