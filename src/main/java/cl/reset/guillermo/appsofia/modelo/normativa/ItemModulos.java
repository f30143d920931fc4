/*
 * Holds one module row with its three total/percentage pairs, turns it into a JSONObject with
 * Json(), and, once that object has been handled, sets subido to 1 on the matching local
 * normas_modulo row with Upadte(). The two methods connect only through the "id_interno" key:
 * Upadte reads nothing else from the object, so it accepts the object Json() built. Fields start
 * at Java defaults (0, 0.0, null), and each constructor fills only its own subset, so which
 * constructor was used decides what Json() sends.
 */
package cl.reset.guillermo.appsofia.modelo.normativa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemModulos {
    /**
     * plantilla and subido are set only through their setters; no constructor assigns them and
     * Json() does not send them.
     */
    private int plantilla;
    /**
     * Upadte never reads or changes this field; it changes only the database column of the same
     * name.
     */
    private int subido;
    private int id_interno;
    private int id_norma_lista;
    private int id_modulo;
    private String nombre_modulo;
    private String contenido_modulo;
    private int numero_contenidos;
    private int total_mayor;
    /**
     * The three porcenta_* doubles go into Json(), where a NaN or infinite value makes the whole
     * serialization fail.
     */
    private double porcenta_mayor;
    private int total_menor;
    private double porcenta_menor;
    private int total_recomenda;
    private double porcenta_recomenda;
    private String fecha_hora;
    private String campo;
    private String fundo;
    /**
     * Filled only by the second constructor or its setter, and not included in the Json() payload.
     */
    private int id_inteno_plataforma;


    /**
     * Fills id_interno, id_norma_lista and fundo, but leaves id_inteno_plataforma at 0.
     */
    public ItemModulos(int id_interno,int id_norma_lista , int id_modulo, String nombre_modulo, String contenido_modulo, int numero_contenidos
            , int total_mayor, double porcenta_mayor, int total_menor, double porcenta_menor, int total_recomenda, double porcenta_recomenda, String fecha_hora,String campo,String fundo){
        this.id_interno=id_interno;
        this.id_norma_lista=id_norma_lista;
        this.id_modulo=id_modulo;
        this.nombre_modulo=nombre_modulo;
        this.contenido_modulo=contenido_modulo;
        this.numero_contenidos=numero_contenidos;
        this.total_mayor=total_mayor;
        this.porcenta_mayor=porcenta_mayor;
        this.total_menor=total_menor;
        this.porcenta_menor=porcenta_menor;
        this.total_recomenda=total_recomenda;
        this.porcenta_recomenda=porcenta_recomenda;
        this.fecha_hora=fecha_hora;
        this.campo=campo;
        this.fundo=fundo;

    }

    public ItemModulos(){

    }

    /**
     * Leaves id_interno and id_norma_lista at 0 and fundo at null, so Json() on such an object
     * sends "id_interno": 0 and no "fundo" key.
     */
    public ItemModulos(int id_modulo, String nombre_modulo, String contenido_modulo, int numero_contenidos
            , int total_mayor, double porcenta_mayor, int total_menor, double porcenta_menor, int total_recomenda, double porcenta_recomenda, String fecha_hora, String campo, int id_inteno_plataforma) {

        this.id_modulo = id_modulo;
        this.nombre_modulo = nombre_modulo;
        this.contenido_modulo = contenido_modulo;
        this.numero_contenidos = numero_contenidos;
        this.total_mayor = total_mayor;
        this.porcenta_mayor = porcenta_mayor;
        this.total_menor = total_menor;
        this.porcenta_menor = porcenta_menor;
        this.total_recomenda = total_recomenda;
        this.porcenta_recomenda = porcenta_recomenda;
        this.fecha_hora = fecha_hora;
        this.campo = campo;
        this.id_inteno_plataforma = id_inteno_plataforma ;

    }

    public int getId_inteno_plataforma() {
        return id_inteno_plataforma;
    }

    public void setId_inteno_plataforma(int id_inteno_plataforma) {
        this.id_inteno_plataforma = id_inteno_plataforma;
    }

    public int getId_interno() {
        return id_interno;
    }

    public void setId_interno(int id_interno) {
        this.id_interno = id_interno;
    }

    public int getId_norma_lista() {
        return id_norma_lista;
    }

    public void setId_norma_lista(int id_norma_lista) {
        this.id_norma_lista = id_norma_lista;
    }

    public int getId_modulo() {
        return id_modulo;
    }

    public void setId_modulo(int id_modulo) {
        this.id_modulo = id_modulo;
    }

    public String getNombre_modulo() {
        return nombre_modulo;
    }

    public void setNombre_modulo(String nombre_modulo) {
        this.nombre_modulo = nombre_modulo;
    }

    public String getContenido_modulo() {
        return contenido_modulo;
    }

    public void setContenido_modulo(String contenido_modulo) {
        this.contenido_modulo = contenido_modulo;
    }

    public int getNumero_contenidos() {
        return numero_contenidos;
    }

    public void setNumero_contenidos(int numero_contenidos) {
        this.numero_contenidos = numero_contenidos;
    }

    public int getTotal_mayor() {
        return total_mayor;
    }

    public void setTotal_mayor(int total_mayor) {
        this.total_mayor = total_mayor;
    }

    public double getPorcenta_mayor() {
        return porcenta_mayor;
    }

    public void setPorcenta_mayor(double porcenta_mayor) {
        this.porcenta_mayor = porcenta_mayor;
    }

    public int getTotal_menor() {
        return total_menor;
    }

    public void setTotal_menor(int total_menor) {
        this.total_menor = total_menor;
    }

    public double getPorcenta_menor() {
        return porcenta_menor;
    }

    public void setPorcenta_menor(double porcenta_menor) {
        this.porcenta_menor = porcenta_menor;
    }

    public int getTotal_recomenda() {
        return total_recomenda;
    }

    public void setTotal_recomenda(int total_recomenda) {
        this.total_recomenda = total_recomenda;
    }

    public double getPorcenta_recomenda() {
        return porcenta_recomenda;
    }

    public void setPorcenta_recomenda(double porcenta_recomenda) {
        this.porcenta_recomenda = porcenta_recomenda;
    }

    public int getSubido() {
        return subido;
    }

    public void setSubido(int subido) {
        this.subido = subido;
    }

    public int getPlantilla() {
        return plantilla;
    }

    public void setPlantilla(int plantilla) {
        this.plantilla = plantilla;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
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



    /**
     * Keys match the field names. org.json's put with a null value removes the key instead of
     * storing JSON null, so a null nombre_modulo or fecha_hora is absent from the result.
     */
    public JSONObject Json (){

        JSONObject Dato = new JSONObject();
        try {

            Dato.put("id_interno", id_interno);
            Dato.put("id_norma_lista", id_norma_lista);
            Dato.put("id_modulo",id_modulo);
            Dato.put("nombre_modulo", nombre_modulo);
            Dato.put("contenido_modulo", contenido_modulo);
            Dato.put("numero_contenidos",numero_contenidos);
            Dato.put("total_mayor", total_mayor);
            // put(String, double) throws JSONException for NaN or infinite values; for example
            // porcenta_mayor = 0.0/0 jumps straight to the catch.
            Dato.put("porcenta_mayor", porcenta_mayor);
            Dato.put("total_menor", total_menor);
            Dato.put("porcenta_menor", porcenta_menor);
            Dato.put("total_recomenda", total_recomenda);
            Dato.put("porcenta_recomenda", porcenta_recomenda);
            Dato.put("fecha_hora", fecha_hora);
            Dato.put("campo", campo);
            Dato.put("fundo", fundo);

        }catch(JSONException e) {

            // The caller gets null, never a partly filled object, so it must check for null before
            // sending or passing the result to Upadte.
            Dato  = null;
        }

        return  Dato;
    }


    // Marca el registro local como subido
    public  boolean Upadte(JSONObject DatoJson , Context context){
        // The database is opened before the key is read, so a missing key is detected only after
        // the connection exists.
        BD_Sofia bd         = new BD_Sofia(context);
        SQLiteDatabase db   = bd.getWritableDatabase();
        String internoPl ="";
        try {

            // getString also converts a numeric value to text, so the int stored by Json() works:
            // 17 becomes "17". A missing key, or a null DatoJson (NullPointerException), ends in
            // the catch.
            internoPl = DatoJson.getString("id_interno");


        }catch (Exception e){
            return false;
        }

        // The "subido = 0" guard makes repeat calls harmless: a second call for the same id
        // matches no row. It still returns true, because true only means the key was read, not
        // that a row changed.
        db.execSQL("UPDATE normas_modulo SET subido = 1 where id_interno = ? and subido = 0", new Object[]{internoPl});
        db.close();
        return true;
    }

}
