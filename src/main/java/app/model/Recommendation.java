package app.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class Recommendation {

    /**
     * Sent under the key Id_recomedacion and used by marcarLeidoJSON to find the row; only the
     * long constructor sets it.
     */
    private String numrecomendacion;
    private String fechaHora;
    private String cuartel;
    private String cultivo;
    private String variedad;
    private String asesor;
    private String fecha;
    private String hora;
    private String fechaRealizacion;
    private String horaRealizacion;
    private String titulo;
    private String descripcion;
    private String estado1;
    private String estado2;
    private String estado3;
    private String porEstado1;
    private String porEstado2;
    private String porEstado3;
    private int estado;
    private int subido;
    private int predio;
    private String fundo;
    private String longitud;
    private String latitud;
    private  Double importe;

    /**
     * Listing form: it leaves descripcion, numrecomendacion and the other upload-only fields null.
     */
    public Recommendation(String fechaHora, String cuartel, String asesor, String titulo, String fecha, String hora,Double importe,int estado, int subido) {
        this.fechaHora = fechaHora;
        this.cuartel = cuartel;
        this.asesor = asesor;
        this.titulo = titulo;
        this.fecha = fecha;
        this.hora = hora;
        this.estado = estado;
        this.subido = subido;
        this.importe = importe;
    }

    public String getCuartel() {
        return cuartel;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public int getEstado() {
        return estado;
    }

    public String getFecha() {
        return fecha;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public Double getImporte() {
        return importe;
    }

    public int getSubido() {
        return subido;
    }

    public String getTitulo() {
        return titulo;
    }

    @Override
    public String toString() {
        // Prints only the eight fields that both short constructors set; descripcion, importe and
        // the long-constructor fields are left out.
        return "Recomendacion{" +
                "Fecha_hora='" + fechaHora + '\'' +
                ", Cuartel='" + cuartel + '\'' +
                ", Asesor='" + asesor + '\'' +
                ", Titulo='" + titulo + '\'' +
                ", Fecha='" + fecha + '\'' +
                ", Hora='" + hora + '\'' +
                ", Estado=" + estado +
                ", Subido=" + subido +
                '}';
    }

    /**
     * Same as the first constructor except that it stores descripcion in place of importe, which
     * then stays null.
     */
    public Recommendation(String fechaHora, String cuartel, String asesor, String titulo, String fecha, String hora, int estado, int subido,String descripcion) {
        this.fechaHora = fechaHora;
        this.cuartel = cuartel;
        this.asesor = asesor;
        this.titulo = titulo;
        this.fecha = fecha;
        this.hora = hora;
        this.estado = estado;
        this.subido = subido;
        this.descripcion = descripcion;
    }

    /**
     * Parameter order differs from the field names. For example, numero comes first and goes into
     * numrecomendacion, and por_estado1 to por_estado3 go into porEstado1 to porEstado3. estado
     * and subido are not set here and stay 0.
     */
    public Recommendation(String numero,String fechaHora, String cuartel,String cultivo ,String variedad,String asesor, String fecha, String hora,String fechaRealizacion,String horaRealizacion, String titulo, String descripcion,String estado1,String estado2,String estado3,String por_estado1,String por_estado2,String por_estado3, int predio, String fundo,String longitud,String latitud) {
        this.numrecomendacion = numero;
        this.fechaHora = fechaHora;
        this.cuartel = cuartel;
        this.cultivo = cultivo;
        this.variedad = variedad;
        this.asesor = asesor;
        this.fecha = fecha;
        this.hora = hora;
        this.fechaRealizacion = fechaRealizacion;
        this.horaRealizacion = horaRealizacion;
        this.titulo = titulo;
        this.descripcion = descripcion;
        this.estado1 = estado1;
        this.estado2 = estado2;
        this.estado3 = estado3;
        this.porEstado1 = por_estado1;
        this.porEstado2 = por_estado2;
        this.porEstado3 = por_estado3;
        this.predio = predio;
        this.fundo = fundo;
        this.longitud = longitud;
        this.latitud = latitud;
    }


    public Recommendation() {
    }

    /**
     * Arma el objeto JSON con los datos de la recomendación.
     */
    public JSONObject todoJSON() {
        JSONObject JO = new JSONObject();
        try {
            JO.put("Id_recomedacion", numrecomendacion);
            JO.put("Fecha_hora", fechaHora);
            JO.put("Cuartel", cuartel);
            JO.put("cultivo", cultivo);
            JO.put("variedad", variedad);
            JO.put("Asesor", asesor);
            JO.put("Fecha", fecha);
            JO.put("Hora", hora);
            JO.put("Fecha_realizacion",fechaRealizacion);
            JO.put("Hora_realizacion",horaRealizacion);
            JO.put("Titulo", titulo);
            JO.put("Descripcion", descripcion);
            JO.put("Estado1", estado1);
            JO.put("Estado2", estado2);
            JO.put("Estado3", estado3);
            JO.put("Por_estado1",porEstado1);
            JO.put("Por_estado2",porEstado2);
            JO.put("Por_estado3",porEstado3);
            // predio is an int, so it is written as a JSON number while the other values are
            // strings.
            JO.put("predio",predio);
            JO.put("fundo",fundo);
            JO.put("longitud",longitud);
            JO.put("latitud",latitud);

            return JO;
        } catch (JSONException e) {
            // Any JSONException drops the whole object and returns null.
            return null;
        }
    }


    /**
     * Opens a writable database on each call and closes it on both the failure path and the
     * success path. It returns false only when Id_recomedacion cannot be read.
     */
    public boolean marcarLeidoJSON(JSONObject oo, Context c){
        AppDatabaseHelper dBAyudante = new AppDatabaseHelper(c);
        SQLiteDatabase sqLiteDatabase = dBAyudante.getWritableDatabase();
        String idRecomendacion;
        try {
            idRecomendacion = oo.getString("Id_recomedacion");
        }catch (Exception e) {
            sqLiteDatabase.close();
            return  false;
        }
        // The subido = 0 condition leaves rows that are already flagged untouched, so repeating
        // the call changes no rows.
        sqLiteDatabase.execSQL("UPDATE recomendacion SET subido = 1 where id_recomedacion = ? and subido = 0", new Object[]{idRecomendacion});
        sqLiteDatabase.close();
        return true;
    }

}
