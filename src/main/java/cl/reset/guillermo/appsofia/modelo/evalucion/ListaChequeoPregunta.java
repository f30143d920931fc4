/*
 * Holds one checklist question row as a plain data object. Json turns it into a JSON object for
 * upload. Upadte then marks the matching row of the local lista_chequeo_pregunta table as sent.
 * Upadte takes the row id only from the JSON it is given, not from this object, so it is meant to
 * get the object Json built (or any object carrying the same id_interno key). Nothing is
 * validated; fields left unset stay at 0 or null.
 */
package cl.reset.guillermo.appsofia.modelo.evalucion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class ListaChequeoPregunta {


    /**
     * Local row key. Json sends it under id_interno, and Upadte reads that same key back to choose
     * the row to mark.
     */
    private int id_interno;
    private int id_interno_plataforma;
    private int id_interno_lista;
    private String fecha_hora;
    private int id_pregunta;
    private String orden_preguntas;
    private String nivel;
    private String tipo_item;
    private String descripcion;
    private int revisado;
    private String tipo;
    private int num_documentos;
    private int evalua;
    private int controla_fecha_vencimiento;
    private int numero_evaluaciones;
    private int aprobado;
    /**
     * Copy of the table's upload flag. Upadte changes only the table column from 0 to 1, never
     * this field, and Json does not send it.
     */
    private int subido;
    private String aplicacion_destino;
    private String campo;
    private String fundo;
    /**
     * Set only by the twelve-argument constructor or setColor. It appears in toString but is not
     * part of the Json output.
     */
    private String color;

    public int getId_interno_plataforma() {
        return id_interno_plataforma;
    }

    public void setId_interno_plataforma(int id_interno_plataforma) {
        this.id_interno_plataforma = id_interno_plataforma;
    }

    /**
     * Builds a question that includes subido and color. The fields it does not take stay at 0 or
     * null: id_interno, id_interno_lista, revisado, num_documentos, controla_fecha_vencimiento,
     * numero_evaluaciones, aplicacion_destino, campo and fundo. Json on such an object sends those
     * defaults.
     */
    public ListaChequeoPregunta(String fecha_hora, String orden_preguntas, String nivel, String tipo_item, String descripcion, String tipo, int aprobado, int id_pregunta, int subido, int evalua, String color, int id_interno_plataforma) {
        this.fecha_hora = fecha_hora;
        this.orden_preguntas = orden_preguntas;
        this.nivel = nivel;
        this.tipo_item = tipo_item;
        this.descripcion = descripcion;
        this.tipo = tipo;
        this.aprobado = aprobado;
        this.id_pregunta = id_pregunta;
        this.subido = subido;
        this.evalua = evalua;
        this.color = color;
        this.id_interno_plataforma = id_interno_plataforma;
    }

    public ListaChequeoPregunta() {
    }

    /**
     * Sets every field that Json sends, but leaves subido at 0 and color at null; set those
     * through the setters if they are needed.
     */
    public ListaChequeoPregunta(int id_interno, String fecha_hora, int id_pregunta, String orden_preguntas, String nivel, String tipo_item, String descripcion, int revisado, String tipo, int num_documentos, int evalua, int controla_fecha_vencimiento, int numero_evaluaciones, int aprobado, String aplicacion_destino, String campo, String fundo, int id_interno_plataforma, int id_interno_lista) {
        this.id_interno = id_interno;
        this.fecha_hora = fecha_hora;
        this.id_pregunta = id_pregunta;
        this.orden_preguntas = orden_preguntas;
        this.nivel = nivel;
        this.tipo_item = tipo_item;
        this.descripcion = descripcion;
        this.revisado = revisado;
        this.tipo = tipo;
        this.num_documentos = num_documentos;
        this.evalua = evalua;
        this.controla_fecha_vencimiento = controla_fecha_vencimiento;
        this.numero_evaluaciones = numero_evaluaciones;
        this.aprobado = aprobado;
        this.aplicacion_destino = aplicacion_destino;
        this.campo = campo;
        this.fundo = fundo;
        this.id_interno_plataforma = id_interno_plataforma;
        this.id_interno_lista = id_interno_lista;
    }

    public int getId_interno() {
        return id_interno;
    }

    public void setId_interno(int id_interno) {
        this.id_interno = id_interno;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public int getId_pregunta() {
        return id_pregunta;
    }

    public void setId_pregunta(int id_pregunta) {
        this.id_pregunta = id_pregunta;
    }

    public String getOrden_preguntas() {
        return orden_preguntas;
    }

    public void setOrden_preguntas(String orden_preguntas) {
        this.orden_preguntas = orden_preguntas;
    }

    public String getNivel() {
        return nivel;
    }

    public void setNivel(String nivel) {
        this.nivel = nivel;
    }

    public String getTipo_item() {
        return tipo_item;
    }

    public void setTipo_item(String tipo_item) {
        this.tipo_item = tipo_item;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getRevisado() {
        return revisado;
    }

    public void setRevisado(int revisado) {
        this.revisado = revisado;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public int getNum_documentos() {
        return num_documentos;
    }

    public void setNum_documentos(int num_documentos) {
        this.num_documentos = num_documentos;
    }

    public int getEvalua() {
        return evalua;
    }

    public void setEvalua(int evalua) {
        this.evalua = evalua;
    }

    public int getControla_fecha_vencimiento() {
        return controla_fecha_vencimiento;
    }

    public void setControla_fecha_vencimiento(int controla_fecha_vencimiento) {
        this.controla_fecha_vencimiento = controla_fecha_vencimiento;
    }

    public int getNumero_evaluaciones() {
        return numero_evaluaciones;
    }

    public void setNumero_evaluaciones(int numero_evaluaciones) {
        this.numero_evaluaciones = numero_evaluaciones;
    }

    public int getAprobado() {
        return aprobado;
    }

    public void setAprobado(int aprobado) {
        this.aprobado = aprobado;
    }

    public int getSubido() {
        return subido;
    }

    public void setSubido(int subido) {
        this.subido = subido;
    }

    public String getAplicacion_destino() {
        return aplicacion_destino;
    }

    public void setAplicacion_destino(String aplicacion_destino) {
        this.aplicacion_destino = aplicacion_destino;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Maps each field to a key of the same name, except orden_preguntas, which goes out as
     * orden_pregunta; subido and color are not included. A null String field leaves its key out,
     * because JSONObject.put with a null value removes the mapping.
     */
    public JSONObject Json() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id_interno", this.id_interno);
            obj.put("fecha_hora", this.fecha_hora);
            obj.put("id_pregunta", this.id_pregunta);
            obj.put("orden_pregunta", this.orden_preguntas);
            obj.put("nivel", this.nivel);
            obj.put("tipo_item", this.tipo_item);
            obj.put("descripcion", this.descripcion);
            obj.put("revisado", this.revisado);
            obj.put("tipo", this.tipo);
            obj.put("num_documentos", this.num_documentos);
            obj.put("evalua", this.evalua);
            obj.put("aplicacion_destino", this.aplicacion_destino);
            obj.put("controla_fecha_vencimiento", this.controla_fecha_vencimiento);
            obj.put("numero_evaluaciones", this.numero_evaluaciones);
            obj.put("aprobado", this.aprobado);
            obj.put("campo", this.campo);
            obj.put("fundo", this.fundo);
            obj.put("id_interno_plataforma", this.id_interno_plataforma);
            obj.put("id_interno_lista", this.id_interno_lista);
            // A JSONException gives null rather than a partly filled object, so callers must check
            // the result before sending it.
            return obj;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Marks this question's local row as uploaded. The id is read from the id_interno key of js as
     * a string, and a numeric value is coerced to text. A missing key closes the database and
     * returns false before any update runs.
     */
    public boolean Upadte(JSONObject js, Context context) {
        BD_Sofia db = new BD_Sofia(context);
        String id;
        SQLiteDatabase Datos = db.getWritableDatabase();
        try {
            id = js.getString("id_interno");
        } catch (Exception e) {
            Datos.close();
            return false;
        }

        // The subido = 0 condition makes repeated calls harmless. With js {"id_interno": 7}, row 7
        // is set to 1 only if it is still 0, and true is returned even when no row matched.
        String sql = "UPDATE lista_chequeo_pregunta SET subido = 1 where id_interno = ? and subido = 0";

        // The id is bound as an argument, so its text never becomes part of the SQL string.
        Datos.execSQL(sql, new Object[]{id});

        Datos.close();

        return true;
    }

    @Override
    public String toString() {
        // Lists every field, including subido and color, which Json leaves out, so this is the
        // fuller view for logging.
        return "ListaChequeoPregunta{" +
                "id_interno=" + id_interno +
                ", id_interno_plataforma=" + id_interno_plataforma +
                ", id_interno_lista=" + id_interno_lista +
                ", fecha_hora='" + fecha_hora + '\'' +
                ", id_pregunta=" + id_pregunta +
                ", orden_preguntas='" + orden_preguntas + '\'' +
                ", nivel='" + nivel + '\'' +
                ", tipo_item='" + tipo_item + '\'' +
                ", descripcion='" + descripcion + '\'' +
                ", revisado=" + revisado +
                ", tipo='" + tipo + '\'' +
                ", num_documentos=" + num_documentos +
                ", evalua=" + evalua +
                ", controla_fecha_vencimiento=" + controla_fecha_vencimiento +
                ", numero_evaluaciones=" + numero_evaluaciones +
                ", aprobado=" + aprobado +
                ", subido=" + subido +
                ", aplicacion_destino='" + aplicacion_destino + '\'' +
                ", campo='" + campo + '\'' +
                ", fundo='" + fundo + '\'' +
                ", color='" + color + '\'' +
                '}';
    }
}
