package cl.reset.guillermo.appsofia.controlador.general;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import cl.reset.guillermo.appsofia.modelo.gestion.Cod_Registro;
import cl.reset.guillermo.appsofia.modelo.gestion.EstadosConexion;
import cl.reset.guillermo.appsofia.modelo.gestion.Url;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives a chained synchronization. Seguiente gives the next request code, Csubir gives the record
 * count tied to a code, Registro tallies each result in conexions, and Verificar decides between
 * retrying and sending "fin".
 */
public class SyncApp extends Url {
    //Variables clases
    private final Cod_Registro cod = new Cod_Registro();
    //Control de reintentos y descarga
    public int contadorIntentos = 0;
    /**
     * When false, codes 88, 109 and 111 lead to cod.Final instead of a download step.
     */
    private boolean DescargarRegistro = true;
    //variables de los registro
    private int Trabajador = 0;
    private int Welnolin = 0;
    private int Detalle_welnolin = 0;
    private int Detalle_welnolin2 = 0;
    private int TrabajadorAgricula = 0;
    private int Trabajador_labor = 0;
    private int Trabajador_labor_welnolin = 0;
    private int pendiente = 0;
    private int Telvorix = 0;
    private int TelvorixQRs = 0;
    private int Asistencia = 0;
    private int RegistroAplicacion = 0;
    private int RegistroProducto = 0;
    private int logAplicacio = 0;
    private int RegistroCheckList = 0;
    private int EstadoFenologicoR = 0;
    private int EstadoFenologicoF = 0;
    private int Anticipo = 0;
    private int Bodegas = 0;
    private int visita = 0;
    private int charlas = 0;
    private int charlas_t = 0;
    private int RecepcionCliente = 0;
    private int RecepcionMuestraCalibre = 0;
    private int RecepcionMuestraColor = 0;
    private int RecepcionMuestraPresion = 0;
    private int RecepcionMuestraFotos = 0;
    private int RecepcionMuestraDefecto = 0;
    private int CajaTerminada = 0;
    private int CajaTermanadaMuestra = 0;
    private int FrutaComercial = 0;
    private int FrutaComercialMuestra = 0;
    private int Producto = 0;
    private int Maquinaria = 0;
    private int CajaTermanadaMuestraDefecto = 0;
    private int FrutaComercialMuestraDefecto = 0;
    private int recomendacions = 0;
    private int recomendacions2 = 0;
    private int recomendacion_muestras = 0;
    private int recomendacion_muestras2 = 0;
    private int recomendacion_productos = 0;
    private int recomendacion_productos2 = 0;
    private int recomendacion_fotos = 0;
    private int recomendacion_fotos2 = 0;
    private int caja_fotos = 0;
    private int fruta_fotos = 0;
    private int telvorixBandeja = 0;
    private int controlTerreno = 0;
    private int controlTerrenoMuestra = 0;
    private int controlTerrenoDefecto = 0;
    private int controlTerrenoFotos = 0;
    private int trabajadorEstado = 0;
    private int OtrasRecomendacione = 0;
    private int RastreoLabores = 0;
    private int FirmaAsesors = 0;
    private int guiaDespachos = 0;
    private int guiaDespachoDetalles = 0;
    private int ListaChequeoEvaluacion = 0;
    private int ListaChequePregunta = 0;
    private int ListaChequeoPreguntaAdjuntos = 0;
    private int ListaChequeoPreguntaTecnica = 0;
    private int ListaChequePreguntaEstado = 0;
    private int SyncListaNormas = 0;
    private int SyncNormasModuloss = 0;
    private int SyncNormasContemidos = 0;
    private int SyncNormasPregunta = 0;
    private int SyncAlertaRegistros = 0;
    private int syncConsumo = 0;
    private int syncReclamo = 0;
    private int syncPlagaZonaPostCosechas = 0;
    private int syncCalibreAspercions = 0;
    private int syncAnalisisAguas = 0;
    private int syncIngresoAnimals = 0;
    private int syncLiberacionInocuidads = 0;
    private int syncCalibrarEquipoMedicions = 0;
    private int syncRegistroLimpiezaLavados = 0;
    private int syncLavadoCapachos = 0;
    private int synceRetiroResiduo = 0;
    private int syncMantencionRiegoTecnificados = 0;
    private int syncLiberacionInocuidadDetalles = 0;
    private int syncAforoSectoresRiegos = 0;
    private int syncMonitoreoMalezaHiervass = 0;
    private int syncCloracionAguas = 0;
    private int syncCloracionAguaDetalles = 0;
    private int syncRegistroCloroLaminass = 0;
    private int syncRegistroCloroLaminasDetalles = 0;
    private int syncIngresoAnimalDetalles = 0;
    private int syncEstadoFenologic = 0;
    private int syncEventoClimatic = 0;
    private int syncHuellas = 0;
    /**
     * One entry per request state. Registro finds an entry by its estado, and Verificar sums
     * errors over all entries.
     */
    private final List<EstadosConexion> conexions = new ArrayList<>();
    private final Handler handler;
    private final Consulta consulta;
    /**
     * A value of 1 selects Registro_sin_sincronizar in BD_registro, and 3 changes where code 111
     * leads in Seguiente.
     */
    private final int TipoSycronizar;

