/*
 * Holds one worker's labour entry, builds the JSON sent for it and updates local sync flags in
 * SQLite. Json mixes the stored fields with values from inherited FuncionesGenerales helpers keyed
 * by fecha_hora and the worker. It also adds a crew number that numeroCuardrilla reads from
 * detalle_welnolin_cosecha. Update clears actualizar on the worker's trabajadores_en_labor row.
 * cambiarEstadoPadre first counts trabajos_agriclas rows for the same fecha_hora, then either
 * flags that row or clears the worker's own. Each database method opens its own BD_Sofia helper
 * and closes the database before a normal return.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class Trabajadores_en_labor extends FuncionesGenerales{
    private String trabajador;
    private String rendimiento;
    private String valor_dia;
    private String cant1;
    private String precio1;
    private String cant2;
    private String precio2;
    private String cant3;
    private String precio3;
    private String fecha_hora;
    private String campo;
    private String jornada;
    private String tipo_trato_trabajador;
    /**
     * Neither constructor sets TotalRendimiento or TotalJornada, so both stay 0.0 until their
     * setters run, and Json does not send them.
     */
    private double TotalRendimiento;
    private double TotalJornada;
    private String welnolin;
    private String bandeja;
    private double Rendimento_real;
    private double valorTrato;

    /**
     * Rendimento_real is assigned without this. because the parameter is spelled rendimento_real
     * in lower case, so the two names differ.
     */
    public Trabajadores_en_labor(String trabajador, String rendimiento, String valor_dia, String cant1, String precio1, String cant2, String precio2, String cant3, String precio3, String fecha_hora, String campo, String jornada, String tipo_trato_trabajador, String welnolin, String bandeja, double rendimento_real, double valorTrato) {
        this.trabajador = trabajador;
        this.rendimiento = rendimiento;
        this.valor_dia = valor_dia;
        this.cant1 = cant1;
        this.precio1 = precio1;
        this.cant2 = cant2;
        this.precio2 = precio2;
        this.cant3 = cant3;
        this.precio3 = precio3;
        this.fecha_hora = fecha_hora;
        this.campo = campo;
        this.jornada = jornada;
        this.tipo_trato_trabajador = tipo_trato_trabajador;
        this.welnolin = welnolin;
        this.bandeja = bandeja;
        Rendimento_real = rendimento_real;
        this.valorTrato = valorTrato;
    }

    public Trabajadores_en_labor(){
    }

    public String getBandeja() {
        return bandeja;
    }

    public void setBandeja(String bandeja) {
        this.bandeja = bandeja;
    }

    public String getTrabajador() {
        return trabajador;
    }

    public void setTrabajador(String trabajador) {
        this.trabajador = trabajador;
    }

    public String getRendimiento() {
        return rendimiento;
    }

    public void setRendimiento(String rendimiento) {
        this.rendimiento = rendimiento;
    }

    public String getValor_dia() {
        return valor_dia;
    }

    public void setValor_dia(String valor_dia) {
        this.valor_dia = valor_dia;
    }

    public String getCant1() {
        return cant1;
    }

    public void setCant1(String cant1) {
        this.cant1 = cant1;
    }

    public String getPrecio1() {
        return precio1;
    }

    public void setPrecio1(String precio1) {
        this.precio1 = precio1;
    }

    public String getCant2() {
        return cant2;
    }

    public void setCant2(String cant2) {
        this.cant2 = cant2;
    }

    public String getPrecio2() {
        return precio2;
    }

    public void setPrecio2(String precio2) {
        this.precio2 = precio2;
    }

    public String getCant3() {
        return cant3;
    }

    public void setCant3(String cant3) {
        this.cant3 = cant3;
    }

    public String getPrecio3() {
        return precio3;
    }

    public void setPrecio3(String precio3) {
        this.precio3 = precio3;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getJornada() {
        return jornada;
    }

    public void setJornada(String jornada) {
        this.jornada = jornada;
    }

    public String getTipo_trato_trabajador() {
        return tipo_trato_trabajador;
    }

    public void setTipo_trato_trabajador(String tipo_trato_trabajador) {
        this.tipo_trato_trabajador = tipo_trato_trabajador;
    }

    public double getTotalRendimiento() {
        return TotalRendimiento;
    }

    public void setTotalRendimiento(double totalRendimiento) {
        TotalRendimiento = totalRendimiento;
    }

    public double getTotalJornada() {
        return TotalJornada;
    }

    public void setTotalJornada(double totalJornada) {
        TotalJornada = totalJornada;
    }

    public String getWelnolin() {
        return welnolin;
    }

    public void setWelnolin(String welnolin) {
        this.welnolin = welnolin;
    }

    public double getRendimento_real() {
        return Rendimento_real;
    }

    public void setRendimento_real(double rendimento_real) {
        Rendimento_real = rendimento_real;
    }

    public double getValorTrato() {
        return valorTrato;
    }

    public void setValorTrato(double valorTrato) {
        this.valorTrato = valorTrato;
    }

    /**
     * Returns null on a JSONException or a ParseException. The ParseException can only come from
     * VerificarUsaHora, obtenerHoras, VerificarUsaHilera or obtenerHilera. The same mes, ano and
     * buscarVariedad_valores calls appear in Trabajadores_en_labor_welnolin with no ParseException
     * handler.
     */
    public JSONObject Json(Context contextTA){

        JSONObject json = new JSONObject();
        try {
            json.put("trabajador",trabajador);
            json.put("rendimiento",rendimiento);
            json.put("valor_dia",valor_dia);

            // This inner catch swallows any exception from the tier check or the puts, and the
            // rest of the payload is still built. If buscarVariedad_valores throws, none of the
            // six cant and precio keys are present.
            try {
                if (buscarVariedad_valores(fecha_hora,contextTA)) {
                    json.put("cant1", cant1);
                    json.put("precio1", precio1);
                    json.put("cant2", cant2);
                    json.put("precio2", precio2);
                    json.put("cant3", cant3);
                    json.put("precio3", precio3);
                } else {
                    // These are numeric zeros, whereas the other branch sends the stored strings,
                    // and null ones leave their keys out.
                    json.put("cant1", 0);
                    json.put("precio1", 0);
                    json.put("cant2", 0);
                    json.put("precio2", 0);
                    json.put("cant3", 0);
                    json.put("precio3", 0);
                }
            }catch (Exception e){

            }
            json.put("fecha_hora",fecha_hora);
            json.put("campo",campo);
            json.put("mes",mes(fecha_hora));
            json.put("ano",ano(fecha_hora));
            json.put("jornada",jornada);
            json.put("hora",jornada);
            json.put("tipo_trato_trabajador",tipo_trato_trabajador);

            // Crew number from detalle_welnolin_cosecha for this worker, or the welnolin field
            // when no row exists.
            json.put("welnolin",numeroCuardrilla(welnolin,contextTA));
            // cosechado repeats the rendimiento value under a second key.
            json.put("cosechado",rendimiento);
            json.put("bandeja",bandeja);
            json.put("rendimiento_real",Rendimento_real);
            json.put("valor_trato",valorTrato);

            // hora becomes the obtenerHoras result when VerificarUsaHora is true for this
            // fecha_hora, and the fixed text 00:00:00 otherwise. Either put replaces the hora key
            // written from jornada above.
            if(VerificarUsaHora(fecha_hora,contextTA)){
                json.put("hora", obtenerHoras(contextTA,fecha_hora,trabajador));
            }else{
                json.put("hora", "00:00:00");
            }
            // total_hilera follows the same pattern, using obtenerHilera when VerificarUsaHilera
            // is true and the string 0 otherwise.
            if(VerificarUsaHilera(fecha_hora,contextTA)){
                json.put("total_hilera", obtenerHilera(contextTA,fecha_hora,trabajador));
            }else{
                json.put("total_hilera", "0");
            }


            return  json;
        } catch (JSONException e) {

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Sets actualizar from 1 to 0 on the trabajadores_en_labor row matching both fecha_hora and
     * trabajador from jsonUpdate. Returns false if either key is missing or the SQL fails, and
     * true otherwise, even when nothing matched. The database is closed on both paths.
     */
    public boolean Update(JSONObject jsonUpdate, Context contextBD){
        BD_Sofia bd_trabajado;
        SQLiteDatabase dbTrabajado;
        bd_trabajado = new BD_Sofia(contextBD);
        dbTrabajado = bd_trabajado.getWritableDatabase();
        try {
            dbTrabajado.execSQL("UPDATE trabajadores_en_labor SET actualizar=0 where actualizar=1 and fecha_hora=? and  trabajador=?  ",
                    new Object[]{jsonUpdate.getString("fecha_hora"), jsonUpdate.getString("trabajador")});
        }catch (Exception e){
            dbTrabajado.close();
            return  false;
        }
        dbTrabajado.close();
        return true;

    }

    // Returns the worker's crew number from the harvest crew detail, or the given value if none is found
    private String numeroCuardrilla(String Cuardrilla, Context contex_numeroCuardrilla) {
        // The argument is only the fallback; the lookup is keyed by this entry's trabajador field.
        // String.valueOf turns a null trabajador into the text null, which is then matched against
        // rut.
        String nWelnolin=Cuardrilla;
        BD_Sofia bd_numeroCuardrilla = new BD_Sofia(contex_numeroCuardrilla);
        SQLiteDatabase db__numeroCuardrilla=bd_numeroCuardrilla.getWritableDatabase();
        String SQL_trato_trabajador = "Select n_welnolin from detalle_welnolin_cosecha where rut=?";
        Cursor cursor_trato_trabajador = db__numeroCuardrilla.rawQuery(SQL_trato_trabajador, new String[]{String.valueOf(trabajador)});
        // Only the first matching row is read. The query has no ORDER BY, so if the worker has
        // several rows, SQLite decides which one comes first.
        if (cursor_trato_trabajador.moveToNext()){
            nWelnolin=cursor_trato_trabajador.getString(0);
        }
        cursor_trato_trabajador.close();
        db__numeroCuardrilla.close();
        return nWelnolin;
    }

    /**
     * If exactly one trabajos_agriclas row has this fecha_hora, sets that row's actualizar from 0
     * to 1. With zero or several such rows, it instead clears this worker's trabajadores_en_labor
     * flag, as Update does. For example, a count of 1 flags the parent row and a count of 2 clears
     * the worker's row. Exceptions from the queries are not caught here.
     */
    public void cambiarEstadoPadre(JSONObject jsonUpdate, Context contextBD){
        BD_Sofia bd_trabajado;
        SQLiteDatabase dbTrabajado;
        String fechaHora="";
        String trab="";
        bd_trabajado = new BD_Sofia(contextBD);
        dbTrabajado = bd_trabajado.getWritableDatabase();
        // A missing key is swallowed. If fecha_hora is absent, trabajador is not read either, and
        // both keep their initial values for the queries below.
        try {
                 fechaHora=jsonUpdate.getString("fecha_hora");
                trab=jsonUpdate.getString("trabajador");
        } catch (JSONException e) {
        }
        String SQL="select count(*) from trabajos_agriclas where  fecha_hora=?";
        Cursor cursor_trato_trabajador = dbTrabajado.rawQuery(SQL, new String[]{fechaHora});
        // count(*) always yields one row, so moveToFirst succeeds and the branch depends only on
        // the count.
        if(cursor_trato_trabajador.moveToFirst()){
            if(cursor_trato_trabajador.getInt(0)==1){
                dbTrabajado.execSQL("UPDATE trabajos_agriclas SET actualizar=1 where actualizar=0 and fecha_hora=? ", new Object[]{fechaHora});
            }else{
                dbTrabajado.execSQL("UPDATE trabajadores_en_labor SET actualizar=0 where actualizar=1 and fecha_hora=? and  trabajador=?  ", new Object[]{fechaHora, trab});
            }
        }
        cursor_trato_trabajador.close();
        dbTrabajado.close();
    }

}
