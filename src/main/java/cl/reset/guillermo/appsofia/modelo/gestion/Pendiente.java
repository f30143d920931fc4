/*
 * Holds one pending work record as a set of strings and turns it into a JSON payload, filling in
 * values that are computed from the local database through helpers inherited from
 * FuncionesGenerales. Json sends most fields through unchanged. It replaces cuartel with the
 * result of buscarIDCuartel and adds totals, category counts, month and year taken from
 * mostrartodos, mes and ano. Update is separate: it reads only the "id" key, the same key Json
 * writes, and clears that row's actualizar flag in trabajos_agriclas.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;

import org.json.JSONException;
import org.json.JSONObject;

public class Pendiente extends FuncionesGenerales {

    /**
     * Every field is a package-private String. No value is parsed or checked, so numbers and dates
     * stay in whatever text form the caller supplies.
     */
    String fecha_hora;
    String cuartel;
    String labor;
    String fecha_inicio;
    String hora_inicio;
    String tipo_labor;
    String valor_trato;
    String valor_cat1;
    String valor_cat2;
    String valor_cat3;
    String cosecha;
    String campo;
    String con_welnolin;
    String cultivo;
    String id;
    String cantidad1;
    String cantidad2;
    String cantidad3;
    String cantidad4;
    String cantidad5;
    String valor2;
    String valor3;
    String valor4;
    String valor5;
    /**
     * id_clasif has no getter or setter. Only the full constructor sets it, and only Json reads
     * it, for the cuartel lookup.
     */
    String id_clasif;

    /**
     * All 25 arguments are Strings in the same order as the fields, so the compiler cannot catch
     * two arguments passed in swapped positions.
     */
    public Pendiente(String fecha_hora, String cuartel, String labor, String fecha_inicio, String hora_inicio, String tipo_labor, String valor_trato, String valor_cat1, String valor_cat2, String valor_cat3, String cosecha, String campo, String con_welnolin, String cultivo, String id, String cantidad1, String cantidad2, String cantidad3, String cantidad4, String cantidad5, String valor2, String valor3, String valor4, String valor5, String id_clasif) {
        this.fecha_hora = fecha_hora;
        this.cuartel = cuartel;
        this.labor = labor;
        this.fecha_inicio = fecha_inicio;
        this.hora_inicio = hora_inicio;
        this.tipo_labor = tipo_labor;
        this.valor_trato = valor_trato;
        this.valor_cat1 = valor_cat1;
        this.valor_cat2 = valor_cat2;
        this.valor_cat3 = valor_cat3;
        this.cosecha = cosecha;
        this.campo = campo;
        this.con_welnolin = con_welnolin;
        this.cultivo = cultivo;
        this.id = id;
        this.cantidad1 = cantidad1;
        this.cantidad2 = cantidad2;
        this.cantidad3 = cantidad3;
        this.cantidad4 = cantidad4;
        this.cantidad5 = cantidad5;
        this.valor2 = valor2;
        this.valor3 = valor3;
        this.valor4 = valor4;
        this.valor5 = valor5;
        this.id_clasif = id_clasif;
    }

    /**
     * Leaves every field null for the setters to fill. id_clasif stays null because no setter
     * exists for it.
     */
    public Pendiente() {

    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public String getCuartel() {
        return cuartel;
    }

    public void setCuartel(String cuartel) {
        this.cuartel = cuartel;
    }

    public String getLabor() {
        return labor;
    }

    public void setLabor(String labor) {
        this.labor = labor;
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

    public String getTipo_labor() {
        return tipo_labor;
    }

    public void setTipo_labor(String tipo_labor) {
        this.tipo_labor = tipo_labor;
    }

    public String getValor_trato() {
        return valor_trato;
    }

    public void setValor_trato(String valor_trato) {
        this.valor_trato = valor_trato;
    }

    public String getValor_cat1() {
        return valor_cat1;
    }

    public void setValor_cat1(String valor_cat1) {
        this.valor_cat1 = valor_cat1;
    }

    public String getValor_cat2() {
        return valor_cat2;
    }

    public void setValor_cat2(String valor_cat2) {
        this.valor_cat2 = valor_cat2;
    }

    public String getValor_cat3() {
        return valor_cat3;
    }

    public void setValor_cat3(String valor_cat3) {
        this.valor_cat3 = valor_cat3;
    }

    public String getCosecha() {
        return cosecha;
    }

    public void setCosecha(String cosecha) {
        this.cosecha = cosecha;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getCon_welnolin() {
        return con_welnolin;
    }

    public void setCon_welnolin(String con_welnolin) {
        this.con_welnolin = con_welnolin;
    }

    public String getCultivo() {
        return cultivo;
    }

    public void setCultivo(String cultivo) {
        this.cultivo = cultivo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCantidad1() {
        return cantidad1;
    }

    public void setCantidad1(String cantidad1) {
        this.cantidad1 = cantidad1;
    }

    public String getCantidad2() {
        return cantidad2;
    }

    public void setCantidad2(String cantidad2) {
        this.cantidad2 = cantidad2;
    }

    public String getCantidad3() {
        return cantidad3;
    }

    public void setCantidad3(String cantidad3) {
        this.cantidad3 = cantidad3;
    }

    public String getCantidad4() {
        return cantidad4;
    }

    public void setCantidad4(String cantidad4) {
        this.cantidad4 = cantidad4;
    }

    public String getCantidad5() {
        return cantidad5;
    }

    public void setCantidad5(String cantidad5) {
        this.cantidad5 = cantidad5;
    }

    public String getValor2() {
        return valor2;
    }

    public void setValor2(String valor2) {
        this.valor2 = valor2;
    }

    public String getValor3() {
        return valor3;
    }

    public void setValor3(String valor3) {
        this.valor3 = valor3;
    }

    public String getValor4() {
        return valor4;
    }

    public void setValor4(String valor4) {
        this.valor4 = valor4;
    }

    public String getValor5() {
        return valor5;
    }

    public void setValor5(String valor5) {
        this.valor5 = valor5;
    }

    /**
     * Builds a new JSONObject on each call. With Android's org.json, putting a null value removes
     * that key, so fields still null are left out of the result instead of being sent as JSON
     * null.
     */
    public JSONObject Json(Context contextTA){
        JSONObject Json=new JSONObject();

        try {
            Json.put("fecha_hora",fecha_hora);
            // Sends the result of the inherited lookup, not the stored cuartel text. The lookup
            // depends on campo and id_clasif as well, so those must be set before calling this
            // method.
            Json.put("cuartel",buscarIDCuartel(cuartel,campo,id_clasif,contextTA));
            Json.put("labor",labor);
            Json.put("fecha_inicio",fecha_inicio);
            Json.put("hora_inicio",hora_inicio);
            Json.put("tipo_labor",tipo_labor);
            Json.put("valor_trato",valor_trato);
            Json.put("valor_cat1",valor_cat1);
            Json.put("valor_cat2",valor_cat2);
            Json.put("valor_cat3",valor_cat3);
            Json.put("cosecha",cosecha);
            Json.put("campo",campo);
            Json.put("con_welnolin",con_welnolin);
            Json.put("cultivo",cultivo);
            Json.put("id",id);
            Json.put("cantidad1",cantidad1);
            Json.put("cantidad2",cantidad2);
            Json.put("cantidad3",cantidad3);
            Json.put("cantidad4",cantidad4);
            Json.put("cantidad5",cantidad5);
            Json.put("valor2",valor2);
            Json.put("valor3",valor3);
            Json.put("valor4",valor4);
            Json.put("valor5",valor5);
            // The array is read at indices 0 to 5: 0 is cantidad, 1 is valor_total, 2 to 4 are
            // cant_cat1 to cant_cat3, and 5 is bandeja. A shorter array throws
            // ArrayIndexOutOfBoundsException, which the JSONException catch below does not handle.
            String[] resp_dobones=mostrartodos(fecha_hora,campo,contextTA,con_welnolin);
            Json.put("cant_cat1",resp_dobones[2]);
            Json.put("cant_cat2",resp_dobones[3]);
            Json.put("cant_cat3",resp_dobones[4]);

            Json.put("valor_total",resp_dobones[1]);
            Json.put("cantidad",resp_dobones[0]);

            // mes and ano both derive from fecha_inicio, so the output's month and year follow the
            // start date, not fecha_hora.
            Json.put("mes",mes(fecha_inicio));
            Json.put("ano",ano(fecha_inicio));

            Json.put("bandeja",resp_dobones[5]);
            return  Json;
        } catch (JSONException e) {

        }

        // Reached only when a put throws JSONException, so callers must be ready for a null
        // result.
        return  null;
    }
    /**
     * Opens a writable database for each call. It returns false only when the "id" key cannot be
     * read, and true in every other case, even if no row matched.
     */
    public boolean Update(JSONObject job,Context context){
        BD_Sofia Conexion=new BD_Sofia(context);
        SQLiteDatabase bd=Conexion.getWritableDatabase();
        String id="";
        try {
            // getString throws when "id" is missing, and the method then returns before any SQL
            // runs.
            id=job.getString("id");
        } catch (Exception e) {
            return false;
        }
        // The id is bound as a parameter. Only rows whose actualizar is 1 change. For example,
        // {"id":"42"} turns row 42 from actualizar 1 to 0, and a second call with the same id
        // matches nothing but still returns true.
        bd.execSQL("UPDATE trabajos_agriclas SET actualizar=0 where actualizar=1 and id=?", new Object[]{id});

        bd.close();
        return true;

    }
}
