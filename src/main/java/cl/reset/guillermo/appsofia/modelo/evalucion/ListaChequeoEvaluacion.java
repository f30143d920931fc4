/*
 * Holds one checklist evaluation record, converts it to a JSONObject for upload, and marks the
 * matching row of the local table lista_chequeo_evaluacion as uploaded. The full constructor fills
 * the evaluation data and its counters; the short one fills only the descriptive fields, the
 * upload flag and the platform id. Json sends all fields except id_interno_plataforma. Upadte then
 * reads id_interno back from such an object and sets subido from 0 to 1, using its own database
 * opened through BD_Sofia and closed afterwards.
 */
package cl.reset.guillermo.appsofia.modelo.evalucion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class ListaChequeoEvaluacion {
    private int id_interno;
    private int id_predio;
    /**
     * Stored as a double, so Json writes it as a number that may have a decimal part, and a NaN or
     * infinite value makes Json return null.
     */
    private double id_chequeo;
    private String tipo_chequeo;
    private String descripcion;
    private String fecha_inicio;
    private String fecha_termino;
    /**
     * Each group (fundamentales, mayores, menores and the recomenda ones) holds two counts and a
     * percentage as plain ints. The class stores and sends them as given and never derives one
     * from the others, so callers must keep them consistent.
     */
    private int n_fundamentales;
    private int n_fundamentales_cumplir;
    private int porcentaje_fundamentales_cumplir;
    private int  n_mayores;
    private int  n_mayores_cumplir;
    private int  porcentaje_mayores_cumplir;
    private int  n_menores;
    private int  n_menores_cumplir;
    private int  porcentaje_menores_cumplir;
    private String fecha;
    private String hora;
    private String comentario;
    private String usuario;
    /**
     * Sent unchanged; no relation between these two counts is enforced here.
     */
    private int numero_evaluaciones;
    private int numero_evaluaciones_realizadas;
    private int n_recomeda_uno;
    private int  n_recomenda_cumplir;
    private int  porcentaje_recumenda_cumplir;

    /**
     * Column titles and the combined date-time string are only carried through to the JSON.
     */
    private String nom_columna_uno;
    private String nom_columna_dos;
    private String fecha_hora;
    /**
     * Set only by the full constructor and sent under fundo; when it is null, org.json drops the
     * key from the payload.
     */
    private String fundo;

    /**
     * Upload flag: Upadte moves the stored column from 0 to 1. It is exposed as
     * getEstado/setEstado and sent under the key estado, not subido.
     */
    private int subido;

    /**
     * Leaves subido and id_interno_plataforma at 0.
     */
    public ListaChequeoEvaluacion(int id_interno, int id_predio, double id_chequeo, String tipo_chequeo, String descripcion, String fecha_inicio, String fecha_termino, int n_fundamentales, int n_fundamentales_cumplir, int porcentaje_fundamentales_cumplir, int n_mayores, int n_mayores_cumplir, int porcentaje_mayores_cumplir, int n_menores, int n_menores_cumplir, int porcentaje_menores_cumplir, String fecha, String hora, String comentario, String usuario, int numero_evaluaciones, int numero_evaluaciones_realizadas, int n_recomeda_uno, int n_recomenda_cumplir, int porcentaje_recumenda_cumplir, String nom_columna_uno, String nom_columna_dos, String fecha_hora,String fundo) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.id_chequeo = id_chequeo;
        this.tipo_chequeo = tipo_chequeo;
        this.descripcion = descripcion;
        this.fecha_inicio = fecha_inicio;
        this.fecha_termino = fecha_termino;
        this.n_fundamentales = n_fundamentales;
        this.n_fundamentales_cumplir = n_fundamentales_cumplir;
        this.porcentaje_fundamentales_cumplir = porcentaje_fundamentales_cumplir;
        this.n_mayores = n_mayores;
        this.n_mayores_cumplir = n_mayores_cumplir;
        this.porcentaje_mayores_cumplir = porcentaje_mayores_cumplir;
        this.n_menores = n_menores;
        this.n_menores_cumplir = n_menores_cumplir;
        this.porcentaje_menores_cumplir = porcentaje_menores_cumplir;
        this.fecha = fecha;
        this.hora = hora;
        this.comentario = comentario;
        this.usuario = usuario;
        this.numero_evaluaciones = numero_evaluaciones;
        this.numero_evaluaciones_realizadas = numero_evaluaciones_realizadas;
        this.n_recomeda_uno = n_recomeda_uno;
        this.n_recomenda_cumplir = n_recomenda_cumplir;
        this.porcentaje_recumenda_cumplir = porcentaje_recumenda_cumplir;
        this.nom_columna_uno = nom_columna_uno;
        this.nom_columna_dos = nom_columna_dos;
        this.fecha_hora = fecha_hora;
        this.fundo = fundo;
    }

    /**
     * Sets only the listed fields, so every counter and the ids id_interno, id_predio and
     * id_chequeo stay 0. fecha, hora, comentario, usuario and fundo stay null and are therefore
     * absent from the output of Json.
     */
    public ListaChequeoEvaluacion(String tipo_chequeo, String descripcion, String fecha_inicio, String fecha_termino, String fecha_hora, String nom_columna_uno, String nom_columna_dos, int subido,int id_interno_plataforma) {
        this.tipo_chequeo = tipo_chequeo;
        this.descripcion = descripcion;
        this.fecha_inicio = fecha_inicio;
        this.fecha_termino = fecha_termino;
        this.fecha_hora = fecha_hora;
        this.nom_columna_uno = nom_columna_uno;
        this.nom_columna_dos = nom_columna_dos;
        this.subido = subido;
        this.id_interno_plataforma = id_interno_plataforma;
    }
    /**
     * Declared after the constructors but still an ordinary instance field. It is set only by the
     * short constructor and its setter and is not included in Json.
     */
    private int id_interno_plataforma;
    public ListaChequeoEvaluacion() {
    }

    public int getId_interno_plataforma() {
        return id_interno_plataforma;
    }

    public void setId_interno_plataforma(int id_interno_plataforma) {
        this.id_interno_plataforma = id_interno_plataforma;
    }

    /**
     * Local row key: Json sends it and Upadte reads it back to find the row.
     */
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

    public double getId_chequeo() {
        return id_chequeo;
    }

    public void setId_chequeo(double id_chequeo) {
        this.id_chequeo = id_chequeo;
    }

    public String getTipo_chequeo() {
        return tipo_chequeo;
    }

    public void setTipo_chequeo(String tipo_chequeo) {
        this.tipo_chequeo = tipo_chequeo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getFecha_inicio() {
        return fecha_inicio;
    }

    public void setFecha_inicio(String fecha_inicio) {
        this.fecha_inicio = fecha_inicio;
    }

    public String getFecha_termino() {
        return fecha_termino;
    }

    public void setFecha_termino(String fecha_termino) {
        this.fecha_termino = fecha_termino;
    }

    public int getN_fundamentales() {
        return n_fundamentales;
    }

    public void setN_fundamentales(int n_fundamentales) {
        this.n_fundamentales = n_fundamentales;
    }

    public int getN_fundamentales_cumplir() {
        return n_fundamentales_cumplir;
    }

    public void setN_fundamentales_cumplir(int n_fundamentales_cumplir) {
        this.n_fundamentales_cumplir = n_fundamentales_cumplir;
    }

    public int getPorcentaje_fundamentales_cumplir() {
        return porcentaje_fundamentales_cumplir;
    }

    public void setPorcentaje_fundamentales_cumplir(int porcentaje_fundamentales_cumplir) {
        this.porcentaje_fundamentales_cumplir = porcentaje_fundamentales_cumplir;
    }

    public int getN_mayores() {
        return n_mayores;
    }

    public void setN_mayores(int n_mayores) {
        this.n_mayores = n_mayores;
    }

    public int getN_mayores_cumplir() {
        return n_mayores_cumplir;
    }

    public void setN_mayores_cumplir(int n_mayores_cumplir) {
        this.n_mayores_cumplir = n_mayores_cumplir;
    }

    public int getPorcentaje_mayores_cumplir() {
        return porcentaje_mayores_cumplir;
    }

    public void setPorcentaje_mayores_cumplir(int porcentaje_mayores_cumplir) {
        this.porcentaje_mayores_cumplir = porcentaje_mayores_cumplir;
    }

    public int getN_menores() {
        return n_menores;
    }

    public void setN_menores(int n_menores) {
        this.n_menores = n_menores;
    }

    public int getN_menores_cumplir() {
        return n_menores_cumplir;
    }

    public void setN_menores_cumplir(int n_menores_cumplir) {
        this.n_menores_cumplir = n_menores_cumplir;
    }

    public int getPorcentaje_menores_cumplir() {
        return porcentaje_menores_cumplir;
    }

    public void setPorcentaje_menores_cumplir(int porcentaje_menores_cumplir) {
        this.porcentaje_menores_cumplir = porcentaje_menores_cumplir;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public int getNumero_evaluaciones() {
        return numero_evaluaciones;
    }

    public void setNumero_evaluaciones(int numero_evaluaciones) {
        this.numero_evaluaciones = numero_evaluaciones;
    }

    public int getNumero_evaluaciones_realizadas() {
        return numero_evaluaciones_realizadas;
    }

    public void setNumero_evaluaciones_realizadas(int numero_evaluaciones_realizadas) {
        this.numero_evaluaciones_realizadas = numero_evaluaciones_realizadas;
    }

    public int getN_recomeda_uno() {
        return n_recomeda_uno;
    }

    public void setN_recomeda_uno(int n_recomeda_uno) {
        this.n_recomeda_uno = n_recomeda_uno;
    }

    public int getN_recomenda_cumplir() {
        return n_recomenda_cumplir;
    }

    public void setN_recomenda_cumplir(int n_recomenda_cumplir) {
        this.n_recomenda_cumplir = n_recomenda_cumplir;
    }

    public int getPorcentaje_recumenda_cumplir() {
        return porcentaje_recumenda_cumplir;
    }

    public void setPorcentaje_recumenda_cumplir(int porcentaje_recumenda_cumplir) {
        this.porcentaje_recumenda_cumplir = porcentaje_recumenda_cumplir;
    }

    public String getNom_columna_uno() {
        return nom_columna_uno;
    }

    public void setNom_columna_uno(String nom_columna_uno) {
        this.nom_columna_uno = nom_columna_uno;
    }

    public String getNom_columna_dos() {
        return nom_columna_dos;
    }

    public void setNom_columna_dos(String nom_columna_dos) {
        this.nom_columna_dos = nom_columna_dos;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    /**
     * Reads the subido field; the name estado matches the JSON key used for it.
     */
    public int getEstado() {
        return subido;
    }

    /**
     * Writes subido. Upadte changes only the database row, not this field, so an object keeps its
     * old value after an upload.
     */
    public void setEstado(int estado) {
        this.subido = estado;
    }

    /**
     * Keys equal the field names, except estado for subido; any JSONException returns null rather
     * than a partial object. Example: an object from the short constructor gives 0 for every
     * counter and no keys for its null strings.
     */
    public JSONObject Json(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id_interno",this.id_interno);
            jsonObject.put("id_predio",this.id_predio);
            jsonObject.put("id_chequeo",this.id_chequeo);
            jsonObject.put("tipo_chequeo",this.tipo_chequeo);
            jsonObject.put("descripcion",this.descripcion);
            jsonObject.put("fecha_inicio",this.fecha_inicio);
            jsonObject.put("fecha_termino",this.fecha_termino);
            jsonObject.put("n_fundamentales",this.n_fundamentales);
            jsonObject.put("n_fundamentales_cumplir",this.n_fundamentales_cumplir);
            jsonObject.put("porcentaje_fundamentales_cumplir",this.porcentaje_fundamentales_cumplir);
            jsonObject.put("n_mayores",this.n_mayores);
            jsonObject.put("n_mayores_cumplir",this.n_mayores_cumplir);
            jsonObject.put("porcentaje_mayores_cumplir",this.porcentaje_mayores_cumplir);
            jsonObject.put("n_menores",this.n_menores);
            jsonObject.put("n_menores_cumplir",this.n_menores_cumplir);
            jsonObject.put("porcentaje_menores_cumplir",this.porcentaje_menores_cumplir);
            jsonObject.put("fecha",this.fecha);
            jsonObject.put("hora",this.hora);
            jsonObject.put("comentario",this.comentario);
            jsonObject.put("usuario",this.usuario);
            jsonObject.put("numero_evaluaciones",this.numero_evaluaciones);
            jsonObject.put("numero_evaluaciones_realizadas",this.numero_evaluaciones_realizadas);
            jsonObject.put("n_recomeda_uno",this.n_recomeda_uno);
            jsonObject.put("n_recomenda_cumplir",this.n_recomenda_cumplir);
            jsonObject.put("porcentaje_recumenda_cumplir",this.porcentaje_recumenda_cumplir);
            jsonObject.put("nom_columna_uno",this.nom_columna_uno);
            jsonObject.put("nom_columna_dos",this.nom_columna_dos);
            jsonObject.put("fecha_hora",this.fecha_hora);
            jsonObject.put("estado",this.subido);
            jsonObject.put("fundo",this.fundo);
        } catch (JSONException e) {
            return null;
        }
        return jsonObject;
    }

    /**
     * Reads id_interno as text (42 put by Json comes back as "42") and updates that id only where
     * subido is 0. A missing id_interno returns false before the table is touched. Otherwise true
     * is returned even when no row matched, and a repeated call leaves rows already at 1 as they
     * are.
     */
    public boolean Upadte(JSONObject jsonObject, Context context){
        BD_Sofia bd_sofia = new BD_Sofia(context);
        SQLiteDatabase db = bd_sofia.getWritableDatabase();

        String id_interno ="";
        try {
            id_interno = jsonObject.getString("id_interno");
        }catch (Exception e ){
            return false;
        }
        String consulta = "UPDATE lista_chequeo_evaluacion SET subido = 1 where id_interno =? and subido = 0";
        db.execSQL(consulta, new Object[]{id_interno});
        db.close();
        return true;
    }

}
