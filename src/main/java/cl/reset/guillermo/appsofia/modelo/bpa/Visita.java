/*
 * Holds one visit record, reads it from the local SQLite table visita, and turns it into a
 * JSONObject for sending elsewhere. getDatas and getRegistro map cursor columns by position onto
 * the fourteen-argument constructor, so the order of the select list and the order of the
 * constructor arguments must stay aligned. Json embeds the signature image found at the path in
 * firma as a base64 data URI through Archivo, and adds the bare file name. Update takes such a
 * JSON object back, reads its id_visita and sets the estado flag of that row from 1 to 0, opening
 * and closing its own database through BD_Sofia.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import app.codec.Base64Encoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Visita {
    int id_visita;
    /**
     * Dates and times are kept as strings exactly as stored or passed in; nothing here parses or
     * checks their format.
     */
    String fecha_inicio,hora_inicio;
    String fecha_termino,hora_termino;
    String nombre,procendecia,objetivo,comentario;
    /**
     * estado_visita is loaded from the table but not written by Json; estado is the flag that
     * Update changes from 1 to 0.
     */
    int estado_visita;
    String patente;
    int estado;
    /**
     * Path of the signature image on the device, not the image itself. Json reads the file at this
     * path and splits the path on slashes, so a record must come from getRegistro to have it
     * filled; getDatas builds records without it.
     */
    String firma;
    /**
     * Sent under the key temperatura; org.json rejects NaN and infinite doubles, so such a value
     * makes Json return null.
     */
    double temp;

    public Visita(){}
    public Visita(int id_visita, String fecha_inicio, String hora_inicio, String fecha_termino, String hora_termino, String nombre, String procendecia, String objetivo, String comentario, int estado_visita, String patente, int estado, String firma,double temp) {
        this.id_visita = id_visita;
        this.fecha_inicio = fecha_inicio;
        this.hora_inicio = hora_inicio;
        this.fecha_termino = fecha_termino;
        this.hora_termino = hora_termino;
        this.nombre = nombre;
        this.procendecia = procendecia;
        this.objetivo = objetivo;
        this.comentario = comentario;
        this.estado_visita = estado_visita;
        this.patente = patente;
        this.estado = estado;
        this.firma = firma;
        this.temp = temp;
    }

    public double getTemp() {
        return temp;
    }

    public void setTemp(double temp) {
        this.temp = temp;
    }

    public int getId_visita() {
        return id_visita;
    }

    public void setId_visita(int id_visita) {
        this.id_visita = id_visita;
    }

    public String getFecha_inicio() {
        return fecha_inicio;
    }

    public void setFecha_inicio(String fecha_inicio) {
        this.fecha_inicio = fecha_inicio;
    }

    public String getHora_inicio() {
        return hora_inicio;
    }

    public void setHora_inicio(String hora_inicio) {
        this.hora_inicio = hora_inicio;
    }

    public String getFecha_termino() {
        return fecha_termino;
    }

    public void setFecha_termino(String fecha_termino) {
        this.fecha_termino = fecha_termino;
    }

    public String getHora_termino() {
        return hora_termino;
    }

    public void setHora_termino(String hora_termino) {
        this.hora_termino = hora_termino;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getProcendecia() {
        return procendecia;
    }

    public void setProcendecia(String procendecia) {
        this.procendecia = procendecia;
    }

    public String getObjetivo() {
        return objetivo;
    }

    public void setObjetivo(String objetivo) {
        this.objetivo = objetivo;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public int getEstado_visita() {
        return estado_visita;
    }

    public void setEstado_visita(int estado_visita) {
        this.estado_visita = estado_visita;
    }

    public String getPatente() {
        return patente;
    }

    public void setPatente(String patente) {
        this.patente = patente;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public String getFirma() {
        return firma;
    }

    public void setFirma(String firma) {
        this.firma = firma;
    }

    /**
     * The column read as procedencia is sent under the key procendecia, and any JSONException
     * during the puts makes the method return null rather than a partial object.
     */
    public JSONObject Json(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id_visita",this.id_visita);
            jsonObject.put("fecha_inicio",this.fecha_inicio);
            jsonObject.put("hora_inicio",this.hora_inicio);
            jsonObject.put("fecha_termino",this.fecha_termino);
            jsonObject.put("hora_termino",this.hora_termino);
            jsonObject.put("nombre",this.nombre);
            jsonObject.put("procendecia",this.procendecia);
            jsonObject.put("objetivo",this.objetivo);
            jsonObject.put("patente",this.patente);
            jsonObject.put("comentario",this.comentario);
            jsonObject.put("temperatura",this.temp);
            jsonObject.put("firma",Archivo(this.firma));

            // nombre del archivo de la firma, sin la ruta
            String name[] = this.firma.split("/");
            String file = this.firma;
            // Worked example: /sdcard/firmas/f12.jpg splits into four parts and the last, f12.jpg,
            // is kept; a path without slashes gives one part, the whole string; the path / splits
            // into zero parts, so this guard keeps firma as it is.
            if(name.length>0){
                file = name[name.length-1];
            }
            jsonObject.put("nombre_archivo",file);
        } catch (JSONException e) {
            return null;
        }
        return jsonObject;
    }
    /**
     * Reads id_visita as a string from the given object and, only for a row whose estado is still
     * 1, sets it to 0. A missing id returns false before any update. Otherwise true is returned
     * whether or not a row matched, and a second call changes nothing more.
     */
    public boolean Update(JSONObject jsonObject, Context context){
        BD_Sofia bd_sofia = new BD_Sofia(context);
        SQLiteDatabase db = bd_sofia.getWritableDatabase();

        String id_visita ="";
        try {
            id_visita = jsonObject.getString("id_visita");
        }catch (Exception e ){
            return false;
        }
        String consulta = "UPDATE visita SET estado = 0 where id_visita=? and estado = 1";
        db.execSQL(consulta, new Object[]{id_visita});
        db.close();
        return true;
    }

    /**
     * Returns every row of visita, highest id_visita first, or an empty list when db is null. The
     * select leaves out firma, so each Visita gets an empty signature path; the cursor is closed
     * here, but db stays open for the caller.
     */
    public List<Visita> getDatas(SQLiteDatabase db){
        List<Visita> lisVisita = new ArrayList<>();
        if(db!=null) {
            Cursor c = db.rawQuery("select id_visita,fecha_inicio,hora_inicio,fecha_termino,hora_termino,nombre,procedencia," +
                    "objetivo,comentario,estado_visita,patente,estado,temperatura  from visita   ORDER BY id_visita DESC", null);

            if (c.moveToFirst()) {
                do {
                    int id_visita = c.getInt(0);
                    String fecha_inicio = c.getString(1);
                    String hora_inicio = c.getString(2);
                    String fecha_termino = c.getString(3);
                    String hora_termino = c.getString(4);
                    String nombre = c.getString(5);
                    String procendecia = c.getString(6);
                    String objetivo = c.getString(7);
                    String comentario = c.getString(8);
                    int estado_visita = c.getInt(9);
                    String patente = c.getString(10);
                    int estado = c.getInt(11);
                    double temp = c.getDouble(12);
                    lisVisita.add(new Visita(id_visita, fecha_inicio, hora_inicio, fecha_termino, hora_termino, nombre, procendecia,
                            objetivo, comentario, estado_visita, patente, estado, "",temp));
                } while (c.moveToNext());
            }
            // cerrando el cursor
            c.close();
        }

        return lisVisita;
    }
    /**
     * Loads the single row with the given id_visita, firma included. When db is null or no row
     * matches, the result is a Visita from the no-argument constructor (id 0, null strings) rather
     * than null.
     */
    public Visita getRegistro(SQLiteDatabase db,int id){
        Visita visita = new Visita();
        if(db!=null) {
            Cursor c = db.rawQuery("select id_visita,fecha_inicio,hora_inicio,fecha_termino,hora_termino,nombre,procedencia," +
                    "objetivo,comentario,estado_visita,patente,estado,firma,temperatura  from visita where id_visita = "+id, null);

            if (c.moveToFirst()) {
                    int idV = c.getInt(0);
                    String fecha_inicio = c.getString(1);
                    String hora_inicio = c.getString(2);
                    String fecha_termino = c.getString(3);
                    String hora_termino = c.getString(4);
                    String nombre = c.getString(5);
                    String procendecia = c.getString(6);
                    String objetivo = c.getString(7);
                    String comentario = c.getString(8);
                    int estado_visita = c.getInt(9);
                    String patente = c.getString(10);
                    int estado = c.getInt(11);
                    String firma = c.getString(12);
                    double temp = c.getDouble(13);
                    visita = new Visita(idV, fecha_inicio, hora_inicio, fecha_termino, hora_termino, nombre, procendecia,
                            objetivo, comentario, estado_visita, patente, estado, firma,temp);

            }
            // cerrando el cursor
            c.close();
        }

        return visita;
    }
    /**
     * Removes the row through the caller's database, which is not closed here.
     */
    public void delete(SQLiteDatabase db,int id_revisita){
        db.delete("visita","id_visita = "+id_revisita,null);
    }
    /**
     * Builds a data URI: the fixed JPEG prefix followed by the base64 text of the decoded bitmap.
     * If ruta is not an existing regular file, or an exception is thrown while decoding or
     * encoding, only the prefix is returned and the exception is printed instead of passed on.
     */
    private String Archivo(String ruta){
        String archivo = "data:image/jpeg;base64,";
        try {
            File f = new File(ruta);
            if (f.isFile()) {
                Bitmap imagen = BitmapFactory.decodeFile(ruta);
                return archivo+Base64Encoder.encode(imagen);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return archivo;
    }
}
