/*
 * Holds an adviser's recommendation for a cuartel. The summary part has a timestamp, adviser,
 * title, date, time, estado and subido. The full record adds an id, crop, variety, realization
 * date and time, description, three state labels with three percentages, predio, fundo and
 * coordinates. The two short constructors fill only summary fields, while the 22-argument one
 * fills the full record. Json() writes those 22 fields, and Upadte reads the id back from such a
 * JSON and sets subido to 1 on the matching local recomendacion row. Estado and Subido never enter
 * the JSON, and toString shows only summary fields.
 */
package cl.reset.guillermo.appsofia.modelo.asesor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class Recomendacion {
    private String Fecha_hora,Cuartel,Asesor,Titulo,Fecha,Hora;
    private String Id_recomedacion,Fecha_realizacion,Hora_realizacion;
    private String Descripcion;
    private String cultivo;
    private String variedad;
    /**
     * These stay null after the short constructors and are set only by the 22-argument constructor
     * or by setters.
     */
    private String Estado1,Estado2,Estado3;
    private String Por_estado1,Por_estado2,Por_estado3;
    /**
     * Set by the short constructors. The 22-argument constructor leaves both at 0, and Json()
     * writes neither.
     */
    private int Estado,Subido;
    /**
     * Stored as an int, so Json() writes it as a JSON number. It is 0 when a short constructor was
     * used.
     */
    private int predio;

    private String fundo;
    private String latitud, longitud;

    /**
     * Leaves Id_recomedacion null, so Json() omits that key, because org.json drops null values.
     * Upadte given that JSON then returns false.
     */
    public Recomendacion(String fecha_hora, String cuartel, String asesor, String titulo, String fecha, String hora, int estado, int subido) {
        Fecha_hora = fecha_hora;
        Cuartel = cuartel;
        Asesor = asesor;
        Titulo = titulo;
        Fecha = fecha;
        Hora = hora;
        Estado = estado;
        Subido = subido;
    }
    public Recomendacion(String fecha_hora, String cuartel, String asesor, String titulo, String fecha, String hora, int estado, int subido,String descripcion) {
        Fecha_hora = fecha_hora;
        Cuartel = cuartel;
        Asesor = asesor;
        Titulo = titulo;
        Fecha = fecha;
        Hora = hora;
        Estado = estado;
        Subido = subido;
        Descripcion = descripcion;
    }

    /**
     * The parameter order does not follow the field declarations: cultivo and variedad come
     * between cuartel and asesor, and longitud precedes latitud. All are Strings, so a swapped
     * argument compiles and is stored in the wrong field.
     */
    public Recomendacion(String id_recomedacion, String fecha_hora, String cuartel, String cultivo, String variedad, String asesor, String fecha, String hora, String fecha_realizacion, String hora_realizacion, String titulo, String descripcion, String estado1, String estado2, String estado3, String por_estado1, String por_estado2, String por_estado3, int predio, String fundo, String longitud, String latitud) {
        Id_recomedacion = id_recomedacion;
        Fecha_hora = fecha_hora;
        Cuartel = cuartel;
        this.cultivo = cultivo;
        this.variedad = variedad;
        Asesor = asesor;
        Fecha = fecha;
        Hora = hora;
        Fecha_realizacion = fecha_realizacion;
        Hora_realizacion = hora_realizacion;
        Titulo = titulo;
        Descripcion = descripcion;
        Estado1 = estado1;
        Estado2 = estado2;
        Estado3 = estado3;
        Por_estado1 = por_estado1;
        Por_estado2 = por_estado2;
        Por_estado3 = por_estado3;
        this.predio = predio;
        this.fundo = fundo;
        this.longitud = longitud;
        this.latitud = latitud;
    }

    /**
     * Leaves every String null and every int at 0.
     */
    public Recomendacion() {

    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public String getLatitud() {
        return latitud;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public String getId_recomedacion() {
        return Id_recomedacion;
    }

    public void setId_recomedacion(String id_recomedacion) {
        Id_recomedacion = id_recomedacion;
    }

    public String getFecha_realizacion() {
        return Fecha_realizacion;
    }

    public void setFecha_realizacion(String fecha_realizacion) {
        Fecha_realizacion = fecha_realizacion;
    }

    public String getHora_realizacion() {
        return Hora_realizacion;
    }

    public void setHora_realizacion(String hora_realizacion) {
        Hora_realizacion = hora_realizacion;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getEstado1() {
        return Estado1;
    }

    public void setEstado1(String estado1) {
        Estado1 = estado1;
    }

    public String getEstado2() {
        return Estado2;
    }

    public void setEstado2(String estado2) {
        Estado2 = estado2;
    }

    public String getEstado3() {
        return Estado3;
    }

    public void setEstado3(String estado3) {
        Estado3 = estado3;
    }

    public String getPor_estado1() {
        return Por_estado1;
    }

    public void setPor_estado1(String por_estado1) {
        Por_estado1 = por_estado1;
    }

    public String getPor_estado2() {
        return Por_estado2;
    }

    public void setPor_estado2(String por_estado2) {
        Por_estado2 = por_estado2;
    }

    public String getPor_estado3() {
        return Por_estado3;
    }

    public void setPor_estado3(String por_estado3) {
        Por_estado3 = por_estado3;
    }

    public String getFecha_hora() {
        return Fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        Fecha_hora = fecha_hora;
    }

    public String getCuartel() {
        return Cuartel;
    }

    public void setCuartel(String cuartel) {
        Cuartel = cuartel;
    }

    public String getAsesor() {
        return Asesor;
    }

    public void setAsesor(String asesor) {
        Asesor = asesor;
    }

    public String getTitulo() {
        return Titulo;
    }

    public void setTitulo(String titulo) {
        Titulo = titulo;
    }

    public String getFecha() {
        return Fecha;
    }

    public void setFecha(String fecha) {
        Fecha = fecha;
    }

    public String getHora() {
        return Hora;
    }

    public void setHora(String hora) {
        Hora = hora;
    }

    public int getEstado() {
        return Estado;
    }

    public void setEstado(int estado) {
        Estado = estado;
    }

    public int getSubido() {
        return Subido;
    }

    public void setSubido(int subido) {
        Subido = subido;
    }

    public String getCultivo() {
        return cultivo;
    }

    public void setCultivo(String cultivo) {
        this.cultivo = cultivo;
    }

    public String getVariedad() {
        return variedad;
    }

    public void setVariedad(String variedad) {
        this.variedad = variedad;
    }

    public int getPredio() {
        return predio;
    }

    public void setPredio(int predio) {
        this.predio = predio;
    }

    public String getFundo() {
        return fundo;
    }

    public void setFundo(String fundo) {
        this.fundo = fundo;
    }

    /**
     * Lists only the eight summary fields, so two full records that differ only in id, crop,
     * description or location print the same.
     */
    @Override
    public String toString() {
        return "Recomendacion{" +
                "Fecha_hora='" + Fecha_hora + '\'' +
                ", Cuartel='" + Cuartel + '\'' +
                ", Asesor='" + Asesor + '\'' +
                ", Titulo='" + Titulo + '\'' +
                ", Fecha='" + Fecha + '\'' +
                ", Hora='" + Hora + '\'' +
                ", Estado=" + Estado +
                ", Subido=" + Subido +
                '}';
    }

    /**
     * The keys are the field names as spelled, including "Id_recomedacion", which Upadte reads
     * back, so renaming that key here breaks Upadte. Null fields are left out of the object, and
     * null is returned on JSONException.
     */
    public JSONObject Json(){
        JSONObject json = new JSONObject();
        try {
           json.put("Id_recomedacion",Id_recomedacion);
           json.put("Fecha_hora",Fecha_hora);
           json.put("Cuartel",Cuartel);
           json.put("cultivo",cultivo);
           json.put("variedad",variedad);
           json.put("Asesor",Asesor);
           json.put("Fecha",Fecha);
           json.put("Hora",Hora);
           json.put("Fecha_realizacion",Fecha_realizacion);
           json.put("Hora_realizacion",Hora_realizacion);
           json.put("Titulo",Titulo);
           json.put("Descripcion",Descripcion);
           json.put("Estado1",Estado1);
           json.put("Estado2",Estado2);
           json.put("Estado3",Estado3);
           json.put("Por_estado1",Por_estado1);
           json.put("Por_estado2",Por_estado2);
           json.put("Por_estado3",Por_estado3);
           json.put("predio",predio);
           json.put("fundo",fundo);
           json.put("longitud",longitud);
           json.put("latitud",latitud);
            return json;
        }catch (JSONException e){
            return null;
        }
    }

    /**
     * Opens a writable BD_Sofia database and takes the id from the JSON, not from this object's
     * field.
     */
    public boolean Upadte(JSONObject Json, Context context){
        BD_Sofia bd_sofia = new BD_Sofia(context);
        SQLiteDatabase db = bd_sofia.getWritableDatabase();

        String id_recomendacion ;
        try {
            // A missing key throws. The database is then closed and false is returned before any
            // write.
            id_recomendacion = Json.getString("Id_recomedacion");
        } catch (Exception e) {
            db.close();
            return false;
        }

        // Only rows still at subido 0 change, so repeating the call changes nothing. True is
        // returned whenever the id was present, even if no row matched.
        db.execSQL("UPDATE recomendacion SET subido = 1 where id_recomedacion = ? and subido = 0",
                new Object[]{id_recomendacion});
        db.close();
        return true;
    }





}
