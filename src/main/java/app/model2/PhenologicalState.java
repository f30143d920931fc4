/*
 * Holds one phenological observation with up to three photo values and builds the JSON sent for
 * it. toJson adds device and app details through WorkerUtils and AppSofia, and passes each photo
 * with the object to ImageHelper's putImageJson. resetEstado then uses the id_interno from that
 * JSON to clear the pending estado of the matching estado_fenologicos row. The two constructors
 * fill different field sets, and setters supply the rest, such as hora and variedad.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import app.database.AppDatabaseHelper;
import app.database.WorkerUtils;
import app.image.ImageHelper;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import org.json.JSONException;
import org.json.JSONObject;

public class PhenologicalState {
    int idLocal;
    String fotoUrl;
    String fotoRuta;
    String fotoNombre;
    String usuario;
    String observacion;
    String fecha;
    String hora;
    float fechaUnix;
    /**
     * sync and idServer start at 0, and no setter in this class changes them. toJson therefore
     * sends 0 for both unless code in the same package assigns the fields directly.
     */
    int sync = 0;
    int idServer = 0;
    int idInterno;
    int idPredio;
    int cultivo;
    int variedad;
    int idPotrero;
    int estadoFenologico;
    int existe;
    String fechaCreacion;
    String foto1;
    String foto2;
    String foto3;

    /**
     * This holds the same name that resetEstado updates, but that statement spells the table
     * literally, so renaming the table means changing both places. The field is public and not
     * final, so any code can reassign it.
     */
    public static String tableName = "estado_fenologicos";

    public PhenologicalState() {
    }

    /**
     * Fills fotoUrl, fotoRuta, fotoNombre and idLocal, which toJson never sends; they are
     * reachable only through getters.
     */
    public PhenologicalState(int idInterno, String fotoUrl, String fotoRuta, String fotoNombre, String fecha, String observacion, int idLocal) {
        this.idInterno = idInterno;
        this.fotoUrl = fotoUrl;
        this.fotoRuta = fotoRuta;
        this.fotoNombre = fotoNombre;
        this.fecha = fecha;
        this.observacion = observacion;
        this.idLocal = idLocal;
    }

    /**
     * Assigns neither variedad nor hora. If setHora is not called, fecha_creacion in the JSON ends
     * in " null".
     */
    public PhenologicalState(int idInterno, int idPredio, String usuario, int cultivo, int idPotrero, int estadoFenologico, int existe, String fechaCreacion, String fecha, String foto1, String foto2, String foto3, String observacion, int idLocal) {
        this.idInterno = idInterno;
        this.idPredio = idPredio;
        this.usuario = usuario;
        this.cultivo = cultivo;
        this.idPotrero = idPotrero;
        this.estadoFenologico = estadoFenologico;
        this.existe = existe;
        this.fechaCreacion = fechaCreacion;
        this.fecha = fecha;
        this.foto1 = foto1;
        this.foto2 = foto2;
        this.foto3 = foto3;
        this.observacion = observacion;
        this.idLocal = idLocal;
    }

    public void setFechaUnix(float fechaUnix) {
        this.fechaUnix = fechaUnix;
    }

    public void setFoto1(String foto1) {
        this.foto1 = foto1;
    }

    public void setFoto2(String foto2) {
        this.foto2 = foto2;
    }

    public void setFoto3(String foto3) {
        this.foto3 = foto3;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public void setIdInterno(int idInterno) {
        this.idInterno = idInterno;
    }

    public void setIdPotrero(int idPotrero) {
        this.idPotrero = idPotrero;
    }

    public void setIdPredio(int idPredio) {
        this.idPredio = idPredio;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public void setVariedad(int variedad) {
        this.variedad = variedad;
    }

    /**
     * Opens its own writable database through AppDatabaseHelper and closes it on every path. It
     * returns false only when "id_interno" cannot be read, and true even when no row had estado 1.
     */
    public boolean resetEstado(JSONObject ob, Context ctx) {
        SQLiteDatabase db = new AppDatabaseHelper(ctx).getWritableDatabase();
        String id_th;
        try {
            id_th = ob.getString("id_interno");
        } catch (Exception ex) {
            db.close();
            return false;
        }
        db.execSQL("UPDATE estado_fenologicos SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id_th});
        db.close();

        return true;
    }

    /**
     * The JSON object is built in one pass, and any JSONException or IOException discards it and
     * returns null. A NaN fechaUnix is one such case, since put(String, double) rejects it.
     */
    public JSONObject toJson(Context ctx) {
        JSONObject ob = new JSONObject();
        try {
            // Runs first, so any key it writes under a name that is also put below is overwritten
            // by the later value.
            new WorkerUtils().addDeviceInfo(ob);
            ob.put("fecha_unix", this.fechaUnix);
            ob.put("sync", this.sync);
            ob.put("id_server", this.idServer);

            ob.put("id_interno", idInterno);
            ob.put("id_predio", idPredio);
            ob.put("cultivo", cultivo);
            ob.put("id_potrero", idPotrero);
            ob.put("variedad", variedad);
            ob.put("estado_fenologico", estadoFenologico);
            ob.put("existe", existe);
            // The two strings are joined with a space, so fechaCreacion "X" with hora "Y" gives "X
            // Y". If either was never set, its place holds the text "null" instead.
            ob.put("fecha_creacion", fechaCreacion + " " + hora);
            ob.put("fecha", fecha);
            ob.put("observacion", observacion);
            ob.put("codigo_app", AppSofia.getSession().getAppCode());
            ob.put("version_app", new WorkerUtils().getAppVersion(ctx));
            // Sends the device's Android API level as an int.
            ob.put("version_telefono", Build.VERSION.SDK_INT);

            // The first photo is paired with the key "archivo" with no digit, while the second and
            // third use "archivo2" and "archivo3".
            ImageHelper.Loader loader = ImageHelper.Companion;
            loader.putImageJson(ctx, "Foto1 de estado fenologico", foto1,ob, "foto1","archivo",true);
            loader.putImageJson(ctx, "Foto2 de estado fenologico", foto2,ob, "foto2","archivo2",true);
            loader.putImageJson(ctx, "Foto3 de estado fenologico", foto3,ob, "foto3","archivo3",true);

            return ob;
        } catch (JSONException | java.io.IOException e) {
            return null;
        }
    }

    public int getCultivo() {
        return cultivo;
    }

    public int getIdLocal() {
        return idLocal;
    }

    public int getEstadoFenologico() {
        return estadoFenologico;
    }

    public int getExiste() {
        return existe;
    }

    public String getFecha() {
        return fecha;
    }

    public String getFechaCreacion() {
        return fechaCreacion;
    }

    public String getFoto1() {
        return foto1;
    }

    public String getFoto2() {
        return foto2;
    }

    public String getFoto3() {
        return foto3;
    }

    public String getHora() {
        return hora;
    }

    public int getIdInterno() {
        return idInterno;
    }

    public int getIdPotrero() {
        return idPotrero;
    }

    public int getIdPredio() {
        return idPredio;
    }

    public String getFotoNombre() {
        return fotoNombre;
    }

    public String getFotoUrl() {
        return fotoUrl;
    }

    public String getFotoRuta() {
        return fotoRuta;
    }

    public String getObservacion() {
        return observacion;
    }

    public String getUsuario() {
        return usuario;
    }

    public int getVariedad() {
        return variedad;
    }

    public void setCultivo(int cultivo) {
        this.cultivo = cultivo;
    }

    public void setIdLocal(int idLocal) {
        this.idLocal = idLocal;
    }

    public void setEstadoFenologico(int estadoFenologico) {
        this.estadoFenologico = estadoFenologico;
    }

    public void setExiste(int existe) {
        this.existe = existe;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setFechaCreacion(String fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }
}
