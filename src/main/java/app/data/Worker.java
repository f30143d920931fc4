/*
 * Represents a worker record in three forms: a semicolon-separated key string, the JSON object
 * sent on sync, and the trabajador table row whose pending flag is cleared afterward. toKey writes
 * eight fields in a fixed order, and parse reads the same order back. Parsed workers are marked as
 * not pending, except in the three-field and two-field forms. toJson sends the full field set,
 * including fields that only the long constructor or setCodigoTarjeta fill. markSynced finds the
 * stored row by the rut key that toJson writes.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import app.logging.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class Worker {

    private String rut;
    private String nombre;
    private String apellidoPaterno;
    private String apellidoMaterno;
    private String sueldo;
    private String fechaIngreso;
    private String codigo;
    private String rutContratista;
    /**
     * Starts true, so a worker built by any constructor counts as pending until parse or
     * setPendingSync changes it.
     */
    private boolean pendingSync = true;

    private String idTrabajador;
    private String user;
    private String campo;
    private String fundo;
    private String actualizar;
    private String estado;
    private String observacion;
    private String fechaCambio;
    private String sexo;
    private String fechaNacimiento;
    private String pais;
    private String region;
    private String ciudad;
    private String direccion;
    /**
     * Filled only by setCodigoTarjeta; no constructor sets it.
     */
    private String codigoTarjeta;
    /**
     * Stays 0 when a shorter constructor is used, and is then sent as 0.
     */
    private int docIdentificacion;
    private int idPlantillaContrato;


    /**
     * True for the two-field form of parse, which leaves the rut empty.
     */
    public boolean isInvalid() {
        // Also true for any worker whose rut was never set, such as one built by the no-argument
        // constructor.
        return rut == null || rut.isEmpty();
    }

    public boolean getPendingSync() {
        return pendingSync;
    }

    /**
     * Ignores the current object and returns a new worker, or null when the string splits into 0,
     * 1, 4 or 5 parts.
     */
    public Worker parse(String s) {
        Worker trabajador = new Worker();

        // split drops trailing empty parts. A toKey string ending in ";;" for an empty
        // rutContratista and codigo yields only 6 parts, which the branches below map back to
        // empty strings.
        String[] word = s.split(";");

        if (word.length == 3) { // rut;nombre;fecha_ingreso

            trabajador.setRut(word[0]);
            trabajador.setNombre(word[1]);
            trabajador.setFechaIngreso(word[2]);
            trabajador.setPendingSync(true);

        } else if (word.length >= 6) { // same field order as toKey()

            trabajador.setRut(word[0]);
            trabajador.setNombre(word[1]);
            trabajador.setApellidoPaterno(word[2]);
            trabajador.setApellidoMaterno(word[3]);
            trabajador.setFechaIngreso(word[4]);
            trabajador.setSueldo(word[5]);

            // A seventh part fills rutContratista; without one, the field becomes empty.
            if (word.length >= 7) {
                trabajador.setRutContratista(word[6]);
            } else {
                trabajador.setRutContratista("");
            }

            // codigo is read only when exactly eight parts exist; with nine or more, the extra
            // parts are ignored and codigo becomes empty.
            if (word.length == 8) {
                trabajador.setCodigo(word[7]);
            } else {
                trabajador.setCodigo("");
            }

            trabajador.setPendingSync(false);
        } else if (word.length == 2) {
            trabajador.setRut("");
            trabajador.setNombre("");
            trabajador.setApellidoPaterno("");
        } else {
            trabajador = null;
        }
        return trabajador;
    }

    public String toKey() {
        // Unset fields are written as the text null, so a worker with no codigo comes back from
        // parse with codigo "null".
        return rut + ";" + nombre + ";" + apellidoPaterno + ";" + apellidoMaterno + ";" + fechaIngreso + ";" + sueldo + ";" + rutContratista + ";" + codigo;
    }

    public JSONObject toJson() {
        JSONObject jObject;
        try {
            jObject = new JSONObject();

            jObject.put("id_trabajador", idTrabajador);
            jObject.put("rut", rut);
            jObject.put("nombre", nombre);
            jObject.put("apellido_paterno", apellidoPaterno);
            jObject.put("apellido_materno", apellidoMaterno);
            jObject.put("user", user);
            jObject.put("campo", campo);
            jObject.put("fundo", fundo);
            jObject.put("sueldo", sueldo);
            jObject.put("fecha_ingreso", fechaIngreso);
            jObject.put("actualizar", actualizar);
            jObject.put("codigo", codigo);
            jObject.put("rut_contratista", rutContratista);
            jObject.put("estado", estado);
            jObject.put("observacion", observacion);
            jObject.put("fecha_cambio", fechaCambio);
            jObject.put("sexo", sexo);
            jObject.put("fecha_nacimiento", fechaNacimiento);
            jObject.put("id_plantilla_contrato", idPlantillaContrato);
            jObject.put("doc_identificacion", docIdentificacion);
            jObject.put("pais", pais);
            jObject.put("region", region);
            jObject.put("ciudad", ciudad);
            jObject.put("direccion", direccion);
            jObject.put("codigo_tarjeta", codigoTarjeta);
            
            DebugLog.logger.log("Trabajador: "+rut +", codigo: " + codigoTarjeta);

        } catch (JSONException e) {
            jObject = null;
        }
        return jObject;
    }

    public boolean markSynced(JSONObject j, Context context) {
        SQLiteDatabase bd;
        AppDatabaseHelper appDatabaseHelper = new AppDatabaseHelper(context);
        bd = appDatabaseHelper.getWritableDatabase();

        try {
            String sql;
            // Only pending rows (actualizar=1) change, and all pending rows with that rut are
            // cleared together.
            sql = "UPDATE trabajador SET actualizar=0 where actualizar=1  and rut =? ";

            bd.execSQL(sql, new Object[]{j.getString("rut")}); // ejecuta las instrucciones SQL

        } catch (Exception e) {
            bd.close(); // cerramos conexion
            return false;
        }


        bd.close(); // cerramos conexion

        return true;
    }

    public void setPendingSync(boolean pendingSync) {
        this.pendingSync = pendingSync;
    }

    public Worker() {
    }

    /**
     * Short constructor matching toKey's eight fields; the remaining fields stay null or 0.
     */
    public Worker(String rut, String nombre, String apellido_paterno, String apellido_materno, String sueldo, String fecha_ingreso, String codigo, String rutContratista) {
        this.rut = rut;
        this.nombre = nombre;
        apellidoPaterno = apellido_paterno;
        apellidoMaterno = apellido_materno;
        this.sueldo = sueldo;
        fechaIngreso = fecha_ingreso;
        this.codigo = codigo;
        this.rutContratista = rutContratista;
    }

    /**
     * Long constructor that fills everything toJson sends except codigoTarjeta, which needs
     * setCodigoTarjeta.
     */
    public Worker(String idTrabajador, String rut, String nombre, String apellidoPaterno, String apellidoMaterno, String user, String campo, String fundo, String sueldo, String fechaIngreso, String actualizar, String codigo, String rutContratista, String estado, String observacion, String fechaCambio, String sexo, String fechaNacimiento, int docIdentificacion, int idPlantillaContrato, String pais, String region, String ciudad, String direccion) {
        this.idTrabajador = idTrabajador;
        this.rut = rut;
        this.nombre = nombre;
        this.apellidoPaterno = apellidoPaterno;
        this.apellidoMaterno = apellidoMaterno;
        this.user = user;
        this.campo = campo;
        this.fundo = fundo;
        this.sueldo = sueldo;
        this.fechaIngreso = fechaIngreso;
        this.actualizar = actualizar;
        this.codigo = codigo;
        this.rutContratista = rutContratista;
        this.estado = estado;
        this.observacion = observacion;
        this.fechaCambio = fechaCambio;
        this.sexo = sexo;
        this.fechaNacimiento = fechaNacimiento;
        this.idPlantillaContrato = idPlantillaContrato;
        this.docIdentificacion = docIdentificacion;
        this.pais = pais;
        this.region = region;
        this.ciudad = ciudad;
        this.direccion = direccion;
    }

    public String getNombre() {
        return nombre;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getRutContratista() {
        return rutContratista;
    }

    public String getRut() {
        return rut;
    }

    public String getApellidoPaterno() {
        return apellidoPaterno;
    }

    public String getApellidoMaterno() {
        return apellidoMaterno;
    }

    public String getSueldo() {
        return sueldo;
    }

    @Override
    public String toString() {
        // Prints only the eight key fields, under the Trabajado label.
        return "Trabajado{" +
                "rut='" + rut + '\'' +
                ", nombre='" + nombre + '\'' +
                ", apellido_paterno='" + apellidoPaterno + '\'' +
                ", apellido_materno='" + apellidoMaterno + '\'' +
                ", sueldo='" + sueldo + '\'' +
                ", fecha_ingreso='" + fechaIngreso + '\'' +
                ", codigo='" + codigo + '\'' +
                ", rut_contratista='" + rutContratista + '\'' +
                '}';
    }

    public void setRutContratista(String rutContratista) {
        this.rutContratista = rutContratista;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setApellidoPaterno(String apellidoPaterno) {
        this.apellidoPaterno = apellidoPaterno;
    }

    public void setApellidoMaterno(String apellidoMaterno) {
        this.apellidoMaterno = apellidoMaterno;
    }

    public void setSueldo(String sueldo) {
        this.sueldo = sueldo;
    }

    public void setFechaIngreso(String fechaIngreso) {
        this.fechaIngreso = fechaIngreso;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setCodigoTarjeta(String codigoTarjeta) {
        this.codigoTarjeta = codigoTarjeta;
    }
}
