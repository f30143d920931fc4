/*
 * Holds one application record as 29 string fields and builds a JSONObject from them whose keys
 * match the field names. It also updates the local SQLite order tables using the record's internal
 * id. A typical flow fills the fields through the full constructor or the setters, calls Json() to
 * build the payload, and later passes that JSONObject to Update. Update reads only the id_interno
 * entry of that JSON. Json() and Update share no state: Update works only from the JSON it
 * receives and a database opened from the given Context, so any JSONObject that carries id_interno
 * selects the rows to change.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistroAplicacion {

    /**
     * Json() emits this under the key id_interno. Update does not read this field; it takes the id
     * from the id_interno key of its JSON argument and matches it against Orden.id_interno and the
     * id_orden column of the three child tables.
     */
    private String id_interno;
    private String id_predio;
    private String id_cuartel;
    private String id_cultivo;
    private String id_variedad;
    /**
     * Dates and times throughout are plain strings; nothing in this class parses them or checks
     * their format, so whatever text is stored is sent as is.
     */
    private String fecha_inicio;
    private String cosecha;
    private String usuario_cosecha;
    /**
     * Start and end of the application are each split into a separate date string and time string,
     * giving four fields that Json() emits under their own keys.
     */
    private String fecha_inicio_aplica;
    private String hora_inicio_aplica;
    private String fecha_termino_aplica;
    private String hora_termino_aplica;
    /**
     * The proteccion_* group, like every other field here, is an opaque string passed straight
     * through to the JSON with no conversion to booleans or codes.
     */
    private String proteccion_guantes;
    private String proteccion_facial;
    private String proteccion_nariz_boca;
    private String proteccion_traje;
    private String proteccion_delantal;
    private String proteccion_respirador;
    private String proteccion_botas;
    private String proteccion_otros;
    /**
     * The washing fields come in three numbered pairs (traje and guarda_filtro for uno, dos and
     * tres) plus lavado_triple; each maps one-to-one to a JSON key of the same name.
     */
    private String lavado_traje_uno;
    private String lavado_guarda_filtro_uno;
    private String lavado_traje_dos;
    private String lavado_guarda_filtro_dos;
    private String lavado_traje_tres;
    private String lavado_guarda_filtro_tres;
    private String lavado_triple;
    private String excedentes;
    private String observaciones;

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    /**
     * Leaves every field null; Json() on such an instance yields an empty object, because
     * Android's JSONObject.put removes the key when the value is null.
     */
    public RegistroAplicacion() {
    }

    /**
     * Parameters follow the field declaration order exactly. Since all 29 are Strings, swapping
     * two arguments still compiles and silently stores values in the wrong fields.
     */
    public RegistroAplicacion(String id_interno, String id_predio, String id_cuartel, String id_cultivo, String id_variedad, String fecha_inicio, String cosecha, String usuario_cosecha, String fecha_inicio_aplica, String hora_inicio_aplica, String fecha_termino_aplica, String hora_termino_aplica, String proteccion_guantes, String proteccion_facial, String proteccion_nariz_boca, String proteccion_traje, String proteccion_delantal, String proteccion_respirador, String proteccion_botas, String proteccion_otros, String lavado_traje_uno, String lavado_guarda_filtro_uno, String lavado_traje_dos, String lavado_guarda_filtro_dos, String lavado_traje_tres, String lavado_guarda_filtro_tres, String lavado_triple, String excedentes, String observaciones) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.id_cuartel = id_cuartel;
        this.id_cultivo = id_cultivo;
        this.id_variedad = id_variedad;
        this.fecha_inicio = fecha_inicio;
        this.cosecha = cosecha;
        this.usuario_cosecha = usuario_cosecha;
        this.fecha_inicio_aplica = fecha_inicio_aplica;
        this.hora_inicio_aplica = hora_inicio_aplica;
        this.fecha_termino_aplica = fecha_termino_aplica;
        this.hora_termino_aplica = hora_termino_aplica;
        this.proteccion_guantes = proteccion_guantes;
        this.proteccion_facial = proteccion_facial;
        this.proteccion_nariz_boca = proteccion_nariz_boca;
        this.proteccion_traje = proteccion_traje;
        this.proteccion_delantal = proteccion_delantal;
        this.proteccion_respirador = proteccion_respirador;
        this.proteccion_botas = proteccion_botas;
        this.proteccion_otros = proteccion_otros;
        this.lavado_traje_uno = lavado_traje_uno;
        this.lavado_guarda_filtro_uno = lavado_guarda_filtro_uno;
        this.lavado_traje_dos = lavado_traje_dos;
        this.lavado_guarda_filtro_dos = lavado_guarda_filtro_dos;
        this.lavado_traje_tres = lavado_traje_tres;
        this.lavado_guarda_filtro_tres = lavado_guarda_filtro_tres;
        this.lavado_triple = lavado_triple;
        this.excedentes = excedentes;
        this.observaciones = observaciones;
    }

    public String getId_interno() {
        return id_interno;
    }

    public void setId_interno(String id_interno) {
        this.id_interno = id_interno;
    }

    public String getId_predio() {
        return id_predio;
    }

    public void setId_predio(String id_predio) {
        this.id_predio = id_predio;
    }

    public String getId_cuartel() {
        return id_cuartel;
    }

    public void setId_cuartel(String id_cuartel) {
        this.id_cuartel = id_cuartel;
    }

    public String getId_cultivo() {
        return id_cultivo;
    }

    public void setId_cultivo(String id_cultivo) {
        this.id_cultivo = id_cultivo;
    }

    public String getId_variedad() {
        return id_variedad;
    }

    public void setId_variedad(String id_variedad) {
        this.id_variedad = id_variedad;
    }

    public String getFecha_inicio() {
        return fecha_inicio;
    }

    public void setFecha_inicio(String fecha_inicio) {
        this.fecha_inicio = fecha_inicio;
    }

    public String getCosecha() {
        return cosecha;
    }

    public void setCosecha(String cosecha) {
        this.cosecha = cosecha;
    }

    public String getUsuario_cosecha() {
        return usuario_cosecha;
    }

    public void setUsuario_cosecha(String usuario_cosecha) {
        this.usuario_cosecha = usuario_cosecha;
    }

    public String getFecha_inicio_aplica() {
        return fecha_inicio_aplica;
    }

    public void setFecha_inicio_aplica(String fecha_inicio_aplica) {
        this.fecha_inicio_aplica = fecha_inicio_aplica;
    }

    public String getHora_inicio_aplica() {
        return hora_inicio_aplica;
    }

    public void setHora_inicio_aplica(String hora_inicio_aplica) {
        this.hora_inicio_aplica = hora_inicio_aplica;
    }

    public String getFecha_termino_aplica() {
        return fecha_termino_aplica;
    }

    public void setFecha_termino_aplica(String fecha_termino_aplica) {
        this.fecha_termino_aplica = fecha_termino_aplica;
    }

    public String getHora_termino_aplica() {
        return hora_termino_aplica;
    }

    public void setHora_termino_aplica(String hora_termino_aplica) {
        this.hora_termino_aplica = hora_termino_aplica;
    }

    public String getProteccion_guantes() {
        return proteccion_guantes;
    }

    public void setProteccion_guantes(String proteccion_guantes) {
        this.proteccion_guantes = proteccion_guantes;
    }

    public String getProteccion_facial() {
        return proteccion_facial;
    }

    public void setProteccion_facial(String proteccion_facial) {
        this.proteccion_facial = proteccion_facial;
    }

    public String getProteccion_nariz_boca() {
        return proteccion_nariz_boca;
    }

    public void setProteccion_nariz_boca(String proteccion_nariz_boca) {
        this.proteccion_nariz_boca = proteccion_nariz_boca;
    }

    public String getProteccion_traje() {
        return proteccion_traje;
    }

    public void setProteccion_traje(String proteccion_traje) {
        this.proteccion_traje = proteccion_traje;
    }

    public String getProteccion_delantal() {
        return proteccion_delantal;
    }

    public void setProteccion_delantal(String proteccion_delantal) {
        this.proteccion_delantal = proteccion_delantal;
    }

    public String getProteccion_respirador() {
        return proteccion_respirador;
    }

    public void setProteccion_respirador(String proteccion_respirador) {
        this.proteccion_respirador = proteccion_respirador;
    }

    public String getProteccion_botas() {
        return proteccion_botas;
    }

    public void setProteccion_botas(String proteccion_botas) {
        this.proteccion_botas = proteccion_botas;
    }

    public String getProteccion_otros() {
        return proteccion_otros;
    }

    public void setProteccion_otros(String proteccion_otros) {
        this.proteccion_otros = proteccion_otros;
    }

    public String getLavado_traje_uno() {
        return lavado_traje_uno;
    }

    public void setLavado_traje_uno(String lavado_traje_uno) {
        this.lavado_traje_uno = lavado_traje_uno;
    }

    public String getLavado_guarda_filtro_uno() {
        return lavado_guarda_filtro_uno;
    }

    public void setLavado_guarda_filtro_uno(String lavado_guarda_filtro_uno) {
        this.lavado_guarda_filtro_uno = lavado_guarda_filtro_uno;
    }

    public String getLavado_traje_dos() {
        return lavado_traje_dos;
    }

    public void setLavado_traje_dos(String lavado_traje_dos) {
        this.lavado_traje_dos = lavado_traje_dos;
    }

    public String getLavado_guarda_filtro_dos() {
        return lavado_guarda_filtro_dos;
    }

    public void setLavado_guarda_filtro_dos(String lavado_guarda_filtro_dos) {
        this.lavado_guarda_filtro_dos = lavado_guarda_filtro_dos;
    }

    public String getLavado_traje_tres() {
        return lavado_traje_tres;
    }

    public void setLavado_traje_tres(String lavado_traje_tres) {
        this.lavado_traje_tres = lavado_traje_tres;
    }

    public String getLavado_guarda_filtro_tres() {
        return lavado_guarda_filtro_tres;
    }

    public void setLavado_guarda_filtro_tres(String lavado_guarda_filtro_tres) {
        this.lavado_guarda_filtro_tres = lavado_guarda_filtro_tres;
    }

    public String getLavado_triple() {
        return lavado_triple;
    }

    public void setLavado_triple(String lavado_triple) {
        this.lavado_triple = lavado_triple;
    }

    public String getExcedentes() {
        return excedentes;
    }

    public void setExcedentes(String excedentes) {
        this.excedentes = excedentes;
    }

    /**
     * Builds a new JSONObject on every call, with keys spelled identically to the field names, so
     * renaming a key changes what consumers of the payload receive. A null field is left out of
     * the result rather than sent as JSON null.
     */
    public JSONObject Json() {
        JSONObject json = new JSONObject();
        // The put calls run in declaration order inside one try block; if any of them throws, the
        // partly filled object is discarded.
        try {
            json.put("id_interno", id_interno);
            json.put("id_predio", id_predio);
            json.put("id_cuartel", id_cuartel);
            json.put("id_cultivo", id_cultivo);
            json.put("id_variedad", id_variedad);
            json.put("fecha_inicio", fecha_inicio);
            json.put("cosecha", cosecha);
            json.put("usuario_cosecha", usuario_cosecha);
            json.put("fecha_inicio_aplica", fecha_inicio_aplica);
            json.put("hora_inicio_aplica", hora_inicio_aplica);
            json.put("fecha_termino_aplica", fecha_termino_aplica);
            json.put("hora_termino_aplica", hora_termino_aplica);
            json.put("proteccion_guantes", proteccion_guantes);
            json.put("proteccion_facial", proteccion_facial);
            json.put("proteccion_nariz_boca", proteccion_nariz_boca);
            json.put("proteccion_traje", proteccion_traje);
            json.put("proteccion_delantal", proteccion_delantal);
            json.put("proteccion_respirador", proteccion_respirador);
            json.put("proteccion_botas", proteccion_botas);
            json.put("proteccion_otros", proteccion_otros);
            json.put("lavado_traje_uno", lavado_traje_uno);
            json.put("lavado_guarda_filtro_uno", lavado_guarda_filtro_uno);
            json.put("lavado_traje_dos", lavado_traje_dos);
            json.put("lavado_guarda_filtro_dos", lavado_guarda_filtro_dos);
            json.put("lavado_traje_tres", lavado_traje_tres);
            json.put("lavado_guarda_filtro_tres", lavado_guarda_filtro_tres);
            json.put("lavado_triple", lavado_triple);
            json.put("excedentes", excedentes);
            json.put("observaciones", observaciones);
            return json;
        } catch (JSONException e) {
            // The caller gets null instead of an exception, so the result must be null-checked
            // before use.
            return null;
        }
    }

    /**
     * Sets estado to 0 on the Orden row whose id_interno matches the JSON's id_interno, and estado
     * to 1 on the matching Orden_Producto, Orden_trabajador and Orden_maquinaria rows. It returns
     * true once all four statements have run without throwing, even if no rows matched, because
     * execSQL reports no row count.
     */
    public boolean Update(JSONObject json, Context context, String usuario, String campo) {
        // A new helper and a new writable database are opened on every call; the connection is
        // closed on both the success path and the failure path before the method returns.
        BD_Sofia bd_sofia = new BD_Sofia(context);
        SQLiteDatabase db = bd_sofia.getWritableDatabase();
        try {
            // The id is bound as a parameter rather than concatenated into the SQL. getString
            // throws when id_interno is absent, which jumps to the catch before any row changes
            // and returns false. A numeric id in the JSON is coerced to text, so 42 is bound as
            // "42".
            db.execSQL("UPDATE Orden SET estado=0 where id_interno=?", new Object[]{json.getString("id_interno")});
            // The four updates run as separate statements with no transaction around them. If a
            // later one throws, the earlier ones stay applied while the method still returns
            // false.
            db.execSQL("UPDATE Orden_Producto   SET estado=1 where id_orden=?", new Object[]{json.getString("id_interno")});
            db.execSQL("UPDATE Orden_trabajador SET estado=1 where id_orden=?", new Object[]{json.getString("id_interno")});
            db.execSQL("UPDATE Orden_maquinaria SET estado=1 where id_orden=?", new Object[]{json.getString("id_interno")});

            // Closing before the return releases the connection opened above; the catch path
            // closes it as well, so both exits leave no open handle.
            db.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            db.close();
            return false;
        }
    }
}
