/*
 * Represents one spray application order: plot, crop and variety ids, application start and end
 * times, protective gear, suit and filter washing, triple rinse, responsible people and
 * observations. The long constructor fills the text fields. Climate, wind, temperature, order
 * number, phenological stage and coverage come only from their setters, so those setters must run
 * before toJson if those values are to be sent. markUploaded reads id_interno back from the JSON
 * and updates the order and its product and worker rows in three tables.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.AppDatabaseHelper;
import app.logging.DebugLog;

public class SprayOrder {

    private String idInterno;
    private String idPredio;
    private String idCuartel;
    private String idCultivo;
    private int estadoFenologico;
    private int cobertura;
    private String idVariedad;
    private String fechaInicio;
    private String cosecha;
    private String usuarioCosecha;
    private String fechaInicioAplica;
    private String horaInicioAplica;
    private String fechaTerminoAplica;
    private String horaTerminoAplica;
    private String proteccionGuantes;
    private String proteccionFacial;
    private String proteccionNarizBoca;
    private String proteccionTraje;
    private String proteccionDelantal;
    private String proteccionRespirador;
    private String proteccionBotas;
    private String proteccionOtros;
    private String lavadoTrajeUno;
    private String lavadoGuardaFiltroUno;
    private String lavadoTrajeDos;
    private String lavadoGuardaFiltroDos;
    private String lavadoTrajeTres;
    private String lavadoGuardaFiltroTres;
    private String lavadoTriple;
    private String excedentes;
    private String reserved;
    private String jefeHuerto;
    private String jefeDosificador;
    private String jefeAplicador;
    private String jefeAplicadorDos;
    private String jefeAplicadorTres;
    private String jefeAplicadorCuatro;
    private String observacionesApp;
    private int condicionClima;
    private int condicionViento;
    private int temperatura;
    private String numeroOrden;

    /**
     * Takes 36 strings, and idVariedad comes right after idCultivo. Swapping two adjacent
     * arguments still compiles, so callers must match this order exactly.
     */
    public SprayOrder(String idInterno, String idPredio, String idCuartel, String idCultivo, String idVariedad, String fechaInicio, String cosecha, String usuarioCosecha, String fechaInicioAplica, String horaInicioAplica, String fechaTerminoAplica,
                      String horaTerminoAplica, String proteccionGuantes, String proteccionFacial, String proteccionNarizBoca, String proteccionTraje, String proteccionDelantal,
                      String proteccionRespirador, String proteccionBotas, String proteccionOtros, String lavadoTrajeUno, String lavadoGuardaFiltroUno, String lavadoTrajeDos,
                      String lavadoGuardaFiltroDos, String lavadoTrajeTres, String lavadoGuardaFiltroTres, String lavadoTriple, String excedentes, String reserved,
                      String jefeHuerto, String jefeDosificador, String jefeAplicador, String jefeAplicadorDos, String jefeAplicadorTres,
                      String jefeAplicadorCuatro, String observacionesApp) {

        this.idInterno = idInterno;
        this.idPredio = idPredio;
        this.idCuartel = idCuartel;
        this.idCultivo = idCultivo;
        this.idVariedad = idVariedad;
        this.fechaInicio = fechaInicio;
        this.cosecha = cosecha;
        this.usuarioCosecha = usuarioCosecha;
        this.fechaInicioAplica = fechaInicioAplica;
        this.horaInicioAplica = horaInicioAplica;
        this.fechaTerminoAplica = fechaTerminoAplica;
        this.horaTerminoAplica = horaTerminoAplica;
        this.proteccionGuantes = proteccionGuantes;
        this.proteccionFacial = proteccionFacial;
        this.proteccionNarizBoca = proteccionNarizBoca;
        this.proteccionTraje = proteccionTraje;
        this.proteccionDelantal = proteccionDelantal;
        this.proteccionRespirador = proteccionRespirador;
        this.proteccionBotas = proteccionBotas;
        this.proteccionOtros = proteccionOtros;
        this.lavadoTrajeUno = lavadoTrajeUno;
        this.lavadoGuardaFiltroUno = lavadoGuardaFiltroUno;
        this.lavadoTrajeDos = lavadoTrajeDos;
        this.lavadoGuardaFiltroDos = lavadoGuardaFiltroDos;
        this.lavadoTrajeTres = lavadoTrajeTres;
        this.lavadoGuardaFiltroTres = lavadoGuardaFiltroTres;
        this.lavadoTriple = lavadoTriple;
        this.excedentes = excedentes;
        this.reserved = reserved;
        this.jefeHuerto = jefeHuerto;
        this.jefeDosificador = jefeDosificador;
        this.jefeAplicador = jefeAplicador;
        this.jefeAplicadorDos = jefeAplicadorDos;
        this.jefeAplicadorTres = jefeAplicadorTres;
        this.jefeAplicadorCuatro = jefeAplicadorCuatro;
        this.observacionesApp = observacionesApp;
    }

    /**
     * Writes 41 keys. The six int fields filled by setters appear in every returned object and
     * default to 0 if no setter ran. Any null string field, including numeroOrden when
     * setNumeroOrden was never called, is left out, because put removes a key that is given null.
     * A failure is logged through DebugLog before null is returned.
     */
    public JSONObject toJson() {

        JSONObject params = new JSONObject();

        try {
            params.put("id_interno", this.idInterno);
            params.put("id_predio", this.idPredio);
            params.put("id_cuartel", this.idCuartel);
            params.put("id_cultivo", this.idCultivo);
            params.put("id_variedad", this.idVariedad);
            params.put("fecha_inicio", this.fechaInicio);
            params.put("cosecha", this.cosecha);
            params.put("usuario_cosecha", this.usuarioCosecha);
            params.put("fecha_inicio_aplica", this.fechaInicioAplica);
            params.put("hora_inicio_aplica", this.horaInicioAplica);
            params.put("fecha_termino_aplica", this.fechaTerminoAplica);
            params.put("hora_termino_aplica", this.horaTerminoAplica);
            params.put("proteccion_guantes", this.proteccionGuantes);
            params.put("proteccion_facial", this.proteccionFacial);
            params.put("proteccion_nariz_boca", this.proteccionNarizBoca);
            params.put("proteccion_traje", this.proteccionTraje);
            params.put("proteccion_delantal", this.proteccionDelantal);
            params.put("proteccion_respirador", this.proteccionRespirador);
            params.put("proteccion_botas", this.proteccionBotas);
            params.put("proteccion_otros", this.proteccionOtros);
            params.put("lavado_traje_uno", this.lavadoTrajeUno);
            params.put("lavado_guarda_filtro_uno", this.lavadoGuardaFiltroUno);
            params.put("lavado_traje_dos", this.lavadoTrajeDos);
            params.put("lavado_guarda_filtro_dos", this.lavadoGuardaFiltroDos);
            params.put("lavado_traje_tres", this.lavadoTrajeTres);
            params.put("lavado_guarda_filtro_tres", this.lavadoGuardaFiltroTres);
            params.put("lavado_triple", this.lavadoTriple);
            params.put("excedentes", this.excedentes);
            params.put("jefe_huerto", this.jefeHuerto);
            params.put("jefe_dosificador", this.jefeDosificador);
            params.put("jefe_aplicador", this.jefeAplicador);
            params.put("jefe_aplicador_dos", this.jefeAplicadorDos);
            params.put("jefe_aplicador_tres", this.jefeAplicadorTres);
            params.put("jefe_aplicador_cuatro", this.jefeAplicadorCuatro);
            params.put("observaciones_app", this.observacionesApp);
            params.put("condicion_clima", this.condicionClima);
            params.put("condicion_viento", this.condicionViento);
            params.put("temperatura", this.temperatura);
            params.put("numero_orden", this.numeroOrden);
            params.put("estado_fenologico", this.estadoFenologico);
            params.put("cobertura", this.cobertura);

        } catch (JSONException e) {
            DebugLog.logger.log(e.getMessage());
            return null;
        }

        return params;
    }

    /**
     * Opens its own database and uses the same id_interno for three updates: Orden.estado becomes
     * 2, and estado becomes 1 in Orden_Producto and Orden_trabajador. The statements are not
     * wrapped in a transaction, so a failure on the second or third leaves the earlier ones
     * applied. In that case the method prints the error and returns false.
     */
    public boolean markUploaded(JSONObject params, Context context, String accion, String orden) {

        SQLiteDatabase database = new AppDatabaseHelper(context).getWritableDatabase();

        try {
            DebugLog.logger.log("Orden estado = 0");
            // getString is called again for each statement. A missing id_interno already throws
            // here on the first one, so no row changes in that case.
            database.execSQL("UPDATE Orden SET estado=2 where id_interno=?", new Object[]{params.getString("id_interno")});
            database.execSQL("UPDATE Orden_Producto   SET estado=1 where id_orden=?", new Object[]{params.getString("id_interno")});
            database.execSQL("UPDATE Orden_trabajador SET estado=1 where id_orden=?", new Object[]{params.getString("id_interno")});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes the database on both the true and the false path.
            database.close();
        }

        return true;
    }

    public void setCobertura(int cobertura) {
        this.cobertura = cobertura;
    }

    public void setEstadoFenologico(int estadoFenologico) {
        this.estadoFenologico = estadoFenologico;
    }

    /**
     * These setters supply values the long constructor does not take, and toJson sends 0 for any
     * left unset.
     */
    public void setCondicionClima(int condicionClima) {
        this.condicionClima = condicionClima;
    }

    public void setCondicionViento(int condicionViento) {
        this.condicionViento = condicionViento;
    }

    public void setNumeroOrden(String numeroOrden) {
        this.numeroOrden = numeroOrden;
    }

    public void setTemperatura(int temperatura) {
        this.temperatura = temperatura;
    }

    /**
     * Leaves every field null or 0, so toJson yields an object holding only the six int keys.
     */
    public SprayOrder() {
    }
}
