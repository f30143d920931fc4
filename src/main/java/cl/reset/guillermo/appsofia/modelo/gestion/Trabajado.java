/*
 * Holds one worker record as strings and converts it among three forms: a JSON object for sync, a
 * ';'-separated wristband string, and the local trabajador row whose actualizar flag Update
 * clears. GrabarPulsera writes eight fields in a fixed order, and MostrarDatosPulseta reads them
 * back by position. MostrarDatosPulseta also accepts three-part and two-part strings. The
 * noGrabarAutomatico flag starts true, and MostrarDatosPulseta sets it false only for an
 * eight-part string.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class Trabajado {
    private String id_trabajador;
    private String rut;
    private String nombre;
    private String apellido_paterno;
    private String apellido_materno;
    private String user;
    private String campo;
    private String fundo;
    private String sueldo;
    private String fecha_ingreso;
    private String actualizar;
    private String estado;
    private String observacion;
    private String fecha_cambio;
    private String codigo;
    private String rut_contratista;
    /**
     * Neither constructor sets this flag, so it stays true unless the setter or the eight-part
     * parse changes it.
     */
    private boolean noGrabarAutomatico=true;

    public Trabajado(){

    }

    /**
     * Takes exactly the eight fields the wristband string carries. id_trabajador, user, campo,
     * fundo, actualizar, estado, observacion and fecha_cambio stay null.
     */
    public Trabajado(String rut, String nombre, String apellido_paterno, String apellido_materno, String sueldo, String fecha_ingreso, String codigo, String rut_contratista) {
        this.rut = rut;
        this.nombre = nombre;
        this.apellido_paterno = apellido_paterno;
        this.apellido_materno = apellido_materno;
        this.sueldo = sueldo;
        this.fecha_ingreso = fecha_ingreso;
        this.codigo = codigo;
        this.rut_contratista = rut_contratista;
    }

    /**
     * The argument order differs from the field order: codigo and rut_contratista come after
     * actualizar and before estado, observacion and fecha_cambio. Positional calls must follow
     * this list, not the declarations.
     */
    public Trabajado(String id_trabajador, String rut, String nombre, String apellido_paterno, String apellido_materno, String user, String campo, String fundo, String sueldo, String fecha_ingreso, String actualizar, String codigo, String rut_contratista, String estado, String observacion, String fecha_cambio) {
        this.id_trabajador = id_trabajador;
        this.rut = rut;
        this.nombre = nombre;
        this.apellido_paterno = apellido_paterno;
        this.apellido_materno = apellido_materno;
        this.user = user;
        this.campo = campo;
        this.fundo = fundo;
        this.sueldo = sueldo;
        this.fecha_ingreso = fecha_ingreso;
        this.actualizar = actualizar;
        this.codigo = codigo;
        this.rut_contratista = rut_contratista;
        this.estado = estado;
        this.observacion = observacion;
        this.fecha_cambio = fecha_cambio;
    }

    public String getId_trabajador() {
        return id_trabajador;
    }

    public void setId_trabajador(String id_trabajador) {
        this.id_trabajador = id_trabajador;
    }

    public String getRut() {
        return rut;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellido_paterno() {
        return apellido_paterno;
    }

    public void setApellido_paterno(String apellido_paterno) {
        this.apellido_paterno = apellido_paterno;
    }

    public String getApellido_materno() {
        return apellido_materno;
    }

    public void setApellido_materno(String apellido_materno) {
        this.apellido_materno = apellido_materno;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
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

    public String getSueldo() {
        return sueldo;
    }

    public void setSueldo(String sueldo) {
        this.sueldo = sueldo;
    }

    public String getFecha_ingreso() {
        return fecha_ingreso;
    }

    public void setFecha_ingreso(String fecha_ingreso) {
        this.fecha_ingreso = fecha_ingreso;
    }

    public String getActualizar() {
        return actualizar;
    }

    public void setActualizar(String actualizar) {
        this.actualizar = actualizar;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getRut_contratista() {
        return rut_contratista;
    }

    public void setRut_contratista(String rut_contratista) {
        this.rut_contratista = rut_contratista;
    }

    public boolean isNoGrabarAutomatico() {
        return noGrabarAutomatico;
    }

    public void setNoGrabarAutomatico(boolean noGrabarAutomatico) {
        this.noGrabarAutomatico = noGrabarAutomatico;
    }

    /**
     * Writes all sixteen string fields under keys equal to their names and leaves out
     * noGrabarAutomatico. With org.json, putting a null value removes the key, so unset fields are
     * absent from the result rather than sent as JSON null.
     */
    public JSONObject Json(){

        JSONObject json = new JSONObject();
        try {
            json.put("id_trabajador",id_trabajador);
            json.put("rut",rut);
            json.put("nombre",nombre);
            json.put("apellido_paterno",apellido_paterno);
            json.put("apellido_materno",apellido_materno);
            json.put("user",user);
            json.put("campo",campo);
            json.put("fundo",fundo);
            json.put("sueldo",sueldo);
            json.put("fecha_ingreso",fecha_ingreso);
            json.put("actualizar",actualizar);
            json.put("codigo",codigo);
            json.put("rut_contratista",rut_contratista);
            json.put("estado",estado);
            json.put("observacion",observacion);
            json.put("fecha_cambio",fecha_cambio);
            return  json;
        } catch (JSONException e) {
            // Callers get null, not a partially filled object, when any put throws.
            return null;
        }

    }

    /**
     * Sets actualizar from 1 to 0 on every trabajador row with the rut taken from jsonUpdate; rows
     * already at 0 are untouched. Returns false if the rut key is missing or the SQL fails, and
     * true otherwise, even when no row matched. The database is closed on both paths.
     */
    public boolean Update(JSONObject jsonUpdate, Context contextBD){
        BD_Sofia bd_trabajado;
        SQLiteDatabase dbTrabajado;
        bd_trabajado = new BD_Sofia(contextBD);
        dbTrabajado = bd_trabajado.getWritableDatabase();
        try {
            dbTrabajado.execSQL("UPDATE trabajador SET actualizar=0 where actualizar=1  and rut =? ", new Object[]{jsonUpdate.getString("rut")});
        }catch (Exception e){
            dbTrabajado.close();
            return  false;
        }
        dbTrabajado.close();
        return true;

    }
    @Override
    public String toString() {
        // Only the eight wristband fields appear; id, user, campo, fundo and the status fields are
        // not printed.
        return "Trabajado{" +
                "rut='" + rut + '\'' +
                ", nombre='" + nombre + '\'' +
                ", apellido_paterno='" + apellido_paterno + '\'' +
                ", apellido_materno='" + apellido_materno + '\'' +
                ", sueldo='" + sueldo + '\'' +
                ", fecha_ingreso='" + fecha_ingreso + '\'' +
                ", codigo='" + codigo + '\'' +
                ", rut_contratista='" + rut_contratista + '\'' +
                '}';
    }

    // Serializes the worker into the ';'-separated format stored on the wristband
    public String GrabarPulsera(){
        // The order is rut, nombre, apellido_paterno, apellido_materno, fecha_ingreso, sueldo,
        // rut_contratista, codigo, matching the indexes MostrarDatosPulseta reads. A null field is
        // concatenated as the text null. A field containing ';' adds extra parts, which makes the
        // parse return null.
        return  rut + ";" + nombre + ";" + apellido_paterno + ";" + apellido_materno
                + ";" + fecha_ingreso+ ";" + sueldo + ";" + rut_contratista + ";" + codigo;

    }

    /**
     * Parses a wristband string into a new Trabajado without reading or changing this instance;
     * the number of ';'-separated parts picks the layout. A null rawResult throws
     * NullPointerException at split.
     */
    public Trabajado MostrarDatosPulseta(String rawResult){
        Trabajado trabajador;
        trabajador =new Trabajado();
        // String.split drops trailing empty parts. For example, R;N;A;M;F;S;C; gives seven parts,
        // not eight, so a record whose codigo is empty falls through to null.
        String data[] = rawResult.split(";");
        // Short form with rut, nombre and fecha_ingreso only, flagged noGrabarAutomatico=true.
        if (data.length==3){
            trabajador.setRut(data[0]);
            trabajador.setNombre(data[1]);
            trabajador.setFecha_ingreso(data[2]);
            trabajador.setNoGrabarAutomatico(true);
            return trabajador;
        }
        // Full form, with each index matching its position in GrabarPulsera; for example, data[4]
        // is fecha_ingreso and data[5] is sueldo. Only this case sets noGrabarAutomatico to false.
        if (data.length==8){
            trabajador.setRut(data[0]);
            trabajador.setNombre(data[1]);
            trabajador.setApellido_paterno(data[2]);
            trabajador.setApellido_materno(data[3]);
            trabajador.setFecha_ingreso(data[4]);
            trabajador.setSueldo(data[5]);
            trabajador.setRut_contratista(data[6]);
            trabajador.setCodigo(data[7]);
            trabajador.setNoGrabarAutomatico(false);
            return trabajador;
        }
        // With two parts, their content is ignored and rut, nombre and apellido_paterno are set to
        // empty strings; noGrabarAutomatico keeps its default true.
        if (data.length==2){
            trabajador.setRut("");
            trabajador.setNombre("");
            trabajador.setApellido_paterno("");
            return trabajador;
        }


        // Any other count yields null, so callers must check the result. Examples are one part for
        // a string with no ';', or four to seven parts.
        return null;
    }

}
