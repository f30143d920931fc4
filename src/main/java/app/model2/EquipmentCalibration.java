/*
 * Holds one equipment calibration check: pesoPatron against pesoObtenido, a resultado code, the
 * operario, an accionCorrectiva and up to three photo values. toJson needs a Context because each
 * photo value is passed, together with the JSON object, to ImageHelper's putImageJson. An
 * IOException from that call, like a JSONException, makes the whole result null. resetEstado then
 * uses the id_interno from that JSON to clear the pending estado of the matching
 * calibrar_equipo_medicion row.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import app.image.ImageHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentCalibration {
    int idInterno;
    int idPredio;
    String usuario;
    String fecha;
    int tipoMedicion;
    String referencia;
    double capacidad;
    int tipoPatron;
    double pesoPatron;
    double pesoObtenido;
    /**
     * Stored as given. Nothing here compares pesoPatron with pesoObtenido to derive it.
     */
    int resultado;
    String operario;
    String accionCorrectiva;
    String fechaDos;
    int estado;
    /**
     * There is no setter for fundo; only the 19-argument constructor assigns it, so objects built
     * any other way send no fundo key.
     */
    String fundo;
    String foto1;
    String foto2;
    String foto3;

    public EquipmentCalibration() {
    }

    /**
     * The parameter order differs from the field order: usuario comes after fechaDos rather than
     * after idPredio. Positional callers must follow this signature, not the field list.
     */
    public EquipmentCalibration(int idInterno, int idPredio, String fecha, int tipoMedicion, String referencia, double capacidad, int tipoPatron, double pesoPatron, double pesoObtenido, int resultado, String operario, String accionCorrectiva, String fechaDos, String usuario, int estado, String fundo, String foto1, String foto2, String foto3) {
        this.idInterno = idInterno;
        this.idPredio = idPredio;
        this.fecha = fecha;
        this.tipoMedicion = tipoMedicion;
        this.referencia = referencia;
        this.capacidad = capacidad;
        this.tipoPatron = tipoPatron;
        this.pesoPatron = pesoPatron;
        this.pesoObtenido = pesoObtenido;
        this.resultado = resultado;
        this.operario = operario;
        this.accionCorrectiva = accionCorrectiva;
        this.fechaDos = fechaDos;
        this.usuario = usuario;
        this.estado = estado;
        this.fundo = fundo;
        this.foto1 = foto1;
        this.foto2 = foto2;
        this.foto3 = foto3;
    }

    /**
     * Fills only the fields needed for a summary. The weights stay 0 and the photos stay null, so
     * toJson on such an object sends zero weights and hands null photo values to putImageJson.
     */
    public EquipmentCalibration(int idInterno, String fecha, int tipoMedicion, String referencia, double capacidad, int tipoPatron, int estado) {
        this.idInterno = idInterno;
        this.fecha = fecha;
        this.tipoMedicion = tipoMedicion;
        this.referencia = referencia;
        this.capacidad = capacidad;
        this.tipoPatron = tipoPatron;
        this.estado = estado;
    }

    /**
     * Assigns no ids, usuario, fechaDos, estado or fundo. The ids and estado must come from
     * setters before the JSON is useful to resetEstado, because it would otherwise carry
     * id_interno 0.
     */
    public EquipmentCalibration(String fecha, int tipoMedicion, String referencia, double capacidad, int tipoPatron, double pesoPatron, double pesoObtenido, int resultado, String operario, String accionCorrectiva, String foto1, String foto2, String foto3) {
        this.fecha = fecha;
        this.tipoMedicion = tipoMedicion;
        this.referencia = referencia;
        this.capacidad = capacidad;
        this.tipoPatron = tipoPatron;
        this.pesoPatron = pesoPatron;
        this.pesoObtenido = pesoObtenido;
        this.resultado = resultado;
        this.operario = operario;
        this.accionCorrectiva = accionCorrectiva;
        this.foto1 = foto1;
        this.foto2 = foto2;
        this.foto3 = foto3;
    }

    public void setFoto3(String foto3) {
        this.foto3 = foto3;
    }

    public void setIdInterno(int idInterno) {
        this.idInterno = idInterno;
    }

    public void setIdPredio(int idPredio) {
        this.idPredio = idPredio;
    }

    public void setOperario(String operario) {
        this.operario = operario;
    }

    public void setPesoObtenido(double pesoObtenido) {
        this.pesoObtenido = pesoObtenido;
    }

    public void setPesoPatron(double pesoPatron) {
        this.pesoPatron = pesoPatron;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public void setResultado(int resultado) {
        this.resultado = resultado;
    }

    public void setTipoMedicion(int tipoMedicion) {
        this.tipoMedicion = tipoMedicion;
    }

    public void setTipoPatron(int tipoPatron) {
        this.tipoPatron = tipoPatron;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    /**
     * Opens a writable database through AppDatabaseHelper and closes it on both exits. It returns
     * false only if "id_interno" cannot be read from ob, and true even when no row matched.
     */
    public boolean resetEstado(JSONObject ob, Context ctx){
        SQLiteDatabase db = new AppDatabaseHelper(ctx).getWritableDatabase();
        String id_th;
        try {
            id_th = ob.getString("id_interno");
        } catch (Exception ex){
            db.close();
            return false;
        }
        // The estado = 1 condition confines the change to pending rows, so clearing the same id
        // twice leaves the table unchanged the second time.
        db.execSQL("UPDATE calibrar_equipo_medicion SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id_th});
        db.close();

        return true;
    }

    /**
     * Plain fields go in first. A NaN or infinite capacidad, pesoPatron or pesoObtenido makes put
     * throw, and the method returns null. Null Strings such as accionCorrectiva are omitted.
     */
    public JSONObject toJson(Context ctx){
        JSONObject ob = new JSONObject();
        try {
            ob.put("id_interno", idInterno);
            ob.put("id_predio", idPredio);
            ob.put("fecha", fecha);
            ob.put("tipo_medicion", tipoMedicion);
            ob.put("referencia", referencia);
            ob.put("capacidad", capacidad);
            ob.put("tipo_patron", tipoPatron);
            ob.put("peso_patron", pesoPatron);
            ob.put("peso_obtenido", pesoObtenido);
            ob.put("resultado", resultado);
            ob.put("operario", operario);
            ob.put("accion_correctiva", accionCorrectiva);
            ob.put("fecha_dos", fechaDos);
            ob.put("usuario", usuario);
            ob.put("estado", estado);
            ob.put("fundo", fundo);

            // The photos are processed in order foto1, foto2, foto3, each with its own label and
            // the key pair foto1/archivo1, foto2/archivo2, foto3/archivo3. If a later call throws,
            // the object built so far is discarded, because the catch returns null rather than ob.
            ImageHelper.Loader loader = ImageHelper.Companion;
            loader.putImageJson(ctx, "Foto1 de calibracion de equipo", foto1,ob, "foto1","archivo1",true);
            loader.putImageJson(ctx, "Foto2 de calibracion de equipo", foto2,ob, "foto2","archivo2",true);
            loader.putImageJson(ctx, "Foto3 de calibracion de equipo", foto3,ob, "foto3","archivo3",true);

            return ob;
        } catch (JSONException | java.io.IOException e) {
            return null;
        }
    }

    public String getAccionCorrectiva() {
        return accionCorrectiva;
    }

    public double getCapacidad() {
        return capacidad;
    }

    public int getEstado() {
        return estado;
    }

    public String getFecha() {
        return fecha;
    }

    public String getFechaDos() {
        return fechaDos;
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

    public int getIdInterno() {
        return idInterno;
    }

    public int getIdPredio() {
        return idPredio;
    }

    public String getOperario() {
        return operario;
    }

    public double getPesoObtenido() {
        return pesoObtenido;
    }

    public double getPesoPatron() {
        return pesoPatron;
    }

    public String getReferencia() {
        return referencia;
    }

    public int getResultado() {
        return resultado;
    }

    public int getTipoMedicion() {
        return tipoMedicion;
    }

    public int getTipoPatron() {
        return tipoPatron;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setAccionCorrectiva(String accionCorrectiva) {
        this.accionCorrectiva = accionCorrectiva;
    }

    public void setCapacidad(double capacidad) {
        this.capacidad = capacidad;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setFechaDos(String fechaDos) {
        this.fechaDos = fechaDos;
    }

    public void setFoto1(String foto1) {
        this.foto1 = foto1;
    }

    public void setFoto2(String foto2) {
        this.foto2 = foto2;
    }
}