    //Registra los estados de las peciciones al servidor
    public String Registro(String registro, String verificar, String Mensaje) {
        // This is a linear search that updates only the first entry whose estado matches. If no
        // entry matches, nothing is counted and "no creado" is returned.
        for (int i = 0; i < conexions.size(); i++)
            if (conexions.get(i).getEstado().equals(registro)) {
                EstadosConexion nombre = conexions.get(i);
                // Only the exact string "ok" counts as success; any other value, including a
                // different case, is counted as an error. A null verificar throws
                // NullPointerException. Only the message of the latest error is kept.
                if (verificar.equals("ok")) {
                    nombre.setCorrecto(nombre.getCorrecto() + 1);
                } else {
                    nombre.setError(nombre.getError() + 1);
                    nombre.setMensaje(Mensaje);
                }
                // The counter grows on every call, success or error. Verificar relies on contador
                // differing from correcto to detect failures.
                nombre.setContador(nombre.getContador() + 1);
                conexions.set(i, nombre);
                return nombre.getEstado();
            }
        return "no creado";
    }
    //Revisa el resultado de la sincronizacion y reintenta hasta 3 veces si hubo errores
    private void Verificar() {
        // This runs on a pass that enters with three or more attempts, before
        // GuardarDatosPendiente is called below on the same pass. Keep that order when changing
        // either call.
        if (contadorIntentos >= 3) {
            EliminarDatosPendiente();
        }
        // When nothing is left unsynchronized, the run finishes at once, whatever the errors
        // recorded in conexions, and nothing is retried.
        if (BD_registro() == 0) {
            // dispatchMessage calls the handler's handleMessage directly on the current thread
            // instead of posting to its queue. The receiver therefore runs before Verificar
            // returns.
            Message msg = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("dato1", "fin");
            msg.setData(b);
            handler.dispatchMessage(msg);
        } else {
            // Errors are summed over every request state, so a single failed request anywhere
            // makes the whole upload run again.
            int Gerror = 0;
            for (EstadosConexion reconexion : conexions) {
                Gerror = Gerror + reconexion.getError();
                if (contadorIntentos >= 3) {
                    // contador always equals correcto plus error, so any difference means at least
                    // one failed call. For example, contador 5, correcto 3 and error 2 is saved;
                    // contador 4 and correcto 4 is not.
                    if (reconexion.getContador() != reconexion.getCorrecto()) {
                        GuardarDatosPendiente(
                                reconexion.getEstado(),
                                reconexion.getMensaje(),
                                reconexion.getContador(),
                                reconexion.getCorrecto(),
                                reconexion.getError());
                    }
                }
            }
            if (Gerror != 0) {
                // Worked numbers: the first pass runs with contadorIntentos 0, and retries run
                // with 1, 2 and 3. A pass that enters with 3 and still has errors raises it to 4
                // and sends "fin". That makes at most three retries after the first run.
                contadorIntentos += 1;
                if (contadorIntentos <= 3) {
                    // The tallies are cleared so the retry counts from zero. Without this, errors
                    // from earlier attempts would keep Gerror above zero on every pass.
                    conexions.clear();
                    // All three branches call SincrSubida, so TipoSycronizar does not change what
                    // a retry does here.
                    if (TipoSycronizar == 1) {
                        SincrSubida();
                    } else if (TipoSycronizar == 2) {
                        SincrSubida();
                    } else
                        SincrSubida();
                } else {
                    // The retry limit has been passed, so the run ends with "fin" even though
                    // errors remain.
                    Message msg = handler.obtainMessage();
                    Bundle b = new Bundle();
                    b.putString("dato1", "fin");
                    msg.setData(b);
                    handler.dispatchMessage(msg);
                }
            } else {
                // No request failed, yet unsynchronized records remain. The run still ends without
                // another attempt.
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("dato1", "fin");
                msg.setData(b);
                handler.dispatchMessage(msg);
            }
        }
    }
    /**
     * TipoSycronizar 1 uses Registro_sin_sincronizar; every other value uses
     * Registro_sin_sincronizar2. A result of 0 makes Verificar finish without retrying.
     */
    public int BD_registro() {
        if (TipoSycronizar == 1)
            return consulta.Registro_sin_sincronizar();
        else
            return consulta.Registro_sin_sincronizar2();
    }
    public int RegistrosActivo() {
        return consulta.Registro_Pendiente();
    }
    //Cantidad de registros asociada al codigo de la peticion
    private int Csubir(int obtenemosR) {
        // Maps a request code to the number of records held for that step; unknown codes give 0.
        // The keys must match those of Seguiente.
        switch (obtenemosR) {
            case 21:
                return Trabajador;
            case 22:
                return Welnolin;
            case 23:
                return Detalle_welnolin;
            case 24:
                return TrabajadorAgricula;
            case 25:
                return Asistencia;
            case 26:
                return Telvorix;
            case 27:
                return pendiente;
            case 28:
                return Trabajador_labor;
            case 29:
                return Trabajador_labor_welnolin;
            case 30:
                return RegistroAplicacion;
            case 31:
                return RegistroProducto;
            case 32:
                return logAplicacio;
            case 37:
                return RegistroCheckList;
            case 38:
                return EstadoFenologicoR;
            case 39:
                return EstadoFenologicoF;
            case 42:
                return Anticipo;
            case 43:
                return Bodegas;
            case 44:
                return Maquinaria;
            case 45:
                return Producto;
            case 46:
                return visita;
            case 47:
                return charlas;
            case 48:
                return charlas_t;
            case 58:
                return RecepcionCliente;
            // Code 59 reports RecepcionMuestraPresion and 60 reports RecepcionMuestraCalibre. This
            // follows the chain order in Seguiente (58 leads to presiones), not the order of the
            // field declarations.
            case 59:
                return RecepcionMuestraPresion;
            case 60:
                return RecepcionMuestraCalibre;
            case 61:
                return RecepcionMuestraColor;
            case 62:
                return RecepcionMuestraDefecto;
            case 63:
                return RecepcionMuestraFotos;
            case 64:
                return CajaTerminada;
            case 65:
                return CajaTermanadaMuestra;
            case 66:
                return FrutaComercial;
            case 67:
                return FrutaComercialMuestra;
            case 70:
                return CajaTermanadaMuestraDefecto;
            case 71:
                return FrutaComercialMuestraDefecto;
            case 76:
                return recomendacions;
            case 77:
                return recomendacion_muestras;
            case 78:
                return recomendacion_productos;
            case 79:
                return recomendacion_fotos;
            case 80:
                return caja_fotos;
            case 81:
                return fruta_fotos;
            case 82:
                return telvorixBandeja;
            case 84:
                return controlTerreno;
            case 85:
                return controlTerrenoMuestra;
            case 86:
                return controlTerrenoDefecto;
            case 88:
                return controlTerrenoFotos;
            case 89:
                return trabajadorEstado;
            case 90:
                return TelvorixQRs;
            case 102:
                return recomendacions2;
            case 103:
                return recomendacion_muestras2;
            case 104:
                return recomendacion_productos2;
            case 105:
                return recomendacion_fotos2;
            case 106:
                return Detalle_welnolin2;
            case 107:
                return OtrasRecomendacione;
            case 109:
                return RastreoLabores;
            case 111:
                return FirmaAsesors;
            case 112:
                return guiaDespachos;
            case 113:
                return guiaDespachoDetalles;
            case 120:
                return ListaChequeoEvaluacion;
            case 121:
                return ListaChequePregunta;
            case 122:
                return ListaChequeoPreguntaAdjuntos;
            case 123:
                return ListaChequeoPreguntaTecnica;
            case 124:
                return ListaChequePreguntaEstado;
            case 129:
                return SyncListaNormas;
            case 130:
                return SyncNormasModuloss;
            case 131:
                return SyncNormasContemidos;
            case 132:
                return SyncNormasPregunta;
            case 138:
                return SyncAlertaRegistros;
            case 141:
                return syncConsumo;
            case 142:
                return syncReclamo;
            case 143:
                return syncPlagaZonaPostCosechas;
            case 144:
                return syncCalibreAspercions;
            case 145:
                return syncAnalisisAguas;
            case 149:
                return syncIngresoAnimals;
            case 150:
                return syncIngresoAnimalDetalles;
            case 151:
                return syncLiberacionInocuidads;
            case 152:
                return syncLiberacionInocuidadDetalles;
            case 153:
                return syncAforoSectoresRiegos;
            case 154:
                return syncMonitoreoMalezaHiervass;
            case 155:
                return syncCalibrarEquipoMedicions;
            case 156:
                return syncRegistroLimpiezaLavados;
            case 157:
                return syncLavadoCapachos;
            case 158:
                return synceRetiroResiduo;
            case 159:
                return syncMantencionRiegoTecnificados;
            case 160:
                return syncCloracionAguas;
            case 161:
                return syncCloracionAguaDetalles;
            case 162:
                return syncRegistroCloroLaminass;
            case 163:
                return syncRegistroCloroLaminasDetalles;
            case 164:
                return syncHuellas;
            case 166:
                return syncEstadoFenologic;
            case 167:
                return syncEventoClimatic;
            default:
                return 0;
        }
    }
    //Codigo de la siguiente peticion a ejecutar
    private int Seguiente(int obtenemosR) {
        // Maps a request code to the code of the next request in the chain. Csubir must list the
        // same keys; a new step needs a case in both switches.
        switch (obtenemosR) {
            case 21:
                return cod.Url_Syncr_Welnolin_cosecha;
            case 22:
                return cod.Url_Syncr_Detalle_welnolin;
            case 23:
                return cod.Url_Upd_Welnolin;
            case 24:
                return cod.Url_Sync_Asistencia;
            case 25:
                return cod.Url_Sync_Telvorix;
            case 26:
                return cod.Url_Sync_Pendiente;
            case 27:
                return cod.Url_Sync_Trabajador;
            case 28:
                return cod.Url_Sync_TrabajadorC;
            case 29:
                return cod.Url_Sync_RegistroAplicacion;
            case 30:
                return cod.Url_Sync_ProductoAplicacion;
            case 31:
                return cod.Url_Sync_Log;
            case 32:
                return cod.Url_Sync_RegistroCheckList;
            case 37:
                return cod.Url_Sync_EstadoFenologicoR;
            case 38:
                return cod.Url_Sync_EstadoFenologicoF;
            case 39:
                return cod.Url_Sync_Anticipo;
            case 42:
                return cod.Url_Sync_bodega;
            case 43:
                return cod.Url_SyncMaqui;
            case 44:
                return cod.Url_SyncProducto;
            case 45:
                return cod.Url_Syncr_Visita;
            case 46:
                return cod.Url_Syncr_Charlas;
            case 47:
                return cod.Url_Syncr_Charlas_lista;
            case 48:
                return cod.SyncRecomendacion;
            case 58:
                return cod.Url_Sync_recepcion_muestra_presiones;
            case 59:
                return cod.Url_Sync_recepcion_muestra_calibre;
            case 60:
                return cod.Url_Sync_recepcion_muestra_color;
            case 61:
                return cod.Url_Sync_recepcion_muestra_defecto;
            case 62:
                return cod.Url_Sync_recepcion_muestra_fotos;
            case 63:
                return cod.Url_Sync_caja_terminada;
            case 64:
                return cod.Url_Sync_caja_terminada_muestra;
            case 65:
                return cod.Url_Sync_fruta_comercial;
            case 66:
                return cod.Url_Sync_fruta_comercial_muestra;
            case 67:
                return cod.Url_SyncRecepcion_CajaTermina_Defecto;
            case 70:
                return cod.Url_SyncRecepcion_FrutaComercial_Defecto;
            case 71:
                return cod.Url_Sync_recepcion_Caja_fotos;
            case 76:
                return cod.SyncRecomendacionMuestra;
            case 77:
                return cod.SyncRecomendacionProducto;
            case 78:
                return cod.SyncRecomendacionFoto;
            case 79:
                return cod.Url_Sync_Recomendacion_Otros;
            case 80:
                return cod.Url_Sync_recepcion_Fruta_fotos;
            case 81:
                return cod.Url_Sync_control_terreno;
            case 82:
                return cod.Url_Updat_Trabaja;
            case 84:
                return cod.Url_Sync_control_terreno_muestra;
            case 85:
                return cod.Url_Sync_control_terreno_Defecto;
            case 86:
                return cod.Url_Sync_ControlTerreno_fotos;
            case 88:
                // Code 88 continues to the download step only while DescargarRegistro is true.
                // Otherwise the chain ends at cod.Final.
                if (DescargarRegistro)
                    return cod.getCalibre;
                else
                    return cod.Final;
            case 89:
                return cod.Url_telvorixQR;
            case 90:
                return cod.TrabajadorAgricolaRastreo;
            case 102:
                return cod.SyncRecomendacionMuestraAsesor;
            case 103:
                return cod.SyncRecomendacionProductoAsesor;
            case 104:
                return cod.SyncRecomendacionFotoAsesor;
            case 105:
                return cod.Url_Sync_Recomendacion_Otros;
            // Both 79 and 105 lead to Url_Sync_Recomendacion_Otros.
            case 106:
                return cod.Url_Sync_TrabajadorAgricola;
            case 107:
                return cod.FirmaAsesor;
            case 109:
                if (DescargarRegistro)
                    return cod.Url_trabajador;
                else
                    return cod.Final;
            case 111:
                // When TipoSycronizar is 3, the guide-dispatch uploads are skipped. The chain goes
                // to the checklist download or ends, depending on DescargarRegistro.
                if (TipoSycronizar != 3)
                    return cod.syncGuiaDespacho;
                else if (DescargarRegistro)
                    return cod.getDataListaChequeo;
                else
                    return cod.Final;
            case 112:
                return cod.syncGuiaDespachoDetalle;
            case 113:
                return cod.syncListaChequeoEvaluacion;
            // The checklist codes 120 to 124 run in sequence, and 124 hands over to the norms
            // codes starting at 129.
            case 120:
                return cod.syncListaChequePregunta;
            case 121:
                return cod.syncListaChequeoPreguntaAdjuntos;
            case 122:
                return cod.syncListaChequeoPreguntaTecnica;
            case 123:
                return cod.syncListaChequePreguntaEstado;
            case 124:
                return cod.SyncListaNorma;
            case 129:
                return cod.SyncNormasModulos;
            case 130:
                return cod.SyncNormasContemido;
            case 131:
                return cod.SyncNormasPreguntas;
            case 132:
                return cod.SyncAlertaRegistro;
            case 138:
                return cod.syncConsumos;
            case 141:
                return cod.syncReclamos;
            case 142:
                return cod.syncPlagaZonaPostCosecha;
            case 143:
                return cod.syncCalibreAspercion;
            case 144:
                return cod.syncAnalisisAgua;
            case 145:
                return cod.syncIngresoAnimal;
            case 149:
                return cod.syncIngresoAnimalDetalle;
            case 150:
                return cod.syncLiberacionInocuidad;
            case 151:
                return cod.syncLiberacionInocuidadDetalle;
            case 152:
                return cod.syncAforoSectoresRiego;
            case 153:
                return cod.syncMonitoreoMalezaHiervas;
            case 154:
                return cod.syncCalibrarEquipoMedicion;
            case 155:
                return cod.syncRegistroLimpiezaLavado;
            case 156:
                return cod.syncLavadoCapacho;
            case 157:
                return cod.synceRetiroResiduos;
            case 158:
                return cod.syncMantencionRiegoTecnificado;
            case 159:
                return cod.syncCloracionAgua;
            case 160:
                return cod.syncCloracionAguaDetalle;
            case 161:
                return cod.syncRegistroCloroLaminas;
            case 162:
                return cod.syncRegistroCloroLaminasDetalle;
            case 163:
                return cod.syncHuella;
            case 164:
                return cod.syncEstadoFenologico;
            case 166:
                return cod.syncEventoClimaticos;
            case 167:
                return cod.Url_Sync_Telvorix_Bandeja;
            default:
                // An unlisted code comes back unchanged, so the chain does not advance. Csubir
                // returns 0 for the same code.
                return obtenemosR;
        }
    }
}
