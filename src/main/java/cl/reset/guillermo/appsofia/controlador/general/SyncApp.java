package cl.reset.guillermo.appsofia.controlador.general;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoEvaluacion;
import cl.reset.guillermo.appsofia.modelo.gestion.Telvorix;
import cl.reset.guillermo.appsofia.modelo.gestion.Anticipo;
import cl.reset.guillermo.appsofia.modelo.gestion.Asistencia;
import cl.reset.guillermo.appsofia.modelo.gestion.Cod_Registro;
import cl.reset.guillermo.appsofia.modelo.gestion.Welnolin;
import cl.reset.guillermo.appsofia.modelo.gestion.Detalle_welnolin;
import app.data.ConnectionState;
import cl.reset.guillermo.appsofia.modelo.gestion.RegistroAplicacion;
import cl.reset.guillermo.appsofia.modelo.gestion.RegistroCheckList;
import cl.reset.guillermo.appsofia.modelo.gestion.RegistroProducto;
import app.data.ApiEndpoints;
import app.data.TareaDiariaCalendario;
import app.database.WorkerUtils;
import cl.reset.guillermo.appsofia.modelo.qc.CajaTermanadaMuestra;
import cl.reset.guillermo.appsofia.modelo.qc.CajaTerminada;
import cl.reset.guillermo.appsofia.modelo.qc.FrutaComercial;
import cl.reset.guillermo.appsofia.modelo.qc.FrutaComercialMuestra;
import cl.reset.guillermo.appsofia.modelo.qc.RecepcionCliente;
import cl.reset.guillermo.appsofia.modelo.qc.RecepcionMuestraCalibre;
import cl.reset.guillermo.appsofia.modelo.qc.RecepcionMuestraColor;
import cl.reset.guillermo.appsofia.modelo.qc.RecepcionMuestraDefecto;
import cl.reset.guillermo.appsofia.modelo.qc.RecepcionMuestraFotos;
import cl.reset.guillermo.appsofia.modelo.qc.RecepcionMuestraPresion;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import app.logging.RequestQueueManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cl.reset.guillermo.appsofia.modelo.asesor.OtraRecomendacion;
import cl.reset.guillermo.appsofia.modelo.asesor.Recomendacion;
import cl.reset.guillermo.appsofia.modelo.asesor.Recomendacion_Fotos;
import cl.reset.guillermo.appsofia.modelo.asesor.Recomendacion_Muestra;
import cl.reset.guillermo.appsofia.modelo.asesor.Recomendacion_Producto;
import cl.reset.guillermo.appsofia.modelo.bpa.AnalisisAguas;
import cl.reset.guillermo.appsofia.modelo.bpa.CalibrarAspercion;
import cl.reset.guillermo.appsofia.modelo.bpa.Charlas;
import cl.reset.guillermo.appsofia.modelo.bpa.Charlas_Trabajadores;
import cl.reset.guillermo.appsofia.modelo.bpa.Consumo;
import cl.reset.guillermo.appsofia.modelo.bpa.EstadoFenologicos;
import cl.reset.guillermo.appsofia.modelo.bpa.EventoClimaticos;
import cl.reset.guillermo.appsofia.modelo.bpa.ItemAforoSectoreRiego;
import cl.reset.guillermo.appsofia.modelo.bpa.ItemCalibrarEquipo;
import cl.reset.guillermo.appsofia.modelo.bpa.ItemCloracionAgua;
import cl.reset.guillermo.appsofia.modelo.bpa.ItemCloracionAguaDetalle;
import cl.reset.guillermo.appsofia.modelo.bpa.ItemCloroLaminas;
import cl.reset.guillermo.appsofia.modelo.bpa.ItemCloroLaminasDetalle;
import cl.reset.guillermo.appsofia.modelo.bpa.ItemIngresoAnimale;
import cl.reset.guillermo.appsofia.modelo.bpa.ItemIngresoAnimaleDetalle;
import cl.reset.guillermo.appsofia.modelo.bpa.ItemLavadoCapacho;
import cl.reset.guillermo.appsofia.modelo.bpa.ItemLiberacionInocuidad;
import cl.reset.guillermo.appsofia.modelo.bpa.ItemLiberacionInocuidadDetalle;
import cl.reset.guillermo.appsofia.modelo.bpa.ItemMalezaHierbas;
import cl.reset.guillermo.appsofia.modelo.bpa.ItemMentencionRiego;
import cl.reset.guillermo.appsofia.modelo.bpa.ItemRegistroLimpiezaLavado;
import cl.reset.guillermo.appsofia.modelo.bpa.ItemRetiroResiduos;
import cl.reset.guillermo.appsofia.modelo.bpa.PlagaZonaPostcosechas;
import cl.reset.guillermo.appsofia.modelo.bpa.Reclamo;
import cl.reset.guillermo.appsofia.modelo.bpa.Visita;
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoPregunta;
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoPreguntaAdjunto;
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoPreguntaEstado;
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoPreguntaTecnico;
import cl.reset.guillermo.appsofia.modelo.gestion.TelvorixBandeja;
import cl.reset.guillermo.appsofia.modelo.gestion.AlertaRegistro;
import cl.reset.guillermo.appsofia.modelo.gestion.Bodega;
import cl.reset.guillermo.appsofia.modelo.gestion.GuiaDespacho;
import cl.reset.guillermo.appsofia.modelo.gestion.GuiaDespachoDetalle;
import cl.reset.guillermo.appsofia.modelo.gestion.Huella;
import cl.reset.guillermo.appsofia.modelo.gestion.MaquinaMoviento;
import cl.reset.guillermo.appsofia.modelo.gestion.MonitoreoEstadosFenologico;
import cl.reset.guillermo.appsofia.modelo.gestion.MonitoreoEstadosFenologicosFotos;
import cl.reset.guillermo.appsofia.modelo.gestion.Pendiente;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajado;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores_en_labor;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores_en_labor_welnolin;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajos_agriclas;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajos_agricolas_rastreo;
import cl.reset.guillermo.appsofia.modelo.normativa.ItemModulos;
import cl.reset.guillermo.appsofia.modelo.normativa.ItemPreguntas;
import cl.reset.guillermo.appsofia.modelo.normativa.ListaNorma;
import cl.reset.guillermo.appsofia.modelo.normativa.itemContenidos;
import cl.reset.guillermo.appsofia.modelo.qc.ControlTerreno;
import cl.reset.guillermo.appsofia.modelo.qc.ControlTerrenoMuestra;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.android.volley.RetryPolicy;

/**
 * Moves records between the local database and the server through Volley, reporting progress and
 * failures to the handler as a Bundle whose "dato1" key names the event and "dato2" carries its
 * detail.
 *
 * Runs the download sync as a chain of steps. insert_db stores one response, reports the step on
 * the handler, and then passes a cod value to Registro_Sync_Desc to request the next step.
 *
 * Applies the server's sync result for each record type and keeps the
 * outcome of each one in the connection list.
 *
 * Drives a chained synchronization. Seguiente gives the next request code, Csubir gives the record
 * count tied to a code, Registro tallies each result in conexions, and Verificar decides between
 * retrying and sending "fin".
 *
 * Drives the sync one step at a time. Each step is an int code: some steps download reference data
 * through Data_server, others upload pending local records through Insert_Server. The endpoint
 * names used without a qualifier are inherited from Url, and the code of the following step is
 * read from cod. The order in which steps run is therefore set by cod's values, not by the order
 * of the case labels here.
 *
 * Runs one sync flow against the server and reports progress to the UI through the handler, using
 * the "dato1" and "dato2" bundle keys.
 */
public class SyncApp extends ApiEndpoints {
    /**
     * Every branch of Update reads these. ctx goes to each model update. login and campo reach
     * only the Telvorix update of id 26 and the RegistroAplicacion update of id 30, so those two ids
     * depend on them being set.
     */
    private final Context ctx;
    private final String Nombrecampo;
    private final String login;
    private final String password;
    private final String codigoApp;
    /**
     * This receives one progress message for each loading step. It is final, so every message from
     * one SyncApp goes to the same handler.
     */
    private final Handler handler;
    /**
     * Each step hands its response to this loader. Every call made on it here returns a boolean
     * that the flow never acts on.
     */
    private final CargarJsonBasedato bd;
    private final String campo;
    private final RequestQueue rqt;
    private StringRequest strq;
    private final Consulta consulta;
    /**
     * This is the source of every value passed to Registro_Sync_Desc. One instance is created with
     * each SyncApp and is never replaced.
     */
    //Variables clases
    /**
     * Every step code handed to Registro_Sync_Desc, Data_server and Insert_Server comes from this
     * object. A step runs only when its cod value matches one of the case labels below.
     */
    private final Cod_Registro cod = new Cod_Registro();
    /**
     * A value of 1 selects Registro_sin_sincronizar in BD_registro, and 3 changes where code 111
     * leads in Seguiente.
     *
     * Only the value 3 is tested in this method. It makes the signature step skip the
     * dispatch-guide uploads.
     */
    //1: Trabaja con nosotros, 2: Recepcion cliente
    private final int TipoSycronizar;
    /**
     * Counts successful upload responses for the stage in progress; Insert_Server compares it with
     * Csubir(codigo) to decide when to move on to the next stage.
     */
    //Control de reintentos y descarga
    public int contadorIntentos = 0;
    /**
     * This starts true and is read only at step 147, where it picks cod.Url_trabajador over
     * cod.Final.
     *
     * When false, codes 88 and 109 lead to cod.Final instead of a download step.
     */
    //Carga registros de la bd
    private boolean DescargarRegistro = true;
    //variables de los registro
    /**
     * Per-step totals of records found to upload, each set from the list size when its step runs.
     * They are fields rather than locals, so a total outlives the call that set it. Three of them
     * share a name with a local declared inside the switch (charlas, recomendacions,
     * recomendacions2). From that declaration to the end of the switch, the bare name means the
     * local.
     */
    private int Trabajador = 0;
    //------------------------------- Gestion de Trabajadores -----------------------------------//
    private int Welnolin = 0;
    /**
     * These int fields, like Welnolin above, share their names with model classes. Where Java
     * accepts only a type, as in a declaration or after new, the name means the class. Where a
     * simple name could be read as either a variable or a type, Java picks the variable. A static
     * call written here as Telvorix.something() would therefore reach the int field and fail to
     * compile.
     */
    private int Detalle_welnolin = 0;
    private int Detalle_welnolin2 = 0;
    private int TrabajadorAgricula = 0;
    private int Trabajador_labor = 0;
    private int Trabajador_labor_welnolin = 0;
    private int pendiente = 0;
    private int Telvorix = 0;
    private int TelvorixQRs = 0;
    private int Asistencia = 0;
    //------------------------------- Plan Agricola -----------------------------------//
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
    //------------------------------- QR -----------------------------------//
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
    private int cSubir = 0;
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
    private int syncTareasDiariasCalendarios = 0;
    /**
     * Holds the outcome entries in call order. Each Update call appends at most one
     * ConnectionState, and only when Registro answers "no creado". Nothing in this class removes
     * or merges entries, so two calls for the same id give two separate entries.
     *
     * One entry per request state. Registro finds an entry by its estado, and Verificar sums
     * errors over all entries.
     */
    private final List<ConnectionState> conexions = new ArrayList<>();
    private final String codigoTelefono;

    public SyncApp(Context context, String campo, String Nombrecampo, String login, String password, Handler handler2, int tipo, String codigoApp, String codigoTelefono) {
        // Instances built this way share one application-wide request queue, so every request
        // they send goes through that single queue.
        this(context, campo, Nombrecampo, login, password, handler2, tipo, codigoApp, codigoTelefono, RequestQueueManager.getOrCreate(context).getQueue());
    }

    /**
     * Sends every request of this sync through the given queue (the advisor menu passes the shared one).
     */
    public SyncApp(Context context, String campo, String Nombrecampo, String login, String password, Handler handler2, int tipo, String codigoApp, String codigoTelefono, RequestQueue queue) {
        this.ctx = context;
        this.campo = campo;
        this.Nombrecampo = Nombrecampo;
        this.login = login;
        this.password = password;
        this.codigoApp = codigoApp;
        this.handler = handler2;
        bd = new CargarJsonBasedato(context, campo, Nombrecampo, login);
        rqt = queue;
        consulta = new Consulta(context, campo, Nombrecampo);
        TipoSycronizar = tipo;
        this.codigoTelefono = codigoTelefono;
    }

    /**
     * Uploads one record and, when the last record of the stage answers, starts the following
     * stage.
     */
    private void Insert_Server(final JSONObject dato, String url, final int codigo) {
        strq = new StringRequest(Request.Method.POST, url, response -> {
            // Counted before the response is parsed, so a reply that then fails as JSON still
            // raises the count but never passes the check that starts the next stage.
            cSubir++;
            try {
                Log.e(codigo + "", response);
                // The reply must hold a "Ver" object; if it is missing, the failure is reported
                // with the stage code instead of updating the record.
                Update(dato, codigo, new JSONObject(response).getJSONObject("Ver"));
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("dato1", "Contador");
                // Progress reads as "total / done"; for example 3 of 10 uploaded shows "10 / 3".
                bundle.putString("dato2", Csubir(codigo) + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                // Only the response that brings the count to the total moves the sync on; if any
                // request fails, the next stage is not started from here.
                if (cSubir == Csubir(codigo)) {
                    Registro_Sync_Desc(Seguiente(codigo));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("dato1", "Problema conexion");
                bundle.putString("dato2", String.valueOf(codigo));
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }, error -> {
            Message message = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("dato1", "Problema conexion");
            message.setData(bundle);
            handler.sendMessage(message);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                JSONArray arrayLabor = new JSONArray();
                // The single record is sent as a one-element JSON array, e.g. [{...}].
                arrayLabor.put(dato);
                params.put("dato", arrayLabor.toString());
                params.put("Campo", campo);
                params.put("NombreCampo", Nombrecampo);
                params.put("login", login);
                params.put("password", password);
                params.put("codigoApp", codigoApp);
                params.put("codigoTelefono", codigoTelefono);
                params.put("codigoVersion", "2.6.2.1");
                return params;
            }
        };
        // A 60 second timeout with zero retries means Volley never resends this POST; a timeout
        // goes straight to the error listener.
        strq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        rqt.add(strq);
    }

    /**
     * Downloads the data for one option and hands the raw response to insert_db, which stores it.
     */
    private void Data_server(final int opcion, String url) {
        strq = new StringRequest(Request.Method.POST, url, response -> {
            try {
                insert_db(opcion, response);
            } catch (JSONException e) {
                e.printStackTrace();
                Message message2 = handler.obtainMessage();
                Bundle bundle2 = new Bundle();
                bundle2.putString("dato1", "Problema");
                message2.setData(bundle2);
                handler.sendMessage(message2);
                e.printStackTrace();
            }
        }, error -> {
                Message message2 = handler.obtainMessage();
                Bundle bundle2 = new Bundle();
                bundle2.putString("dato1", "Problema conexion");
                message2.setData(bundle2);
                handler.sendMessage(message2);

            error.printStackTrace();
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Only the field and the credentials are sent; the app and phone codes that
                // uploads include are not.
                Map<String, String> params = new HashMap<>();
                params.put("Campo", campo);
                params.put("NombreCampo", Nombrecampo);
                params.put("login", login);
                params.put("password", password);

                return params;
            }
        };
        // Same single-attempt policy as uploads: one try of up to 60 seconds.
        strq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        rqt.add(strq);
    }

    // Stores the data downloaded for the given step, reports progress to the handler
    // and requests the next step of the sync.
    private void insert_db(int next, String jsonResponse) throws JSONException {

        // A fresh Message and Bundle are taken on each call. A Message handed to sendMessage
        // belongs to the handler's queue until it is handled, so it cannot be filled and sent
        // again for a later step.
        Message mensaje = handler.obtainMessage();
        Bundle bundle = new Bundle();

        // There is no default branch. A value of next that no case matches sends no progress
        // message and requests nothing, so the chain stops without notice. The run order comes
        // from the cod value each case passes to Registro_Sync_Desc, not from the case numbers,
        // which have gaps and appear out of sequence (69 comes before 68, and 147 sits between 148
        // and 165).
        switch (next) {
            case 1:
                // dato1 carries the status text shown for the step. Both dato1 and dato2 are
                // written on every step that reports progress, so a receiver reading either key
                // always finds it set.
                bundle.putString("dato1", "Obteniendo trabajador nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                // The progress message goes out before the loader runs. The receiver therefore
                // learns which step is active even if the loader then throws and the chain stops.
                handler.sendMessage(mensaje);
                // The loader's boolean does not change the flow, because both branches request the
                // same next step. A step whose loader returns false is passed over and the sync
                // goes on. Only a JSONException thrown by a loader leaves this method before the
                // next step is requested, and that ends the chain from here. This holds for every
                // case below.
                if (bd.CargarJsonTrabajador(jsonResponse)) {

                    Registro_Sync_Desc(cod.Url_welnolin);

                } else {

                    Registro_Sync_Desc(cod.Url_welnolin);
                }
                // Without this break, control would fall into the next case. The same response
                // would then go through a second loader, a second progress message would be sent,
                // and a second next step would be requested.
                break;
            case 2:
                bundle.putString("dato1", "Obteniendo Welnolin nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonWelnolinCosecha(jsonResponse)) {

                    Registro_Sync_Desc(cod.Url_cuartel);

                } else {

                    Registro_Sync_Desc(cod.Url_cuartel);
                }
                break;
            case 3:
                bundle.putString("dato1", "Obteniendo Cuartel nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                // The argument 1 marks this as the first call of this loader. Case 92 calls it
                // again with 2, so keep the two values distinct.
                if (bd.CargarJsonCuarteles(jsonResponse, 1)) {

                    Registro_Sync_Desc(cod.Url_cultivo);

                } else {

                    Registro_Sync_Desc(cod.Url_cultivo);
                }
                break;
            case 4:
                bundle.putString("dato1", "Obteniendo cultivo nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                // The first call passes 1. Case 93 runs the same loader with 2.
                if (bd.CargarJsonCultivo(jsonResponse, 1)) {

                    Registro_Sync_Desc(cod.Url_variedad);

                } else {

                    Registro_Sync_Desc(cod.Url_variedad);
                }
                break;
            case 5:

                bundle.putString("dato1", "Obteniendo Variedad nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                // This passes 1, and case 94 repeats the load with 2. Changing either value
                // changes which call the loader sees.
                if (bd.CargarJsonVariedad(jsonResponse, 1)) {

                    Registro_Sync_Desc(cod.Url_detalle_welnolin);

                } else {

                    Registro_Sync_Desc(cod.Url_detalle_welnolin);
                }
                break;
            case 7:

                bundle.putString("dato1", "Obteniendo Detalle welnolin nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonDetalleWelnolin(jsonResponse)) {

                    Registro_Sync_Desc(cod.Url_Maquinas);

                } else {

                    Registro_Sync_Desc(cod.Url_Maquinas);
                }
                break;

            case 8:

                bundle.putString("dato1", "Obteniendo Maquinaria nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonMaquinarias(jsonResponse)) {

                    Registro_Sync_Desc(cod.Url_marcas);

                } else {

                    Registro_Sync_Desc(cod.Url_marcas);
                }
                break;
            case 9:

                bundle.putString("dato1", "Obteniendo Marcas nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonMarcas(jsonResponse)) {

                    Registro_Sync_Desc(cod.Url_labores);

                } else {

                    Registro_Sync_Desc(cod.Url_labores);
                }
                break;
            case 10:
                bundle.putString("dato1", "Obteniendo labores nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonLabores(jsonResponse)) {

                    Registro_Sync_Desc(cod.Url_LaboresDelCampoDatos);

                } else {

                    Registro_Sync_Desc(cod.Url_LaboresDelCampoDatos);
                }
                break;
            case 11:
                bundle.putString("dato1", "Obteniendo Labores del campo nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonLabCampDatos(jsonResponse)) {

                    Registro_Sync_Desc(cod.Url_unidad);

                } else {

                    Registro_Sync_Desc(cod.Url_unidad);
                }
                break;
            case 12:
                bundle.putString("dato1", "Obteniendo unidad nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                // The argument 1 here pairs with the argument 2 passed by case 99 to the same
                // loader.
                if (bd.CargarJsonUnidad(jsonResponse, 1)) {

                    Registro_Sync_Desc(cod.Url_Pendiente);

                } else {

                    Registro_Sync_Desc(cod.Url_Pendiente);
                }
                break;

            case 13:

                bundle.putString("dato1", "Obteniendo Pendiente nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonPendiente(jsonResponse)) {

                    Registro_Sync_Desc(cod.Url_Producto);

                } else {

                    Registro_Sync_Desc(cod.Url_Producto);
                }
                break;

            case 14:

                bundle.putString("dato1", "Obteniendo Producto nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                // This passes 1. Case 100 loads products again through the same method with 2.
                if (bd.CargarJsonProductos(jsonResponse, 1)) {

                    Registro_Sync_Desc(cod.Url_RegistroAplicacion);

                } else {

                    Registro_Sync_Desc(cod.Url_RegistroAplicacion);
                }
                break;


            case 17:

                bundle.putString("dato1", "Obteniendo Registro Aplicacion nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                // This step hands the response to SeparaJsonAplicacion rather than a CargarJson
                // loader. Its boolean result is still ignored for the flow.
                if (bd.SeparaJsonAplicacion(jsonResponse)) {

                    Registro_Sync_Desc(cod.Url_Campo);

                } else {

                    Registro_Sync_Desc(cod.Url_Campo);
                }
                break;

            case 18:

                bundle.putString("dato1", "Obteniendo Campo nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonCampo(jsonResponse)) {

                    Registro_Sync_Desc(cod.Url_Clasificacion);

                } else {

                    Registro_Sync_Desc(cod.Url_Clasificacion);
                }
                break;

            case 19:

                bundle.putString("dato1", "Obteniendo Clasificacion nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonClasificacion(jsonResponse)) {

                    Registro_Sync_Desc(cod.Url_EstadoFenologico);

                } else {

                    Registro_Sync_Desc(cod.Url_EstadoFenologico);
                }
                break;

            case 34:

                bundle.putString("dato1", "Obteniendo Estado Fenológico nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                // The first call passes 1, and case 96 passes 2 to the same loader.
                if (bd.CargarJsonEstadoFenologico(jsonResponse, 1)) {

                    Registro_Sync_Desc(cod.Url_ContenidoCheck);

                } else {

                    Registro_Sync_Desc(cod.Url_ContenidoCheck);
                }
                break;

            case 35:

                bundle.putString("dato1", "Obteniendo Contenido CheckList nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonContenidoCheckList(jsonResponse)) {

                    Registro_Sync_Desc(cod.Url_PreguntaCheck);

                } else {

                    Registro_Sync_Desc(cod.Url_PreguntaCheck);
                }
                break;

            case 36:

                bundle.putString("dato1", "Obteniendo Pregunta CheckList nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonPreguntaCheckList(jsonResponse)) {

                    Registro_Sync_Desc(cod.Url_Contratista);

                } else {

                    Registro_Sync_Desc(cod.Url_Contratista);
                }
                break;

            case 40:

                bundle.putString("dato1", "Obteniendo Contratista nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonContratista(jsonResponse)) {

                    Registro_Sync_Desc(cod.Url_TipoAnticipo);

                } else {

                    Registro_Sync_Desc(cod.Url_TipoAnticipo);
                }
                break;
            case 41:

                bundle.putString("dato1", "Obteniendo Tipo Anticipo nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonTipoAnticipo(jsonResponse)) {

                    // From this step on, the next step is chosen by get-prefixed cod values rather
                    // than Url_ ones. The flow is handled the same way either way.
                    Registro_Sync_Desc(cod.getClasificacion_cuartel);

                } else {

                    Registro_Sync_Desc(cod.getClasificacion_cuartel);
                }
                break;

            case 69:
                bundle.putString("dato1", "Obteniendo Asesor nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonAsesor(jsonResponse)) {

                    Registro_Sync_Desc(cod.getProductoSag);

                } else {

                    Registro_Sync_Desc(cod.getProductoSag);
                }
                break;
            case 68:
                bundle.putString("dato1", "Obteniendo Tipo Recomendacion nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                // This passes 1. Case 97 reuses the loader with 2.
                if (bd.CargarJsonTipoRecomendacion(jsonResponse, 1)) {

                    Registro_Sync_Desc(cod.getAsesor);

                } else {

                    Registro_Sync_Desc(cod.getAsesor);
                }
                break;
            case 49:
                bundle.putString("dato1", "Obteniendo Clasificacion cuartel nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                // This passes 1, and case 95 calls the same loader with 2.
                if (bd.CargarJsonClasificacion_cuartel(jsonResponse, 1)) {

                    Registro_Sync_Desc(cod.getHilera);

                } else {

                    Registro_Sync_Desc(cod.getHilera);
                }
                break;


            case 50:
                bundle.putString("dato1", "Obteniendo Hilera nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonHilera(jsonResponse)) {

                    Registro_Sync_Desc(cod.getAreaOperativa);

                } else {

                    Registro_Sync_Desc(cod.getAreaOperativa);
                }
                break;
                case 51:
                    bundle.putString("dato1", "Obteniendo Tipo Bodega nube");
                    bundle.putString("dato2", "");
                    mensaje.setData(bundle);
                    handler.sendMessage(mensaje);
                    if (bd.CargarJsonAreaOperatica(jsonResponse)) {

                        Registro_Sync_Desc(cod.getTipoBodega);

                    } else {

                        Registro_Sync_Desc(cod.getTipoBodega);
                    }
                    break;
            case 52:
                bundle.putString("dato1", "Obteniendo Tipo Bodega nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                // This passes 1. Case 101 calls the same loader with 2, and that call then
                // requests dataListaChequeoUrl.
                if (bd.CargarJsonTipoBodega(jsonResponse, 1)) {

                    Registro_Sync_Desc(cod.getTipoRecomedacon);

                } else {

                    Registro_Sync_Desc(cod.getTipoRecomedacon);
                }
                break;

            case 53:
                bundle.putString("dato1", "Obteniendo Calibre nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonCalibre(jsonResponse)) {

                    Registro_Sync_Desc(cod.getColores);

                } else {

                    Registro_Sync_Desc(cod.getColores);
                }
                break;

            case 54:
                bundle.putString("dato1", "Obteniendo Color nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonColores(jsonResponse)) {

                    Registro_Sync_Desc(cod.getDefectos);

                } else {

                    Registro_Sync_Desc(cod.getDefectos);
                }
                break;


            case 55:
                bundle.putString("dato1", "Obteniendo Defectos nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonDefectos(jsonResponse)) {

                    Registro_Sync_Desc(cod.getNombrePresion);

                } else {

                    Registro_Sync_Desc(cod.getNombrePresion);
                }
                break;

            case 56:
                bundle.putString("dato1", "Obteniendo Nombre Presion nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonNombrePresion(jsonResponse)) {

                    Registro_Sync_Desc(cod.getTipoMuestra);

                } else {

                    Registro_Sync_Desc(cod.getTipoMuestra);
                }
                break;

            case 57:
                bundle.putString("dato1", "Obteniendo Tipo Muestra nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonTipoMuestra(jsonResponse)) {

                    Registro_Sync_Desc(cod.Url_getCodProductor);

                } else {

                    Registro_Sync_Desc(cod.Url_getCodProductor);
                }
                break;

            case 72:
                bundle.putString("dato1", "Obteniendo Registro Pendiente nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonRecepcionCliente(jsonResponse)) {

                    // Case 57 requests Url_getCodProductor as well, so two different steps lead
                    // into the same next step.
                    Registro_Sync_Desc(cod.Url_getCodProductor);

                } else {

                    Registro_Sync_Desc(cod.Url_getCodProductor);
                }
                break;

            case 73:
                bundle.putString("dato1", "Obteniendo Registro Productores nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonProductores(jsonResponse)) {

                    Registro_Sync_Desc(cod.Url_getTerrenoTipoMuestra);

                } else {

                    Registro_Sync_Desc(cod.Url_getTerrenoTipoMuestra);
                }
                break;

            case 74:
                bundle.putString("dato1", "Obteniendo Registro Producto Sag nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonProductoSAG(jsonResponse)) {

                    Registro_Sync_Desc(cod.getTipoTratamiento);

                } else {

                    Registro_Sync_Desc(cod.getTipoTratamiento);
                }
                break;

            case 75:
                bundle.putString("dato1", "Obteniendo Registro Tipo tratamiento nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                // This passes 1. Case 98 reuses this loader with 2.
                if (bd.CargarJsonTipoTratamiento(jsonResponse, 1)) {

                    Registro_Sync_Desc(cod.Url_getTipoCategoria);

                } else {

                    Registro_Sync_Desc(cod.Url_getTipoCategoria);
                }
                break;

            case 83:
                bundle.putString("dato1", "Obteniendo Registro Tipo Categoría nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonTipoCategoria(jsonResponse)) {

                    Registro_Sync_Desc(cod.getCalibre);
                } else {

                    Registro_Sync_Desc(cod.getCalibre);
                }
                break;

            case 87:
                bundle.putString("dato1", "Obteniendo Registro Tipo Muestras Terreno nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonTipoMuestraTerreno(jsonResponse)) {

                    Registro_Sync_Desc(cod.Acceso_usuario_app);
                } else {

                    Registro_Sync_Desc(cod.Acceso_usuario_app);
                }
                break;

            case 91:
                bundle.putString("dato1", "Obteniendo Registro Lista Productores nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonCtaProductores(jsonResponse)) {

                    Registro_Sync_Desc(cod.getDatosCuartelesProductores);
                } else {

                    Registro_Sync_Desc(cod.getDatosCuartelesProductores);
                }
                break;

            // Cases 92 through 101 reload data sets already loaded earlier in the chain. They use
            // the same loaders but pass 2 where the first pass passed 1. Only that second argument
            // tells the two calls to each loader apart.
            case 92:
                bundle.putString("dato1", "Obteniendo Registro Cuarteles Productores nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                // This is the same loader as case 3, called with 2 on the data requested through
                // datosCuartelesProductoresUrl.
                if (bd.CargarJsonCuarteles(jsonResponse, 2)) {

                    Registro_Sync_Desc(cod.getDatosCultivoProductores);
                } else {

                    Registro_Sync_Desc(cod.getDatosCultivoProductores);
                }
                break;

            case 93:
                bundle.putString("dato1", "Obteniendo Registro Cultivo nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonCultivo(jsonResponse, 2)) {

                    Registro_Sync_Desc(cod.getDatosVariedadProductores);
                } else {

                    Registro_Sync_Desc(cod.getDatosVariedadProductores);
                }
                break;

            case 94:
                bundle.putString("dato1", "Obteniendo Registro Variedad nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonVariedad(jsonResponse, 2)) {

                    Registro_Sync_Desc(cod.getDatosClasificacionCuartelProductores);
                } else {

                    Registro_Sync_Desc(cod.getDatosClasificacionCuartelProductores);
                }
                break;

            case 95:
                bundle.putString("dato1", "Obteniendo Registro Clasificacion nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonClasificacion_cuartel(jsonResponse, 2)) {

                    Registro_Sync_Desc(cod.getDatosEstadoFenologicoProductores);
                } else {

                    Registro_Sync_Desc(cod.getDatosEstadoFenologicoProductores);
                }
                break;

            case 96:
                bundle.putString("dato1", "Obteniendo Registro Estado Fenologico nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonEstadoFenologico(jsonResponse, 2)) {

                    Registro_Sync_Desc(cod.getDatosEstadoTipoRecomendacionProductores);
                } else {

                    Registro_Sync_Desc(cod.getDatosEstadoTipoRecomendacionProductores);
                }
                break;

            case 97:
                bundle.putString("dato1", "Obteniendo Registro Tipo Recomendacion nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonTipoRecomendacion(jsonResponse, 2)) {

                    Registro_Sync_Desc(cod.getDataTipoTratamientoProductores);
                } else {

                    Registro_Sync_Desc(cod.getDataTipoTratamientoProductores);
                }
                break;

            case 98:
                bundle.putString("dato1", "Obteniendo Registro Tipo Tratamiento nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonTipoTratamiento(jsonResponse, 2)) {

                    Registro_Sync_Desc(cod.getDataUnidadProductores);
                } else {

                    Registro_Sync_Desc(cod.getDataUnidadProductores);
                }
                break;

            case 99:
                bundle.putString("dato1", "Obteniendo Registro Unidad nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonUnidad(jsonResponse, 2)) {

                    Registro_Sync_Desc(cod.getDataProductoProductores);

                } else {

                    Registro_Sync_Desc(cod.getDataProductoProductores);
                }
                break;

            case 100:
                bundle.putString("dato1", "Obteniendo Registro Producto nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonProductos(jsonResponse, 2)) {

                    Registro_Sync_Desc(cod.getDataTipoBodegaProductores);
                } else {

                    Registro_Sync_Desc(cod.getDataTipoBodegaProductores);
                }
                break;

            case 101:
                bundle.putString("dato1", "Obteniendo Registro Tipo Bodega nube");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonTipoBodega(jsonResponse, 2)) {

                    Registro_Sync_Desc(cod.getDataListaChequeo);
                } else {

                    Registro_Sync_Desc(cod.getDataListaChequeo);
                }
                break;

            case 108:
                bundle.putString("dato1", "Obteniendo Permiso Usuario");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                // This step stores the user permissions. Whatever the result, the chain moves on
                // to cod.OpcRastreo.
                if (bd.CargarJsonAccesoUsuario(jsonResponse)) {

                    Registro_Sync_Desc(cod.OpcRastreo);
                } else {

                    Registro_Sync_Desc(cod.OpcRastreo);

                }

                break;

            case 110:

                bundle.putString("dato1", "Obteniendo Configuración Rastreo");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonGpsOpciones(jsonResponse)) {

                    Registro_Sync_Desc(cod.getDataGuiaDespachoProducto);
                } else {

                    Registro_Sync_Desc(cod.getDataGuiaDespachoProducto);

                }


                break;

            case 114:


                bundle.putString("dato1", "Obteniendo Productos Guia Despacho");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonGuiaDespachoProducto(jsonResponse)) {

                    Registro_Sync_Desc(cod.getDataGuiaDespachoCliente);
                } else {

                    Registro_Sync_Desc(cod.getDataGuiaDespachoCliente);

                }


                break;

            case 115:
                bundle.putString("dato1", "Obteniendo Cliente Guia Despacho");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonGuiaDespachoCliente(jsonResponse)) {

                    Registro_Sync_Desc(cod.getDataGuiaDespachoProductoBodega);

                } else {

                    Registro_Sync_Desc(cod.getDataGuiaDespachoProductoBodega);

                }
                break;

            case 116:

                bundle.putString("dato1", "Obteniendo Productos Bodega Guia Despacho");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonGuiaDespachoProductoBodega(jsonResponse)) {

                    Registro_Sync_Desc(cod.getTareasDiariasCalendario);
                } else {

                    Registro_Sync_Desc(cod.getTareasDiariasCalendario);

                }

                break;

            case (175):
                bundle.putString("dato1", "Obteniendo Agenda");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                new WorkerUtils().loadDailyTasks(jsonResponse);
                Registro_Sync_Desc(cod.getDataClima);
                break;

            case (117):
                bundle.putString("dato1", "Obteniendo Lista Chequeo");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonListaChequeo(jsonResponse)) {

                    Registro_Sync_Desc(cod.getDataPreguntaChequeo);
                } else {

                    Registro_Sync_Desc(cod.getDataPreguntaChequeo);
                }
                break;

            case (118):
                bundle.putString("dato1", "Obteniendo Pregunta Chequeo");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonPreguntaChequeo(jsonResponse)) {

                    Registro_Sync_Desc(cod.getDataPreguntaChequeoCategorioa);
                } else {

                    Registro_Sync_Desc(cod.getDataPreguntaChequeoCategorioa);
                }
                break;

            case (119):
                bundle.putString("dato1", "Obteniendo Pregunta Chequeo Categoría");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonListaChequeoCategoria(jsonResponse)) {

                    Registro_Sync_Desc(cod.getListaNorma);
                } else {

                    Registro_Sync_Desc(cod.getListaNorma);
                }
                break;

            case (125):
                bundle.putString("dato1", "Obteniendo Lista Normativa");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonNormasLista(jsonResponse)) {

                    Registro_Sync_Desc(cod.getNormasModulos);
                } else {

                    Registro_Sync_Desc(cod.getNormasModulos);
                }
                break;

            case (126):
                bundle.putString("dato1", "Obteniendo Modulo Normativa");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonNormasModulo(jsonResponse)) {

                    Registro_Sync_Desc(cod.getNormasContemido);
                } else {

                    Registro_Sync_Desc(cod.getNormasContemido);
                }
                break;

            case (127):
                bundle.putString("dato1", "Obteniendo Contenido Normativa");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonNormasModuloContenido(jsonResponse)) {

                    Registro_Sync_Desc(cod.getNormasPreguntas);
                } else {

                    Registro_Sync_Desc(cod.getNormasPreguntas);
                }
                break;

            case (128):
                bundle.putString("dato1", "Obteniendo Pregunta Normativa");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonNormasModuloPregunta(jsonResponse)) {

                    Registro_Sync_Desc(cod.getDataListaNorma);
                } else {

                    Registro_Sync_Desc(cod.getDataListaNorma);
                }
                break;

            case (133):
                bundle.putString("dato1", "Obteniendo Pendiente Lista Normativa");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonNormasListaPendiente(jsonResponse)) {

                    Registro_Sync_Desc(cod.getDataNormasModulos);
                } else {

                    Registro_Sync_Desc(cod.getDataNormasModulos);
                }
                break;

            case (134):
                bundle.putString("dato1", "Obteniendo Pendiente Lista Normativa Modulo");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonNormasModuloPendiente(jsonResponse)) {

                    Registro_Sync_Desc(cod.getDataNormasContemido);
                } else {

                    Registro_Sync_Desc(cod.getDataNormasContemido);
                }
                break;

            case (135):
                bundle.putString("dato1", "Obteniendo Pendiente Lista Normativa Contenido");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonNormasContenidosPendiente(jsonResponse)) {

                    Registro_Sync_Desc(cod.getDataNormasPreguntas);
                } else {

                    Registro_Sync_Desc(cod.getDataNormasPreguntas);
                }
                break;

            case (136):
                bundle.putString("dato1", "Obteniendo Pendiente Lista Normativa Pregunta");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonNormasPregutasPendiente(jsonResponse)) {

                    Registro_Sync_Desc(cod.getDataListaChequeoEvaluacion);
                } else {

                    Registro_Sync_Desc(cod.getDataListaChequeoEvaluacion);
                }
                break;


            case (137):
                bundle.putString("dato1", "Obteniendo Pendiente Lista Chequeo Evaluacion");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonListaChequeEvaluacionPendiente(jsonResponse)) {

                    // Case 116 also requests climaUrl. The branch ending here and the one
                    // running through the GuiaDespacho steps both continue from the same step.
                    Registro_Sync_Desc(cod.getDataClima);
                } else {

                    Registro_Sync_Desc(cod.getDataClima);
                }
                break;

            case (139):
                bundle.putString("dato1", "Obteniendo Clima");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonClima(jsonResponse)) {

                    Registro_Sync_Desc(cod.getDataViento);
                } else {

                    Registro_Sync_Desc(cod.getDataViento);
                }
                break;

            case (140):
                bundle.putString("dato1", "Obteniendo Viento");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonViento(jsonResponse)) {

                    Registro_Sync_Desc(cod.getPendienteBodega);
                } else {

                    Registro_Sync_Desc(cod.getPendienteBodega);
                }
                break;

            case (146):
                bundle.putString("dato1", "Obteniendo Pendiente Bodega");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonPendienteBodega(jsonResponse)) {

                    Registro_Sync_Desc(cod.getUsuarios);
                } else {

                    Registro_Sync_Desc(cod.getUsuarios);
                }
                break;

            case (148):
                bundle.putString("dato1", "Obteniendo Usuarios");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                // Users are loaded before cod.getRegistroHuella is requested, and that step in
                // turn requests cod.getTiposTrato.
                if (bd.CargarJsonUsuarios(jsonResponse)) {

                    Registro_Sync_Desc(cod.getRegistroHuella);
                } else {

                    Registro_Sync_Desc(cod.getRegistroHuella);
                }
                break;

            // Unlike every other step, this one sends no progress message and never reads
            // jsonResponse. It only chooses what to request next. The Message and Bundle obtained
            // at the top go unused on this path.
            case (147):
                // DescargarRegistro decides whether this step requests cod.Url_trabajador again or
                // cod.Final. While the flag is true, reaching this step requests the worker
                // download instead of the final value, so the sync does not finish here.
                if (DescargarRegistro) {
                    // Requesting trabajadoresUrl here rather than cod.Final keeps the chain going
                    // instead of finishing.
                    Registro_Sync_Desc(cod.Url_trabajador);
                } else {
                    // This is the only path out of step 147 that requests cod.Final.
                    Registro_Sync_Desc(cod.Final);
                }

                break;



            case (165):
                bundle.putString("dato1", "Obteniendo Registro Huella");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonHuella(jsonResponse)) {

                    Registro_Sync_Desc(cod.getTiposTrato);
                } else {

                    Registro_Sync_Desc(cod.getTiposTrato);
                }
                break;

            case (168):
                bundle.putString("dato1", "Obteniendo Tipos Tratos");
                bundle.putString("dato2", "");
                mensaje.setData(bundle);
                handler.sendMessage(mensaje);
                if (bd.CargarJsonTiposTrato(jsonResponse)) {

                    // Both branches request cod.Final. Case 147 requests the same value when
                    // DescargarRegistro is false.
                    Registro_Sync_Desc(cod.Final);
                } else {

                    Registro_Sync_Desc(cod.Final);
                }
                break;

        }
    }

    //------------------------------- actualizar -----------------------------------//
    public void Update(JSONObject jsonRes, int id, JSONObject verificar) throws JSONException {
        // Applies one server verdict to local data and records its outcome. id picks the record
        // type. jsonRes is the payload handed to that type's model update. verificar must hold
        // "validador", because getString throws JSONException when the key is missing; "mensaje"
        // is optional. A validador of exactly "ok" runs the model update and counts a success. Any
        // other value runs no model update and counts an error, except for the parent-state calls
        // in ids 28 and 32. An id with no case falls through the switch and records nothing. Any
        // exception thrown here propagates to the caller, and conexions is left as it was before
        // the call.
        ConnectionState estadosConexion = new ConnectionState();
        // These locals are declared at method level, not inside a case, because some are reused
        // across cases. trabajado serves ids 21 and 89, and telvorix serves ids 26 and 90.
        Telvorix telvorix;
        Pendiente pendiente;
        Welnolin welnolin;
        Trabajado trabajado;
        Asistencia asistencia;
        TelvorixBandeja telvorixBandeja;
        RegistroAplicacion registroAplicacion;
        RegistroProducto registroProducto;
        RegistroCheckList registroCheckList;
        RecepcionCliente recepcionCliente;
        MonitoreoEstadosFenologicosFotos monitoreoEstadosFenologicosFotos;
        // There is no default branch. An id that matches no case returns without calling Registro,
        // without touching local data and without adding an entry.
        switch (id) {
            // Id 21 applies a Trabajado update under the label "Trabajador". The same model and
            // the same update method also serve id 89 under "Estado Trabajador".
            case 21:
                // The whole validador value must equal "ok" exactly, so letter case and
                // surrounding spaces matter. Every other value falls to the error branch,
                // including "existe" and an empty string; only id 23 handles "existe" apart.
                if (verificar.getString("validador").equals("ok")) {
                    trabajado = new Trabajado();
                    // The local update runs before Registro. It therefore stays applied even when
                    // Registro answers something other than "no creado" and no entry is added. If
                    // the update throws, the exception leaves the method before Registro runs or
                    // the list changes.
                    trabajado.Update(jsonRes,ctx);
                    // Only the answer "no creado" from Registro leads to an entry; any other
                    // answer skips the counters and the list. The message argument is "mensaje"
                    // when that key is present and not JSON null. isNull is true both for a
                    // missing key and for an explicit null, and either case sends the fixed text
                    // "no mensaje".
                    if (Registro("Trabajador","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Trabajador");
                        // Contador rises by one together with exactly one of correcto or error.
                        // For example, if a new ConnectionState starts at 0 for each counter, a
                        // success entry reads contador 1, correcto 1, error 0.
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        // This uses the same fallback as the Registro argument above, so the
                        // stored message matches the text Registro was given.
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        // The entry is added after its fields are set. The list keeps a reference
                        // to this object rather than a snapshot, so any setter called on
                        // estadosConexion afterwards would still show in the stored entry; id 141
                        // relies on that.
                        conexions.add(estadosConexion);
                    }
                }else {
                    // On this path Registro receives the server's own validador string in place of
                    // the literal "ok". No model update runs before it.
                    if (Registro("Trabajador",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Trabajador");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        // The error counter takes the place of correcto. Contador rises on both
                        // paths, so within one entry contador moves together with whichever of the
                        // two was raised.
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 22 applies the Welnolin model through its Upadte method under the label
            // "Welnolin". Crew detail rows arrive as id 23, and crew membership changes as id
            // 106.
            case 22:
                if (verificar.getString("validador").equals("ok")) {
                    welnolin = new Welnolin();
                    welnolin.Upadte(jsonRes,ctx);
                    if (Registro("Welnolin","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Welnolin");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Welnolin",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Welnolin");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 23 is the only id that tells three validador outcomes apart: "ok", "existe" and
            // anything else. Both non-ok outcomes count as errors and skip the model update.
            case 23:
                switch (verificar.getString("validador")) {
                    case "ok":
                        // This local is declared directly in the inner switch body, so its name
                        // stays in scope for the "existe" and default branches below. Those
                        // branches cannot declare another local with the same name.
                        Detalle_welnolin detalle_welnolin = new Detalle_welnolin();
                        detalle_welnolin.Update(jsonRes,ctx);
                        if (Registro("Detalle Welnolin","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                            estadosConexion.setEstado("Detalle Welnolin");
                            estadosConexion.setContador(estadosConexion.getContador()+1);
                            estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                            if (!verificar.isNull("mensaje")) {
                                estadosConexion.addEntry(verificar.getString("mensaje"));
                            } else {
                                estadosConexion.addEntry("no mensaje");
                            }
                            conexions.add(estadosConexion);
                        }
                        break;
                    // "existe" is recorded under the label "Detalle Cuadrillas", so its entries
                    // and its Registro call carry a label distinct from the other failures of this
                    // id.
                    case "existe":
                        if (Registro("Detalle Cuadrillas",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                            estadosConexion.setEstado("Detalle Cuadrillas");
                            estadosConexion.setContador(estadosConexion.getContador()+1);
                            estadosConexion.setError(estadosConexion.getError()+1);
                            if (!verificar.isNull("mensaje")) {
                                estadosConexion.addEntry(verificar.getString("mensaje"));
                            } else {
                                estadosConexion.addEntry("no mensaje");
                            }
                            conexions.add(estadosConexion);
                        }
                        break;
                    // Every other validador lands here under the singular label, an empty string
                    // included.
                    default:
                        if (Registro("Detalle Welnolin",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                            estadosConexion.setEstado("Detalle Welnolin");
                            estadosConexion.setContador(estadosConexion.getContador()+1);
                            estadosConexion.setError(estadosConexion.getError()+1);
                            if (!verificar.isNull("mensaje")) {
                                estadosConexion.addEntry(verificar.getString("mensaje"));
                            } else {
                                estadosConexion.addEntry("no mensaje");
                            }
                            conexions.add(estadosConexion);
                        }
                        break;
                }
                // This break leaves the outer switch. The breaks above only leave the inner switch
                // on validador, and without this one control would fall into case 24.
                break;
            // Id 24 applies Trabajos_agriclas under the label "Registro Trabajador Agrícola". Id
            // 109 handles Trabajos_agricolas_rastreo separately.
            case 24:
                if (verificar.getString("validador").equals("ok")) {
                    Trabajos_agriclas trabajos_agriclas = new Trabajos_agriclas();
                    trabajos_agriclas.Update(jsonRes,ctx);
                    if (Registro("Registro Trabajador Agrícola","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Registro Trabajador Agrícola");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Registro Trabajador Agrícola",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Registro Trabajador Agrícola");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 25 applies the Asistencia model with jsonRes and ctx only.
            case 25:
                if (verificar.getString("validador").equals("ok")) {
                    asistencia = new Asistencia();
                    asistencia.Update(jsonRes,ctx);
                    if (Registro("Asistencia","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Asistencia");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Asistencia",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Asistencia");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 26 is one of two ids whose update also takes login and campo. Id 90 calls the
            // two-argument Telvorix update instead, under the label "Telvorix QR".
            case 26:
                if (verificar.getString("validador").equals("ok")) {
                    telvorix = new Telvorix();
                    // login and campo come from this instance's fields, not from jsonRes. They
                    // must hold the values wanted for this record before Update runs for id 26.
                    telvorix.Update(jsonRes,ctx,login,campo);
                    if (Registro("Telvorix","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Telvorix");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Telvorix",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Telvorix");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 27 applies the Pendiente model under the label "Pendiente".
            case 27:
                if (verificar.getString("validador").equals("ok")) {
                    pendiente = new Pendiente();
                    pendiente.Update(jsonRes,ctx);
                    if (Registro("Pendiente","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Pendiente");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Pendiente",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Pendiente");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 28 builds its model before the validador test because the failure path also needs
            // the instance, for cambiarEstadoPadre. The declaration sits directly in the switch
            // body, so the name stays in scope until the end of the switch. No later case may
            // declare another local called Trabajadores_en_labor.
            case 28:
                Trabajadores_en_labor Trabajadores_en_labor = new Trabajadores_en_labor();
                if (verificar.getString("validador").equals("ok")) {
                    // Here the variable name and the class name are the same. The call resolves to
                    // the local instance because, when a simple name could be either, Java reads
                    // it as the variable.
                    Trabajadores_en_labor.Update(jsonRes,ctx);
                    if (Registro("Trabajadores en labor","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Trabajadores en labor");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    // The failure path of id 28 differs from the common pattern because of the
                    // parent-state call below.
                    if (Registro("Trabajadores en labor",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Trabajadores en labor");
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                            // This is an exact, case-sensitive comparison with the server text;
                            // any other wording skips the parent-state call. The call also runs
                            // only when Registro answered "no creado", since it sits inside that
                            // test, and it works from jsonRes, not from verificar.
                            if (verificar.getString("mensaje").equals("no se encuentra registro padre")){
                                Trabajadores_en_labor.cambiarEstadoPadre(jsonRes,ctx);
                            }
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        // Here the counters are updated after the message. Order does not change
                        // the entry, because the object is added to the list only after both are
                        // set.
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 29 applies the Trabajadores_en_labor_welnolin model. Unlike id 28, its failure
            // path has no parent-state call.
            case 29:
                if (verificar.getString("validador").equals("ok")) {
                    Trabajadores_en_labor_welnolin Trabajadores_en_labor_welnolin = new Trabajadores_en_labor_welnolin();
                    Trabajadores_en_labor_welnolin.Update(jsonRes,ctx);
                    if (Registro("Trabajadores en labor welnolin","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Trabajadores en labor welnolin");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Trabajadores en labor welnolin",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Trabajadores en labor welnolin");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 30 applies RegistroAplicacion, and like id 26 it passes login and campo from this
            // instance's fields along with jsonRes and ctx.
            case 30:
                if (verificar.getString("validador").equals("ok")) {
                    registroAplicacion = new RegistroAplicacion();
                    registroAplicacion.Update(jsonRes,ctx,login,campo);
                    if (Registro("Registro Aplicacion","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Registro Aplicacion");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Registro Aplicacion",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Registro Aplicacion");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 31 applies the RegistroProducto model under the label "Registro Producto".
            case 31:
                if (verificar.getString("validador").equals("ok")) {
                    registroProducto = new RegistroProducto();
                    registroProducto.Update(jsonRes,ctx);
                    if (Registro("Registro Producto","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Registro Producto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Registro Producto",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Registro Producto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 32 uses the Log model from the gestion package. It is written fully qualified
            // because the bare name Log already refers to android.util.Log through this file's
            // imports. Like id 28, the instance is created before the test so the failure path can
            // call cambiarEstadoPadre. The name log then stays in scope until the end of the
            // switch.
            case 32:
                cl.reset.guillermo.appsofia.modelo.gestion.Log log = new cl.reset.guillermo.appsofia.modelo.gestion.Log();
                if (verificar.getString("validador").equals("ok")) {
                    log.Update(jsonRes,ctx);
                    if (Registro("Log","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Log");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Log",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Log");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                            // The rule is the same as for id 28. The text must match exactly, and
                            // the call runs only on the failure path after Registro answered "no
                            // creado".
                            if (verificar.getString("mensaje").equals("no se encuentra registro padre")){
                                log.cambiarEstadoPadre(jsonRes,ctx);
                            }
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 37 applies the RegistroCheckList model under the label "Registro CheckList".
            case 37:
                if (verificar.getString("validador").equals("ok")) {
                    registroCheckList = new RegistroCheckList();
                    registroCheckList.Update(jsonRes,ctx);
                    if (Registro("Registro CheckList","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Registro CheckList");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Registro CheckList",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Registro CheckList");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 38 applies the MonitoreoEstadosFenologico model. Its photos come separately as id
            // 39.
            case 38:
                if (verificar.getString("validador").equals("ok")) {
                    MonitoreoEstadosFenologico monitoreoEstadosFenologico = new MonitoreoEstadosFenologico();
                    monitoreoEstadosFenologico.Update(jsonRes,ctx);
                    if (Registro("Monitoreo Estados Fenologico","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Monitoreo Estados Fenologico");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Monitoreo Estados Fenologico",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Monitoreo Estados Fenologico");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 39 applies the photo rows of the phenological monitoring through the method-level
            // local monitoreoEstadosFenologicosFotos.
            case 39:
                if (verificar.getString("validador").equals("ok")) {
                    monitoreoEstadosFenologicosFotos = new MonitoreoEstadosFenologicosFotos();
                    monitoreoEstadosFenologicosFotos.Update(jsonRes,ctx);
                    if (Registro("Monitoreo Estados Fenologico Foto","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Monitoreo Estados Fenologico Foto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Monitoreo Estados Fenologico Foto",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Monitoreo Estados Fenologico Foto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 42 applies the Anticipo model. Its label is the lowercase "anticipo", and both
            // Registro and the entry receive that exact spelling.
            case 42:
                if (verificar.getString("validador").equals("ok")) {
                    Anticipo anticipo = new Anticipo();
                    anticipo.Update(jsonRes,ctx);
                    if (Registro("anticipo","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("anticipo");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("anticipo",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("anticipo");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 43 applies the Bodega model under the label "Bodega".
            case 43:
                if (verificar.getString("validador").equals("ok")) {
                    Bodega bodega = new Bodega();
                    bodega.Update(jsonRes,ctx);
                    if (Registro("Bodega","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Bodega");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Bodega",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Bodega");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;

            // Id 44 applies the MaquinaMoviento model under the label "Maquinaria".
            case 44:
                if (verificar.getString("validador").equals("ok")) {
                    MaquinaMoviento maquinaMoviento = new MaquinaMoviento();
                    maquinaMoviento.Update(jsonRes,ctx);
                    if (Registro("Maquinaria","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Maquinaria");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Maquinaria",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Maquinaria");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 45:
                if (verificar.getString("validador").equals("ok")) {
                    // This Bodega local is scoped to this if block, so it does not clash with the
                    // one declared for id 43.
                    Bodega bodega = new Bodega();
                    bodega.Update(jsonRes,ctx);
                    if (Registro("Producto","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Producto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Producto",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Producto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 46 applies the Visita model under the label "Visita".
            case 46:
                if (verificar.getString("validador").equals("ok")) {
                    Visita visita = new Visita();
                    visita.Update(jsonRes,ctx);
                    if (Registro("Visita","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Visita");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Visita",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Visita");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 47 applies the Charlas model through Upadte under the label "charlas". The
            // attendee rows come as id 48.
            case 47:
                if (verificar.getString("validador").equals("ok")) {
                    Charlas cahrlas = new Charlas();
                    cahrlas.Upadte(jsonRes,ctx);
                    if (Registro("charlas","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("charlas");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("charlas",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("charlas");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // Id 48 applies Charlas_Trabajadores through Upadte under the label "charlas
            // trabajadores".
            case 48:
                if (verificar.getString("validador").equals("ok")) {
                    Charlas_Trabajadores charlas_trabajadores = new Charlas_Trabajadores();
                    charlas_trabajadores.Upadte(jsonRes,ctx);
                    if (Registro("charlas trabajadores","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("charlas trabajadores");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("charlas trabajadores",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("charlas trabajadores");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            //-----------------------------------------------qr----------------------------------------------------------
            case 58:
                // Id 58 opens the QC ids and applies the RecepcionCliente model. Ids 59 to 63
                // carry its samples, with one model per measurement type.
                if (verificar.getString("validador").equals("ok")) {
                    recepcionCliente = new RecepcionCliente();
                    recepcionCliente.Upadte(jsonRes,ctx);
                    if (Registro("Recepcion cliente","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recepcion cliente");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Recepcion cliente",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recepcion cliente");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 59:
                // Id 59 applies RecepcionMuestraPresion under the label "recepcion muestra
                // Presiones".
                if (verificar.getString("validador").equals("ok")) {
                    RecepcionMuestraPresion recepcionMuestraPreciones = new RecepcionMuestraPresion();
                    recepcionMuestraPreciones.Upadte(jsonRes,ctx);
                    if (Registro("recepcion muestra Presiones","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("recepcion muestra Presiones");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("recepcion muestra Presiones",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("recepcion muestra Presiones");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 60:
                // Id 60 applies RecepcionMuestraCalibre under the label "recepcion muestra
                // Calibre".
                if (verificar.getString("validador").equals("ok")) {
                    RecepcionMuestraCalibre recepcionMuestraCalibre = new RecepcionMuestraCalibre();
                    recepcionMuestraCalibre.Upadte(jsonRes,ctx);
                    if (Registro("recepcion muestra Calibre","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("recepcion muestra Calibre");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("recepcion muestra Calibre",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("recepcion muestra Calibre");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 61:
                // Id 61 applies RecepcionMuestraColor under the label "recepcion muestra Color".
                if (verificar.getString("validador").equals("ok")) {
                    RecepcionMuestraColor recepcionMuestraColor = new RecepcionMuestraColor();
                    recepcionMuestraColor.Upadte(jsonRes,ctx);
                    if (Registro("recepcion muestra Color","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("recepcion muestra Color");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("recepcion muestra Color",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("recepcion muestra Color");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 62:
                // Id 62 applies RecepcionMuestraDefecto. The same model also serves ids 70, 71 and
                // 86, so only the label passed to Registro and stored in the entry tells those
                // outcomes apart.
                if (verificar.getString("validador").equals("ok")) {
                    RecepcionMuestraDefecto recepcionMuestraDefecto = new RecepcionMuestraDefecto();
                    recepcionMuestraDefecto.Upadte(jsonRes,ctx);
                    if (Registro("recepcion muestra Defecto","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("recepcion muestra Defecto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("recepcion muestra Defecto",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("recepcion muestra Defecto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 63:
                // Id 63 applies RecepcionMuestraFotos. The same model also serves ids 80, 81 and
                // 88, which again differ only by label.
                if (verificar.getString("validador").equals("ok")) {
                    RecepcionMuestraFotos recepcionMuestraFotos = new RecepcionMuestraFotos();
                    recepcionMuestraFotos.Upadte(jsonRes,ctx);
                    if (Registro("recepcion muestra Fotos","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("recepcion muestra Fotos");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("recepcion muestra Fotos",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("recepcion muestra Fotos");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 64:
                // Id 64 applies the CajaTerminada model. Its samples come as id 65.
                if (verificar.getString("validador").equals("ok")) {
                    CajaTerminada cajaTerminada = new CajaTerminada();
                    cajaTerminada.Upadte(jsonRes,ctx);
                    if (Registro("caja terminada","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("caja terminada");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("caja terminada",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("caja terminada");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 65:
                // Id 65 applies the CajaTermanadaMuestra model under the label "caja terminada
                // muestra".
                if (verificar.getString("validador").equals("ok")) {
                    CajaTermanadaMuestra cajaTermanadaMuestra = new CajaTermanadaMuestra();
                    cajaTermanadaMuestra.Upadte(jsonRes,ctx);
                    if (Registro("caja terminada muestra","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("caja terminada muestra");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("caja terminada muestra",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("caja terminada muestra");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 66:
                // Id 66 applies the FrutaComercial model. Its samples come as id 67.
                if (verificar.getString("validador").equals("ok")) {
                    FrutaComercial fruta_comercial = new FrutaComercial();
                    fruta_comercial.Upadte(jsonRes,ctx);
                    if (Registro("fruta comercial","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("fruta comercial");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("fruta comercial",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("fruta comercial");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 67:
                // Id 67 applies the FrutaComercialMuestra model under the label "fruta comercial
                // muestra".
                if (verificar.getString("validador").equals("ok")) {
                    FrutaComercialMuestra fruta_comercial_muestra = new FrutaComercialMuestra();
                    fruta_comercial_muestra.Upadte(jsonRes,ctx);
                    if (Registro("fruta comercial muestra","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("fruta comercial muestra");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("fruta comercial muestra",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("fruta comercial muestra");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 70:
                // Id 70 uses the same defect model and update as id 62, recorded under "recepcion
                // Caja Defecto".
                if (verificar.getString("validador").equals("ok")) {
                    RecepcionMuestraDefecto recepcionMuestraDefecto = new RecepcionMuestraDefecto();
                    recepcionMuestraDefecto.Upadte(jsonRes,ctx);
                    if (Registro("recepcion Caja Defecto","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("recepcion Caja Defecto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("recepcion Caja Defecto",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("recepcion Caja Defecto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 71:
                // Id 71 uses the same defect model and update as id 62, recorded under "recepcion
                // Fruta Defecto".
                if (verificar.getString("validador").equals("ok")) {
                    RecepcionMuestraDefecto recepcionMuestraDefecto = new RecepcionMuestraDefecto();
                    recepcionMuestraDefecto.Upadte(jsonRes,ctx);
                    if (Registro("recepcion Fruta Defecto","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("recepcion Fruta Defecto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("recepcion Fruta Defecto",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("recepcion Fruta Defecto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 76:
                // Id 76 applies the Recomendacion model. The same model also serves id 102, which
                // uses a different label.
                if (verificar.getString("validador").equals("ok")) {
                    Recomendacion recomendacion = new Recomendacion();
                    recomendacion.Upadte(jsonRes,ctx);
                    if (Registro("Recomendación","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendación");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Recomendación",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendación");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 77:
                // Id 77 applies Recomendacion_Muestra. The same model also serves id 103 under
                // "Recomendación Muestras".
                if (verificar.getString("validador").equals("ok")) {
                    Recomendacion_Muestra recomendacion_muestra = new Recomendacion_Muestra();
                    recomendacion_muestra.Upadte(jsonRes,ctx);
                    if (Registro("Recomendación Muestra","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendación Muestra");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Recomendación Muestra",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendación Muestra");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 78:
                // Id 78 applies Recomendacion_Producto. The same model also serves id 104 under
                // "Recomendación Productos".
                if (verificar.getString("validador").equals("ok")) {
                    Recomendacion_Producto recomendacion_producto = new Recomendacion_Producto();
                    recomendacion_producto.Upadte(jsonRes,ctx);
                    if (Registro("Recomendación Producto","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendación Producto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Recomendación Producto",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendación Producto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 79:
                // Id 79 applies Recomendacion_Fotos. The same model and update also serve ids 105
                // and 111.
                if (verificar.getString("validador").equals("ok")) {
                    Recomendacion_Fotos recomendacion_foto = new Recomendacion_Fotos();
                    recomendacion_foto.Upadte(jsonRes,ctx);
                    if (Registro("Recomendación Foto","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendación Foto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Recomendación Foto",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendación Foto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 80:
                // Id 80 uses the same photo model and update as id 63, recorded under "Caja
                // Terminada Foto".
                if (verificar.getString("validador").equals("ok")) {
                    RecepcionMuestraFotos recepcionMuestraFoto = new RecepcionMuestraFotos();
                    recepcionMuestraFoto.Upadte(jsonRes,ctx);
                    if (Registro("Caja Terminada Foto","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Caja Terminada Foto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Caja Terminada Foto",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Caja Terminada Foto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 81:
                // Id 81 uses the same photo model and update as id 63, recorded under "Fruta
                // Comercial Foto".
                if (verificar.getString("validador").equals("ok")) {
                    RecepcionMuestraFotos recepcionMuestraFoto = new RecepcionMuestraFotos();
                    recepcionMuestraFoto.Upadte(jsonRes,ctx);
                    if (Registro("Fruta Comercial Foto","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Fruta Comercial Foto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Fruta Comercial Foto",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Fruta Comercial Foto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            //-----------------------------------------------Telvorix bandeja----------------------------------------------------------
            case 82:
                // Id 82 applies the TelvorixBandeja model through the method-level local
                // telvorixBandeja.
                if (verificar.getString("validador").equals("ok")) {
                    telvorixBandeja = new TelvorixBandeja();
                    telvorixBandeja.Upadte(jsonRes,ctx);
                    if (Registro("Telvorix Bandeja","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Telvorix Bandeja");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Telvorix Bandeja",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Telvorix Bandeja");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            //-----------------------------------------------Control Terreno----------------------------------------------------------
            case 84:
                // Id 84 applies the ControlTerreno model. Its samples, defects and photos come as
                // ids 85, 86 and 88.
                if (verificar.getString("validador").equals("ok")) {
                    ControlTerreno controlTerreno = new ControlTerreno();
                    controlTerreno.Upadte(jsonRes,ctx);
                    if (Registro("Control Terreno","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Control Terreno");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Control Terreno",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Control Terreno");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 85:
                // Id 85 applies ControlTerrenoMuestra under the label "Control Terreno Muestra".
                if (verificar.getString("validador").equals("ok")) {
                    ControlTerrenoMuestra controlTerrenoMuestra = new ControlTerrenoMuestra();
                    controlTerrenoMuestra.Upadte(jsonRes,ctx);
                    if (Registro("Control Terreno Muestra","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Control Terreno Muestra");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Control Terreno Muestra",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Control Terreno Muestra");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 86:
                // Id 86 uses the same defect model and update as id 62, recorded under "Control
                // Terreno Defecto". The local carries a suffix in its name, but it is scoped to
                // this if block either way.
                if (verificar.getString("validador").equals("ok")) {
                    RecepcionMuestraDefecto recepcionMuestraDefecto2 = new RecepcionMuestraDefecto();
                    recepcionMuestraDefecto2.Upadte(jsonRes,ctx);
                    if (Registro("Control Terreno Defecto","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Control Terreno Defecto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Control Terreno Defecto",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Control Terreno Defecto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 88:
                // Id 88 uses the same photo model and update as id 63, recorded under "Control
                // Terreno Fotos".
                if (verificar.getString("validador").equals("ok")) {
                    RecepcionMuestraFotos recepcionMuestraFotos2 = new RecepcionMuestraFotos();
                    recepcionMuestraFotos2.Upadte(jsonRes,ctx);
                    if (Registro("Control Terreno Fotos","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Control Terreno Fotos");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Control Terreno Fotos",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Control Terreno Fotos");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 89:
                // Id 89 reuses the method-level trabajado and the same update as id 21. Only the
                // label "Estado Trabajador" separates its entries from id 21's.
                if (verificar.getString("validador").equals("ok")) {
                    trabajado = new Trabajado();
                    trabajado.Update(jsonRes,ctx);
                    if (Registro("Estado Trabajador","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Estado Trabajador");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Estado Trabajador",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Estado Trabajador");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 90:
                // Id 90 calls the two-argument Telvorix update, so login and campo are not passed
                // here, unlike id 26.
                if (verificar.getString("validador").equals("ok")) {
                    telvorix = new Telvorix();
                    telvorix.Update(jsonRes,ctx);
                    if (Registro("Telvorix QR","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Telvorix QR");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Telvorix QR",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Telvorix QR");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            //-----------------------------------------------Recomendación----------------------------------------------------------
            case 102:
                // Id 102 applies the same Recomendacion model as id 76 under the label
                // "Recomendacións". That label is distinct from id 76's, so the two ids give
                // separate entries.
                if (verificar.getString("validador").equals("ok")) {
                    Recomendacion recomendacion2 = new Recomendacion();
                    recomendacion2.Upadte(jsonRes,ctx);
                    if (Registro("Recomendacións","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendacións");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Recomendacións",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendacións");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 103:
                // Id 103 applies the same Recomendacion_Muestra model as id 77, labelled in the
                // plural.
                if (verificar.getString("validador").equals("ok")) {
                    Recomendacion_Muestra recomendacion_muestra = new Recomendacion_Muestra();
                    recomendacion_muestra.Upadte(jsonRes,ctx);
                    if (Registro("Recomendación Muestras","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendación Muestras");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Recomendación Muestras",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendación Muestras");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 104:
                // Id 104 applies the same Recomendacion_Producto model as id 78, labelled in the
                // plural.
                if (verificar.getString("validador").equals("ok")) {
                    Recomendacion_Producto recomendacion_producto = new Recomendacion_Producto();
                    recomendacion_producto.Upadte(jsonRes,ctx);
                    if (Registro("Recomendación Productos","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendación Productos");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Recomendación Productos",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendación Productos");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 105:
                // Id 105 applies the same Recomendacion_Fotos model and update as id 79.
                if (verificar.getString("validador").equals("ok")) {
                    Recomendacion_Fotos recomendacion_foto = new Recomendacion_Fotos();
                    recomendacion_foto.Upadte(jsonRes,ctx);
                    if (Registro("Recomendación Fotos","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendación Fotos");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Recomendación Fotos",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendación Fotos");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            //-----------------------------------------------Modificar Welnolin----------------------------------------------------------
            case 106:
                // Id 106 is the only id whose update reads from verificar instead of jsonRes.
                // Update2 receives verificar's "id" as a string. If that key is missing, getString
                // throws JSONException before Registro runs, and no entry is added.
                if (verificar.getString("validador").equals("ok")) {
                    Detalle_welnolin detalle_welnolin = new Detalle_welnolin();
                    detalle_welnolin.Update2(verificar.getString("id"),ctx);
                    if (Registro("Modificar Welnolin","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Modificar Welnolin");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Modificar Welnolin",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Modificar Welnolin");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            //-----------------------------------------------Otra Recomendacion----------------------------------------------------------
            case 107:
                // Id 107 applies the OtraRecomendacion model through Update under the label "Otras
                // Recomendacione".
                if (verificar.getString("validador").equals("ok")) {
                    OtraRecomendacion otraRecomendacion = new OtraRecomendacion();
                    otraRecomendacion.Update(jsonRes,ctx);
                    if (Registro("Otras Recomendacione","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Otras Recomendacione");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Otras Recomendacione",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Otras Recomendacione");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            //-----------------------------------------------Rastreo Labores----------------------------------------------------------
            case 109:
                // Id 109 applies Trabajos_agricolas_rastreo under the label "Rastreo Labores". It
                // is separate from the Trabajos_agriclas records of id 24.
                if (verificar.getString("validador").equals("ok")) {
                    Trabajos_agricolas_rastreo trabajos_agricolas_rastreo = new Trabajos_agricolas_rastreo();
                    trabajos_agricolas_rastreo.Update(jsonRes,ctx);
                    if (Registro("Rastreo Labores","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Rastreo Labores");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Rastreo Labores",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Rastreo Labores");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            //-----------------------------------------------Firma asesor----------------------------------------------------------
            case 111:
                // Id 111 uses the same Recomendacion_Fotos model and update as id 79, recorded
                // under "Firma Asesor".
                if (verificar.getString("validador").equals("ok")) {
                    Recomendacion_Fotos foto = new Recomendacion_Fotos();
                    foto.Upadte(jsonRes,ctx);
                    if (Registro("Firma Asesor","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Firma Asesor");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Firma Asesor",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Firma Asesor");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            //-----------------------------------------------Guia Despacho----------------------------------------------------------
            case 112:
                // Id 112 applies the GuiaDespacho model. Its detail rows come as id 113.
                if (verificar.getString("validador").equals("ok")) {
                    GuiaDespacho guiaDespacho = new GuiaDespacho();
                    guiaDespacho.Update(jsonRes,ctx);
                    if (Registro("Guia Despacho","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Guia Despacho");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Guia Despacho",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Guia Despacho");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            //-----------------------------------------------Guia Despacho Detalle----------------------------------------------------------
            case 113:
                // Id 113 applies GuiaDespachoDetalle under the label "Guia Despacho Detalle".
                if (verificar.getString("validador").equals("ok")) {
                    GuiaDespachoDetalle guiaDespachoDetalle = new GuiaDespachoDetalle();
                    guiaDespachoDetalle.Update(jsonRes,ctx);
                    if (Registro("Guia Despacho Detalle","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Guia Despacho Detalle");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Guia Despacho Detalle",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Guia Despacho Detalle");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            //-----------------------------------------------Lista Chequeo Evaluacion----------------------------------------------------------
            case 120:
                // Id 120 applies ListaChequeoEvaluacion. Its questions and their attachments,
                // technicians and states follow as ids 121 to 124.
                if (verificar.getString("validador").equals("ok")) {
                    ListaChequeoEvaluacion listaChequeoEvaluacion = new ListaChequeoEvaluacion();
                    listaChequeoEvaluacion.Upadte(jsonRes,ctx);
                    if (Registro("Lista Chequeo Evaluacion","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Lista Chequeo Evaluacion");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Lista Chequeo Evaluacion",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Lista Chequeo Evaluacion");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            //-----------------------------------------------Lista Chequeo Pregunta----------------------------------------------------------
            case 121:
                // Id 121 applies ListaChequeoPregunta under the label "Lista Chequeo Pregunta".
                if (verificar.getString("validador").equals("ok")) {
                    ListaChequeoPregunta listaChequeoPregunta = new ListaChequeoPregunta();
                    listaChequeoPregunta.Upadte(jsonRes,ctx);
                    if (Registro("Lista Chequeo Pregunta","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Lista Chequeo Pregunta");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Lista Chequeo Pregunta",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Lista Chequeo Pregunta");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            //-----------------------------------------------Lista Chequeo Pregunta Adjunto----------------------------------------------------------
            case 122:
                // Id 122 applies ListaChequeoPreguntaAdjunto under the label "Lista Chequeo
                // Pregunta Adjunto".
                if (verificar.getString("validador").equals("ok")) {
                    ListaChequeoPreguntaAdjunto listaChequeoPreguntaAdjunto = new ListaChequeoPreguntaAdjunto();
                    listaChequeoPreguntaAdjunto.Upadte(jsonRes,ctx);
                    if (Registro("Lista Chequeo Pregunta Adjunto","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Lista Chequeo Pregunta Adjunto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Lista Chequeo Pregunta Adjunto",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Lista Chequeo Pregunta Adjunto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            //-----------------------------------------------Lista Chequeo Pregunta Tecnico----------------------------------------------------------
            case 123:
                // Id 123 applies ListaChequeoPreguntaTecnico under the label "Lista Chequeo
                // Pregunta Tecnico".
                if (verificar.getString("validador").equals("ok")) {
                    ListaChequeoPreguntaTecnico listaChequeoPreguntaTecnico = new ListaChequeoPreguntaTecnico();
                    listaChequeoPreguntaTecnico.Upadte(jsonRes,ctx);
                    if (Registro("Lista Chequeo Pregunta Tecnico","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Lista Chequeo Pregunta Tecnico");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Lista Chequeo Pregunta Tecnico",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Lista Chequeo Pregunta Tecnico");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            //-----------------------------------------------Lista Chequeo Pregunta Estado----------------------------------------------------------
            case 124:
                if (verificar.getString("validador").equals("ok")) {
                    // The local keeps the name listaChequeoPreguntaTecnico but holds a
                    // ListaChequeoPreguntaEstado. It is scoped to this if block, so it does not
                    // clash with id 123's local of the same name.
                    ListaChequeoPreguntaEstado listaChequeoPreguntaTecnico = new ListaChequeoPreguntaEstado();
                    listaChequeoPreguntaTecnico.Upadte(jsonRes,ctx);
                    if (Registro("Lista Chequeo Pregunta Estado","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Lista Chequeo Pregunta Estado");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Lista Chequeo Pregunta Estado",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Lista Chequeo Pregunta Estado");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            // -----------------------------------------------Normativa Listas----------------------------------------------------------
            case 129:
                // Id 129 applies ListaNorma. The module, content and question rows of the
                // standards come as ids 130, 131 and 132.
                if (verificar.getString("validador").equals("ok")) {
                    ListaNorma listanorma = new ListaNorma();
                    listanorma.Upadte(jsonRes,ctx);
                    if (Registro("Lista Normas","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Lista Normas");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Lista Normas",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Lista Normas");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 130:
                // Id 130 applies ItemModulos under the label "Modulo Normas".
                if (verificar.getString("validador").equals("ok")) {
                    ItemModulos itemModulos = new ItemModulos();
                    itemModulos.Upadte(jsonRes,ctx);
                    if (Registro("Modulo Normas","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Modulo Normas");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Modulo Normas",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Modulo Normas");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 131:
                // Id 131 applies itemContenidos under the label "Contenido Normas".
                if (verificar.getString("validador").equals("ok")) {
                    itemContenidos itemcontenido = new itemContenidos();
                    itemcontenido.Upadte(jsonRes,ctx);
                    if (Registro("Contenido Normas","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Contenido Normas");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Contenido Normas",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Contenido Normas");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 132:
                // Id 132 applies ItemPreguntas under the label "Pregunta Normas".
                if (verificar.getString("validador").equals("ok")) {
                    ItemPreguntas itemPreguntas = new ItemPreguntas();
                    itemPreguntas.Upadte(jsonRes,ctx);
                    if (Registro("Pregunta Normas","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Pregunta Normas");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Pregunta Normas",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Pregunta Normas");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 138:
                // Id 138 applies the AlertaRegistro model under the label "Alerta Registro".
                if (verificar.getString("validador").equals("ok")) {
                    AlertaRegistro alertaRegistro = new AlertaRegistro();
                    alertaRegistro.Update(jsonRes,ctx);
                    if (Registro("Alerta Registro","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Alerta Registro");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Alerta Registro",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Alerta Registro");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 141:
                // Id 141 applies the Consumo model under the label "Consumo".
                if (verificar.getString("validador").equals("ok")) {
                    Consumo consumo = new Consumo();
                    consumo.Update(jsonRes,ctx);
                    if (Registro("Consumo","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Consumo");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Consumo",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Consumo");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        // The entry is added before its message is set. The list holds the same
                        // object reference, so the message set just below still appears in the
                        // stored entry.
                        conexions.add(estadosConexion);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                    }
                }
                break;
            case 142:
                // Id 142 applies the Reclamo model under the label "Reclamos".
                if (verificar.getString("validador").equals("ok")) {
                    Reclamo reclamo = new Reclamo();
                    reclamo.Update(jsonRes,ctx);
                    if (Registro("Reclamos","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Reclamos");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Reclamos",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Reclamos");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 143:
                // Id 143 applies PlagaZonaPostcosechas under the label "Plaga Zona PostCosecha".
                if (verificar.getString("validador").equals("ok")) {
                    PlagaZonaPostcosechas plagaZonaPostcosechas = new PlagaZonaPostcosechas();
                    plagaZonaPostcosechas.Update(jsonRes,ctx);
                    if (Registro("Plaga Zona PostCosecha","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Plaga Zona PostCosecha");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Plaga Zona PostCosecha",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Plaga Zona PostCosecha");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 144:
                // Id 144 applies CalibrarAspercion under the label "Calibre Asperción".
                if (verificar.getString("validador").equals("ok")) {
                    CalibrarAspercion calibrarAspercion = new CalibrarAspercion();
                    calibrarAspercion.Update(jsonRes,ctx);
                    if (Registro("Calibre Asperción","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Calibre Asperción");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Calibre Asperción",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Calibre Asperción");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 145:
                // Id 145 applies AnalisisAguas under the label "Analisis Agua".
                if (verificar.getString("validador").equals("ok")) {
                    AnalisisAguas analisisAguas = new AnalisisAguas();
                    analisisAguas.Update(jsonRes,ctx);
                    if (Registro("Analisis Agua","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Analisis Agua");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Analisis Agua",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Analisis Agua");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 149:
                // Id 149 starts the item records, whose models use a lowercase update method. The
                // header and detail of animal entry come as ids 149 and 150.
                if (verificar.getString("validador").equals("ok")) {
                    ItemIngresoAnimale itemIngresoAnimale = new ItemIngresoAnimale();
                    itemIngresoAnimale.update(jsonRes,ctx);
                    if (Registro("Ingreso de animales","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Ingreso de animales");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Ingreso de animales",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Ingreso de animales");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 150:
                if (verificar.getString("validador").equals("ok")) {
                    ItemIngresoAnimaleDetalle ItemIngresoAnimaleDetalle = new ItemIngresoAnimaleDetalle();
                    // The local shares its name with the class ItemIngresoAnimaleDetalle. The call
                    // reaches the local instance because, when a simple name could be either, Java
                    // reads it as the variable. The same applies in the cases below where a local
                    // repeats its class name.
                    ItemIngresoAnimaleDetalle.update(jsonRes,ctx);
                    if (Registro("Ingreso de animales Detalle","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Ingreso de animales Detalle");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Ingreso de animales Detalle",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Ingreso de animales Detalle");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 151:
                // Id 151 applies ItemLiberacionInocuidad. Its detail rows come as id 152.
                if (verificar.getString("validador").equals("ok")) {
                    ItemLiberacionInocuidad itemLiberacionInocuidad = new ItemLiberacionInocuidad();
                    itemLiberacionInocuidad.update(jsonRes,ctx);
                    if (Registro("Liberación de inocuidad","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Liberación de inocuidad");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Liberación de inocuidad",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Liberación de inocuidad");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 152:
                // Id 152 applies ItemLiberacionInocuidadDetalle under the label "Liberación de
                // inocuidad detalle".
                if (verificar.getString("validador").equals("ok")) {
                    ItemLiberacionInocuidadDetalle itemLiberacionInocuidadDetalle = new ItemLiberacionInocuidadDetalle();
                    itemLiberacionInocuidadDetalle.update(jsonRes,ctx);
                    if (Registro("Liberación de inocuidad detalle","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Liberación de inocuidad detalle");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Liberación de inocuidad detalle",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Liberación de inocuidad detalle");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 153:
                // Id 153 applies ItemAforoSectoreRiego under the label "Aforo de sectores de
                // riego".
                if (verificar.getString("validador").equals("ok")) {
                    ItemAforoSectoreRiego ItemAforoSectoreRiego = new ItemAforoSectoreRiego();
                    ItemAforoSectoreRiego.update(jsonRes,ctx);
                    if (Registro("Aforo de sectores de riego","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Aforo de sectores de riego");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Aforo de sectores de riego",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Aforo de sectores de riego");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 154:
                // Id 154 applies ItemMalezaHierbas under the label "Monitoreo maleza y hierbas".
                if (verificar.getString("validador").equals("ok")) {
                    ItemMalezaHierbas ItemMalezaHierbas = new ItemMalezaHierbas();
                    ItemMalezaHierbas.update(jsonRes,ctx);
                    if (Registro("Monitoreo maleza y hierbas","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Monitoreo maleza y hierbas");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Monitoreo maleza y hierbas",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Monitoreo maleza y hierbas");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 155:
                // Id 155 applies ItemCalibrarEquipo under the label "Calibrar equipos de
                // medición".
                if (verificar.getString("validador").equals("ok")) {
                    ItemCalibrarEquipo ItemCalibrarEquipo = new ItemCalibrarEquipo();
                    ItemCalibrarEquipo.update(jsonRes,ctx);
                    if (Registro("Calibrar equipos de medición","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Calibrar equipos de medición");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Calibrar equipos de medición",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Calibrar equipos de medición");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 156:
                // Id 156 applies ItemRegistroLimpiezaLavado under the label "Limpieza Baño y
                // Lavado".
                if (verificar.getString("validador").equals("ok")) {
                    ItemRegistroLimpiezaLavado ItemRegistroLimpiezaLavado = new ItemRegistroLimpiezaLavado();
                    ItemRegistroLimpiezaLavado.update(jsonRes,ctx);
                    if (Registro("Limpieza Baño y Lavado","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Limpieza Baño y Lavado");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Limpieza Baño y Lavado",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Limpieza Baño y Lavado");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 157:
                // Id 157 applies ItemLavadoCapacho under the label "Lavado de capacho".
                if (verificar.getString("validador").equals("ok")) {
                    ItemLavadoCapacho ItemLavadoCapacho = new ItemLavadoCapacho();
                    ItemLavadoCapacho.update(jsonRes,ctx);
                    if (Registro("Lavado de capacho","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Lavado de capacho");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Lavado de capacho",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Lavado de capacho");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 158:
                // Id 158 applies ItemRetiroResiduos under the label "Retiro de residuos".
                if (verificar.getString("validador").equals("ok")) {
                    ItemRetiroResiduos ItemRetiroResiduos = new ItemRetiroResiduos();
                    ItemRetiroResiduos.update(jsonRes,ctx);
                    if (Registro("Retiro de residuos","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Retiro de residuos");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Retiro de residuos",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Retiro de residuos");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 159:
                // Id 159 applies ItemMentencionRiego under the label "Mantención para riego
                // tecnificado".
                if (verificar.getString("validador").equals("ok")) {
                    ItemMentencionRiego itemMentencionRiego = new ItemMentencionRiego();
                    itemMentencionRiego.update(jsonRes,ctx);
                    if (Registro("Mantención para riego tecnificado","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Mantención para riego tecnificado");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Mantención para riego tecnificado",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Mantención para riego tecnificado");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 160:
                // Id 160 applies ItemCloracionAgua. Its detail rows come as id 161.
                if (verificar.getString("validador").equals("ok")) {
                    ItemCloracionAgua itemCloracionEquipoAgua = new ItemCloracionAgua();
                    itemCloracionEquipoAgua.update(jsonRes,ctx);
                    if (Registro("Cloración de agua","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Cloración de agua");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Cloración de agua",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Cloración de agua");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 161:
                // Id 161 applies ItemCloracionAguaDetalle through a local named urvey, scoped to
                // this if block.
                if (verificar.getString("validador").equals("ok")) {
                    ItemCloracionAguaDetalle urvey = new ItemCloracionAguaDetalle();
                    urvey.update(jsonRes,ctx);
                    if (Registro("Cloración de agua detalle","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Cloración de agua detalle");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Cloración de agua detalle",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Cloración de agua detalle");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 162:
                // Id 162 applies ItemCloroLaminas through a local named ItemValvulaDescarga. The
                // detail rows come as id 163.
                if (verificar.getString("validador").equals("ok")) {
                    ItemCloroLaminas ItemValvulaDescarga = new ItemCloroLaminas();
                    ItemValvulaDescarga.update(jsonRes,ctx);
                    if (Registro("Registro de cloro en laminas","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Registro de cloro en laminas");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Registro de cloro en laminas",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Registro de cloro en laminas");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 163:
                // Id 163 applies ItemCloroLaminasDetalle through a local named
                // ItemValvulaDescargaDetalle.
                if (verificar.getString("validador").equals("ok")) {
                    ItemCloroLaminasDetalle ItemValvulaDescargaDetalle = new ItemCloroLaminasDetalle();
                    ItemValvulaDescargaDetalle.update(jsonRes,ctx);
                    if (Registro("Cloro en laminas detalle","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Cloro en laminas detalle");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Cloro en laminas detalle",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Cloro en laminas detalle");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 164:
                // Id 164 applies the Huella model through Update with a capital U, unlike the item
                // models above.
                if (verificar.getString("validador").equals("ok")) {
                    Huella huella = new Huella();
                    huella.Update(jsonRes,ctx);
                    if (Registro("Registro Huella","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Registro Huella");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Registro Huella",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Registro Huella");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;
            case 166:
                // Id 166 applies EstadoFenologicos through the lowercase update, with a local that
                // repeats the class name.
                if (verificar.getString("validador").equals("ok")) {
                    EstadoFenologicos EstadoFenologicos = new EstadoFenologicos();
                    EstadoFenologicos.update(jsonRes,ctx);
                    if (Registro("Estado Fenologicos","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Estado Fenologicos");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Estado Fenologicos",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Estado Fenologicos");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;

            case 167:
                // Id 167 applies EventoClimaticos under the label "Eventos Climáticos".
                if (verificar.getString("validador").equals("ok")) {
                    EventoClimaticos EventoClimaticos = new EventoClimaticos();
                    EventoClimaticos.update(jsonRes,ctx);
                    if (Registro("Eventos Climáticos","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Eventos Climáticos");

                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);

                    }
                }else {
                    if (Registro("Eventos Climáticos",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Eventos Climáticos");

                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);

                    }
                }

                break;
            case 174:
                // Id 174 settles an agenda task: the phone's own (opc 1) is deleted, the download
                // brings it back under the server's id; any other goes back to estado 0.
                if (verificar.getString("validador").equals("ok")) {
                    new TareaDiariaCalendario().deleteFromCalendar(jsonRes);
                    if (Registro("Agenda","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Agenda");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Agenda",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Agenda");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.addEntry(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.addEntry("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;

        }
    }

    //Registra los estados de las peciciones al servidor
    public String Registro(String registro, String verificar, String Mensaje) {
        // This is a linear search that updates only the first entry whose estado matches. If no
        // entry matches, nothing is counted and "no creado" is returned.
        for (int i = 0; i < conexions.size(); i++)
            if (conexions.get(i).getEstado().equals(registro)) {
                ConnectionState nombre = conexions.get(i);
                // Only the exact string "ok" counts as success; any other value, including a
                // different case, is counted as an error. A null verificar throws
                // NullPointerException. Each error adds its message to the entry.
                if (verificar.equals("ok")) {
                    nombre.setCorrecto(nombre.getCorrecto() + 1);
                } else {
                    nombre.setError(nombre.getError() + 1);
                    nombre.addEntry(Mensaje);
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
            for (ConnectionState reconexion : conexions) {
                Gerror = Gerror + reconexion.getError();
                if (contadorIntentos >= 3) {
                    // contador always equals correcto plus error, so any difference means at least
                    // one failed call. For example, contador 5, correcto 3 and error 2 is saved;
                    // contador 4 and correcto 4 is not.
                    if (reconexion.getContador() != reconexion.getCorrecto()) {
                        GuardarDatosPendiente(
                                reconexion.getEstado(),
                                reconexion.getEntries(),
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
            case 174:
                return syncTareasDiariasCalendarios;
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
            // Both 79 and 105 lead to syncVisitaTecnicaRecomendacionOtrosUrl.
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
                // straight to the checklist-evaluation upload.
                if (TipoSycronizar != 3)
                    return cod.syncGuiaDespacho;
                else
                    return cod.syncListaChequeoEvaluacion;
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
                return cod.syncTareasDiariasCalendario;
            case 174:
                return cod.Url_Sync_Telvorix_Bandeja;
            default:
                // An unlisted code comes back unchanged, so the chain does not advance. Csubir
                // returns 0 for the same code.
                return obtenemosR;
        }
    }

    // Runs one sync step: either requests reference data from the server, or uploads the
    // pending local records of one kind; when there is nothing to upload it moves on to the next step.
    private void Registro_Sync_Desc(int valor){

        // A fresh Message and Bundle are taken on every call, including each recursive call for an
        // empty step. An Android Message cannot be sent twice, and each step sends its own
        // progress update.
        Message message=handler.obtainMessage();
        Bundle bundle=new Bundle();
        // cSubir is cleared before any "total / sent" text is built, so every such string made in
        // this call reads "N / 0". For example, twelve pending workers give "12 / 0".
        cSubir=0;
        // A code with no case here matches nothing and there is no default. The call returns
        // without sending a message or starting another step, so the chain stops there.
        switch ( (valor)) {
            case 1:
                // Step 1 is the only download step that sends a message from here: a blank "dato1"
                // with no "dato2".
                bundle.putString("dato1","  ");
                message.setData(bundle);
                handler.sendMessage(message);
                // Data_server takes the step code first and the endpoint second. Insert_Server
                // takes the payload, then the endpoint, then the code.
                Data_server(cod.Url_trabajador, trabajadoresUrl);
                break;
            case 2:
                Data_server(cod.Url_welnolin,welnolinCosechaUrl);
                break;
            case 3:
                Data_server(cod.Url_cuartel,cuartelesUrl);
                break;
            case 4:
                Data_server(cod.Url_cultivo,cultivoUrl);
                break;
            case 5:
                Data_server(cod.Url_variedad,variedadesUrl);
                break;
            case 6:
                Data_server(cod.Url_cuartel_variedad,variedadCuartelesUrl);
                break;
            case 7:
                Data_server(cod.Url_detalle_welnolin,detalleWelnolinUrl);
                break;
            case 8:
                Data_server(cod.Url_Maquinas,maquinariasUrl);
                break;
            case 9:
                Data_server(cod.Url_marcas,marcasUrl);
                break;
            case 10:
                Data_server(cod.Url_labores,laboresUrl);
                break;
            case 11:
                Data_server(cod.Url_LaboresDelCampoDatos,laboresCampoUrl);
                break;
            case 12:
                Data_server(cod.Url_unidad,unidadUrl);
                break;
            case 13:
                Data_server(cod.Url_Pendiente,pendienteUrl);
                break;
            case 14:
                Data_server(cod.Url_Producto,productosUrl);
                break;
            case 15:
                Data_server(cod.Url_ProductoAplicacion,productoAplicacionUrl);
                break;
            case 16:
                Data_server(cod.Url_Insumo_Orgamico,insumoOrganicosUrl);
                break;
            case 17:
                Data_server(cod.Url_RegistroAplicacion,registroAplicacionUrl);
                break;
            case 18:
                Data_server(cod.Url_Campo,campoUrl);
                break;
            case 19:
                Data_server(cod.Url_Clasificacion,clasificacionUrl);
                break;
            case 20:
                Data_server(cod.Url_Tractor,tractoresUrl);
                break;
            case 21:
                // Filter 0 selects the workers for the insert endpoint. Filter 1 is used in step
                // 89 with the update endpoint, so the two lists go to different URLs. Locals
                // declared in one case stay in scope to the end of the switch, so each case needs
                // its own names. That is why later cases use forms such as muestrass2, fotoss2 and
                // detalles2.
                List<Trabajado> trabajados = consulta.BuscarTrabajadores(0);
                Trabajador=trabajados.size();
                bundle.putString("dato1"," Trabajador");
                bundle.putString("dato2",Trabajador + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                // Upload steps share one shape. They report the total, then either hand every
                // record to Insert_Server or, with nothing to send, call straight into the next
                // step. In the non-empty branch this method does not start the next step itself.
                if (trabajados.size()>0){
                    for (int i=0;i<trabajados.size();i++){
                        // All records are handed over in list order within this one call, each
                        // with the same step code.
                        Insert_Server(trabajados.get(i).Json(),syncTRUrl,cod.Url_Sync_Trabaja);
                    }
                } else {
                    // An empty step recurses on the same stack. A run of empty steps nests one
                    // call per step; ten empty uploads in a row leave ten frames open until the
                    // innermost one returns.
                    Registro_Sync_Desc(cod.Url_Syncr_Welnolin_cosecha);
                }
                break;
            case 22:
                List<Welnolin> welnolin=consulta.BuscarWelnolin();
                Welnolin=welnolin.size();
                bundle.putString("dato1"," Welnolin");
                bundle.putString("dato2",Welnolin + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (welnolin.size()>0){
                    for (int i=0;i<welnolin.size();i++){
                        Insert_Server(welnolin.get(i).Json(),syncWelnolinCosechaUrl,cod.Url_Syncr_Welnolin_cosecha);
                    }
                } else {
                    // With no crews, the chain goes on to the crew-detail upload code.
                    Registro_Sync_Desc(cod.Url_Syncr_Detalle_welnolin);
                }
                break;
            case 23:
                List<Detalle_welnolin> detalle_welnolin=consulta.BuscarDetalleWelnolin();
                Detalle_welnolin=detalle_welnolin.size();
                bundle.putString("dato1"," Welnolin");
                bundle.putString("dato2",Detalle_welnolin + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (detalle_welnolin.size()>0){
                    for (int i=0;i<detalle_welnolin.size();i++){
                        Insert_Server(detalle_welnolin.get(i).Json(),syncDetalleWelnolinUrl,cod.Url_Syncr_Detalle_welnolin);
                    }
                } else {
                    // After crew details, the next code is the one step 106 posts its updates
                    // with, not the field-work step.
                    Registro_Sync_Desc(cod.Url_Upd_Welnolin);
                }
                break;
            case 24:
                List<Trabajos_agriclas> agriclas=consulta.BuscarTrabajosAgriclas();
                TrabajadorAgricula=agriclas.size();
                bundle.putString("dato1"," Labores");
                bundle.putString("dato2",TrabajadorAgricula + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (agriclas.size()>0){
                    for (int i=0;i<agriclas.size();i++){
                        Insert_Server(agriclas.get(i).Json(ctx),sync4Url,cod.Url_Sync_TrabajadorAgricola);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_Asistencia);
                }
                break;
            case 25:
                List<Asistencia> asistencias= consulta.BuscarAsistencia();
                Asistencia=asistencias.size();
                bundle.putString("dato1"," Asistencia");
                bundle.putString("dato2",Asistencia + " / "+cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (asistencias.size()>0){
                    for (int i=0;i<asistencias.size();i++){
                        Insert_Server(asistencias.get(i).Json(ctx),sincAsistenciaUrl,cod.Url_Sync_Asistencia);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_Telvorix);
                }
                break;
            case 26:
                // Filter 1 reads the plain telvorix records. Filter 2 is read in step 90 and sent to
                // syncTelvorixQRUrl.
                List<Telvorix> acopios=consulta.BuscarTelvorix(1);
                Telvorix=acopios.size();
                bundle.putString("dato1"," Telvorix");
                bundle.putString("dato2",Telvorix + " / "+cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (acopios.size()>0){
                    for (int i=0;i<acopios.size();i++){
                        Insert_Server(acopios.get(i).Json(),syncTelvorixUrl,cod.Url_Sync_Telvorix);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_Pendiente);
                }
                break;
            case 27:
                List<Pendiente> pendientes=consulta.BuscarPendiente();
                // Unlike the other upload steps, this one sends its count only when there is
                // something to send. With no pending records, the next step runs without a message
                // from this one.
                if (pendientes.size()>0){
                    pendiente=pendientes.size();
                    bundle.putString("dato1"," Labores");
                    bundle.putString("dato2",pendiente + " / " + cSubir);
                    message.setData(bundle);
                    handler.sendMessage(message);
                    for (int i=0;i<pendientes.size();i++){
                        Insert_Server(pendientes.get(i).Json(ctx),syncPendienteUrl,cod.Url_Sync_Pendiente);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_Trabajador);
                }
                break;
            case 28:
                List<Trabajadores_en_labor> trabajadores_en_labors=consulta.BuscarTrabajadoresLabor();
                Trabajador_labor=trabajadores_en_labors.size();
                bundle.putString("dato1"," Labores");
                bundle.putString("dato2",Trabajador_labor + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (trabajadores_en_labors.size()>0){
                    for (int i=0;i<trabajadores_en_labors.size();i++){
                        Insert_Server(trabajadores_en_labors.get(i).Json(ctx),syncT4Url,cod.Url_Sync_Trabajador);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_TrabajadorC);
                }
                break;
            case 29:
                List<Trabajadores_en_labor_welnolin> tec=consulta.BuscarTrabajadoresLaborWelnolin();
                Trabajador_labor_welnolin=tec.size();
                bundle.putString("dato1"," Labores");
                bundle.putString("dato2",Trabajador_labor_welnolin + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (tec.size()>0){
                    for (int i=0;i<tec.size();i++){
                        Insert_Server(tec.get(i).Json(ctx),sincTWelnolinUrl,cod.Url_Sync_TrabajadorC);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_RegistroAplicacion);
                }
                break;
            case 30:
                List<RegistroAplicacion> aplicacions=consulta.BuscarRegistroAplicacion();
                RegistroAplicacion=aplicacions.size();
                bundle.putString("dato1"," Aplicacion");
                bundle.putString("dato2",RegistroAplicacion + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (aplicacions.size()>0){
                    for (int i=0;i<aplicacions.size();i++){
                        Insert_Server(aplicacions.get(i).Json(),registroAplicacion4Url,cod.Url_Sync_RegistroAplicacion);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_ProductoAplicacion);
                }
                break;
            case 31:
                List<RegistroProducto> registros=consulta.BuscarRegistroProducto();
                RegistroProducto=registros.size();
                bundle.putString("dato1"," Aplicacion Producto");
                bundle.putString("dato2",RegistroProducto + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (registros.size()>0){
                    for (int i=0;i<registros.size();i++){
                        Insert_Server(registros.get(i).Json(),productoAplicacionPhpUrl,cod.Url_Sync_ProductoAplicacion);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_Log);
                }
                break;
            case 32:
                List<cl.reset.guillermo.appsofia.modelo.gestion.Log> logs=consulta.BuscarLog();
                logAplicacio=logs.size();
                bundle.putString("dato1"," Log");
                bundle.putString("dato2",logAplicacio + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (logs.size()>0){
                    for (int i=0;i<logs.size();i++){
                        Insert_Server(logs.get(i).Json(),sincLoggApp5Url,cod.Url_Sync_Log);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_RegistroCheckList);
                }
                break;
            case 33:
                Verificar();
                break;
            case 34:
                Data_server(cod.Url_EstadoFenologico,estadoFenologicoUrl);
                break;
            case 35:
                Data_server(cod.Url_ContenidoCheck,contenidoChequearUrl);
                break;
            case 36:
                Data_server(cod.Url_PreguntaCheck,tipoChequeoUrl);
                break;
            case 37:
                List<RegistroCheckList> lists=consulta.BuscarRegistroCheckList();
                RegistroCheckList=lists.size();
                bundle.putString("dato1"," Registro CheckList");
                bundle.putString("dato2",RegistroCheckList + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (lists.size()>0){
                    for (int i=0;i<lists.size();i++){
                        // The endpoint syncRegistroCheckListUrl is paired with the code
                        // cod.Url_Sync_RegistroCheckList. The two names differ, so renaming one
                        // does not rename the other.
                        Insert_Server(lists.get(i).Json(),syncRegistroCheckListUrl,cod.Url_Sync_RegistroCheckList);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_EstadoFenologicoR);
                }
                break;
            case 38:
                List<MonitoreoEstadosFenologico> estadosFenologicos=consulta.BuscarMonitoreoEstadosFenologico();
                EstadoFenologicoR=estadosFenologicos.size();
                bundle.putString("dato1"," Estado Fenologico R");
                bundle.putString("dato2",EstadoFenologicoR + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (estadosFenologicos.size()>0){
                    for (int i=0;i<estadosFenologicos.size();i++){
                        Insert_Server(estadosFenologicos.get(i).Json(),syncEstadoFenologicoRUrl,cod.Url_Sync_EstadoFenologicoR);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_EstadoFenologicoF);
                }
                break;
            case 39:
                List<MonitoreoEstadosFenologicosFotos> estadosFenologicosFotos=consulta.BuscarMonitoreoEstadosFenologicosFotos();
                EstadoFenologicoF=estadosFenologicosFotos.size();
                bundle.putString("dato1"," Estado Fenologico F");
                bundle.putString("dato2",EstadoFenologicoF + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (estadosFenologicosFotos.size()>0){
                    for (int i=0;i<estadosFenologicosFotos.size();i++){
                        Insert_Server(estadosFenologicosFotos.get(i).Json(),syncEstadoFenologicoFUrl,cod.Url_Sync_EstadoFenologicoF);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_Anticipo);
                }
                break;
            case 40:
                Data_server(cod.Url_Contratista,contratistaUrl);
                break;
            case 41:
                Data_server(cod.Url_TipoAnticipo,tipoAnticipoUrl);
                break;
            case 42: // syncronizar anticipo
                List<Anticipo>  abs=consulta.BuscarAnticipo();
                Anticipo=abs.size();
                bundle.putString("dato1"," Anticipo");
                bundle.putString("dato2",Anticipo + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (abs.size()>0){
                    for (int i=0;i<abs.size();i++){
                        Insert_Server(abs.get(i).Json(),syncAnticipoUrl,cod.Url_Sync_Anticipo);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_bodega);
                }
                break;
            case 43:
                // BuscarProducto returns Bodega rows here. Step 45 also reads Bodega rows, but
                // through BuscaProductoReporte.
                List<Bodega> bodegas=consulta.BuscarProducto();
                Bodegas=bodegas.size();
                bundle.putString("dato1"," Bodega");
                bundle.putString("dato2",Bodegas + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (bodegas.size()>0){
                    for (int i=0;i<bodegas.size();i++){
                        // Opcion 0 sends the JSON to syncBodegaUrl. Any other value sends the
                        // whole Bodega object through Insert_Server2 to devolucionBlankUrl. Both
                        // paths pass cod.Url_Sync_bodega, so one step can mix both kinds of
                        // request.
                        if (bodegas.get(i).getOpcion()==0){
                            Insert_Server(bodegas.get(i).Json(), syncBodegaUrl, cod.Url_Sync_bodega);
                        } else {
                            Insert_Server2(bodegas.get(i), devolucionBlankUrl, cod.Url_Sync_bodega);
                        }

                    }
                } else {
                    // With no warehouse rows, the next code is the one step 44 posts machinery
                    // movements with.
                    Registro_Sync_Desc(cod.Url_SyncMaqui);
                }
                break;
            case 44:
                List<MaquinaMoviento> maquinaMovientos=consulta.BuscaMaquinaReporte();
                Maquinaria=maquinaMovientos.size();
                bundle.putString("dato1"," Maquinaria");
                bundle.putString("dato2",Maquinaria + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (maquinaMovientos.size()>0){
                    for (int i=0;i<maquinaMovientos.size();i++){
                        Insert_Server(maquinaMovientos.get(i).Json(),syncMaquiUrl,cod.Url_SyncMaqui);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_SyncProducto);
                }
                break;
            case 45:
                List<Bodega> productos=consulta.BuscaProductoReporte();
                Producto=productos.size();
                bundle.putString("dato1"," Producto");
                bundle.putString("dato2",Producto + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (productos.size()>0){
                    for (int i=0;i<productos.size();i++){
                        Insert_Server(productos.get(i).Json(),syncProductoUrl,cod.Url_SyncProducto);
                    }
                } else {
                    // With no product report rows, the next code is the visit upload, which moves
                    // the chain into the bpa records.
                    Registro_Sync_Desc(cod.Url_Syncr_Visita);
                }
                break;
            case 46:
                List<Visita> visitas=consulta.BuscarVisita();
                visita=visitas.size();
                bundle.putString("dato1"," visita");
                bundle.putString("dato2",visita + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (visitas.size()>0){
                    for (int i=0;i<visitas.size();i++){
                        Insert_Server(visitas.get(i).Json(),syncVisitaUrl,cod.Url_Syncr_Visita);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Syncr_Charlas);
                }
                break;
            case 47:
                // From here to the end of the switch, charlas names this local List rather than
                // the int field.
                List<Charlas> charlas=consulta.BuscarCharlas();
                // The field is shadowed by the local list, so it can only be reached through this.
                this.charlas=charlas.size();
                bundle.putString("dato1"," charlas");
                bundle.putString("dato2",this.charlas + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (charlas.size()>0){
                    for (int i=0;i<charlas.size();i++){
                        Insert_Server(charlas.get(i).Json(),syncCharlaUrl,cod.Url_Syncr_Charlas);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Syncr_Charlas_lista);
                }
                break;
            case 48:
                List<Charlas_Trabajadores> trabajadores=consulta.BuscaCharlasTrabajadores();
                charlas_t=trabajadores.size();
                bundle.putString("dato1"," Lista Trabajadores charlas");
                bundle.putString("dato2",charlas_t + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (trabajadores.size()>0){
                    for (int i=0;i<trabajadores.size();i++){
                        Insert_Server(trabajadores.get(i).Json(ctx),syncCharlaTrabajadoresUrl,cod.Url_Syncr_Charlas_lista);
                    }
                } else {
                    // With no talk attendees, the chain continues under cod.SyncRecomendacion, the
                    // same code step 76 posts recommendations with.
                    Registro_Sync_Desc(cod.SyncRecomendacion);
                }
                break;
            case 49:
                Data_server(cod.getClasificacion_cuartel,clasificacionCuartelUrl);
                break;
            case 50:
                Data_server(cod.getHilera,hileraUrl);
                break;
            case 51:
                Data_server(cod.getAreaOperativa,areaOperativaUrl);
                break;
            case 52:
                Data_server(cod.getTipoBodega,tipoBodegaUrl);
                break;
            case 53:
                Data_server(cod.getCalibre,calibreUrl);
                break;
            case 54:
                Data_server(cod.getColores,colorUrl);
                break;
            case 55:
                Data_server(cod.getDefectos,defectoUrl);
                break;
            case 56:
                Data_server(cod.getNombrePresion,nombrePresionUrl);
                break;
            case 57:
                Data_server(cod.getTipoMuestra,tipoMuestraUrl);
                break;
            case 58:
                List<RecepcionCliente> lista=consulta.BuscaRecepcionCliente();
                RecepcionCliente=lista.size();
                bundle.putString("dato1"," Lista Recepcion Cliente");
                bundle.putString("dato2",RecepcionCliente + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (lista.size()>0){
                    for (int i=0;i<lista.size();i++){
                        Insert_Server(lista.get(i).Json(),syncRecepcionClienteUrl,cod.Url_Sync_recepcion_cliente);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_recepcion_muestra_presiones);
                }
                break;
            case 59:
                List<RecepcionMuestraPresion> presiones=consulta.BuscaRecepcionMuestraPresion();
                RecepcionMuestraPresion=presiones.size();
                bundle.putString("dato1"," Lista Recepcion Muestra Presion");
                bundle.putString("dato2",RecepcionMuestraPresion + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (presiones.size()>0){
                    for (int i=0;i<presiones.size();i++){
                        Insert_Server(presiones.get(i).Json(),syncRecepcionMuestraPresionesUrl,cod.Url_Sync_recepcion_muestra_presiones);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_recepcion_muestra_calibre);
                }
                break;
            case 60:
                List<RecepcionMuestraCalibre> calibre=consulta.BuscaRecepcionMuestraCalibre();
                RecepcionMuestraCalibre=calibre.size();
                bundle.putString("dato1"," Lista Recepcion Muestra Calibre");
                bundle.putString("dato2",RecepcionMuestraCalibre + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (calibre.size()>0){
                    for (int i=0;i<calibre.size();i++){
                        Insert_Server(calibre.get(i).Json(),syncRecepcionMuestraCalibreUrl,cod.Url_Sync_recepcion_muestra_calibre);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_recepcion_muestra_color);
                }
                break;
            case 61:
                List<RecepcionMuestraColor> color=consulta.BuscaRecepcionMuestraColor();
                RecepcionMuestraColor=color.size();
                bundle.putString("dato1"," Lista Recepcion Muestra Color");
                bundle.putString("dato2",RecepcionMuestraColor + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (color.size()>0){
                    for (int i=0;i<color.size();i++){
                        Insert_Server(color.get(i).Json(),syncRecepcionMuestraColorUrl,cod.Url_Sync_recepcion_muestra_color);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_recepcion_muestra_defecto);
                }
                break;
            case 62:
                // The argument picks which group of defect rows is read. It is 1 here with the
                // reception endpoint, 2 in step 70 with the finished-box endpoint, 3 in step 71
                // with commercial fruit, and 4 in step 86 with field control.
                List<RecepcionMuestraDefecto> defectos=consulta.BuscaRecepcionMuestraDefecto(1);
                RecepcionMuestraDefecto=defectos.size();
                bundle.putString("dato1"," Lista Recepcion Muestra Defecto");
                bundle.putString("dato2",RecepcionMuestraDefecto + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (defectos.size()>0){
                    for (int i=0;i<defectos.size();i++){
                        Insert_Server(defectos.get(i).Json(),syncRecepcionMuestraDefectoUrl,cod.Url_Sync_recepcion_muestra_defecto);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_recepcion_muestra_fotos);
                }
                break;
            case 63:
                // The same split as the defect rows applies to photos. It is 1 here for reception,
                // 2 in step 80, 3 in step 81 and 4 in step 88.
                List<RecepcionMuestraFotos> fotos=consulta.BuscaRecepcionMuestraFotos(1);
                RecepcionMuestraFotos=fotos.size();
                bundle.putString("dato1","Recepcion Muestra Fotos");
                bundle.putString("dato2",RecepcionMuestraFotos + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (fotos.size()>0){
                    for (int i=0;i<fotos.size();i++){
                        // Photo rows serialise through the Json overload that takes the Context.
                        Insert_Server(fotos.get(i).Json(ctx),syncRecepcionMuestraFotosUrl,cod.Url_Sync_recepcion_muestra_fotos);
                    }
                } else {
                    // Reception ends here, and the next code is the finished-box upload.
                    Registro_Sync_Desc(cod.Url_Sync_caja_terminada);
                }
                break;
            case 64:
                List<CajaTerminada> caja=consulta.BuscaCajaTerminada();
                CajaTerminada=caja.size();
                bundle.putString("dato1"," Lista Caja Termina");
                bundle.putString("dato2",CajaTerminada + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (caja.size()>0){
                    for (int i=0;i<caja.size();i++){
                        Insert_Server(caja.get(i).Json(),syncCajaTerminadaUrl,cod.Url_Sync_caja_terminada);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_caja_terminada_muestra);
                }
                break;
            case 65:
                List<CajaTermanadaMuestra> muestras=consulta.BuscaCajaTerminadaMuestra();
                CajaTermanadaMuestra=muestras.size();
                bundle.putString("dato1"," Lista Caja Termina Muestra");
                bundle.putString("dato2",CajaTermanadaMuestra + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (muestras.size()>0){
                    for (int i=0;i<muestras.size();i++){
                        Insert_Server(muestras.get(i).Json(),syncCajaTerminadaMuestraUrl,cod.Url_Sync_caja_terminada_muestra);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_fruta_comercial);
                }
                break;
            case 66:
                List<FrutaComercial> fruta=consulta.BuscaFrutaComercial();
                FrutaComercial=fruta.size();
                bundle.putString("dato1"," Lista Fruta Comercial");
                bundle.putString("dato2",FrutaComercial + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (fruta.size()>0){
                    for (int i=0;i<fruta.size();i++){
                        Insert_Server(fruta.get(i).Json(),syncFrutaComercialUrl,cod.Url_Sync_fruta_comercial);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_fruta_comercial_muestra);
                }
                break;
            case 67:
                List<FrutaComercialMuestra> frutas=consulta.BuscaFrutaComercialMuestra();
                FrutaComercialMuestra=frutas.size();
                bundle.putString("dato1"," Lista Fruta Comercial Muestra");
                bundle.putString("dato2",FrutaComercialMuestra + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (frutas.size()>0){
                    for (int i=0;i<frutas.size();i++){
                        Insert_Server(frutas.get(i).Json(),syncFrutaComercialMuestraUrl,cod.Url_Sync_fruta_comercial_muestra);
                    }
                } else {
                    // The next code is the finished-box defect step, which reads the same defect
                    // table with filter 2.
                    Registro_Sync_Desc(cod.Url_SyncRecepcion_CajaTermina_Defecto);
                }
                break;
            case 68:
                Data_server(cod.getTipoRecomedacon,tipoRecomendacionUrl);
                break;
            case 69:
                Data_server(cod.getAsesor,asesorUrl);
                break;
            case 70:
                List<RecepcionMuestraDefecto> defectoss =consulta.BuscaRecepcionMuestraDefecto(2);
                CajaTermanadaMuestraDefecto=defectoss.size();
                bundle.putString("dato1"," Lista Recepcion Caja Defecto");
                bundle.putString("dato2",CajaTermanadaMuestraDefecto + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (defectoss.size()>0){
                    for (int i=0;i<defectoss.size();i++){
                        Insert_Server(defectoss.get(i).Json(),syncRecepcionCajaTerminaDefectoUrl,cod.Url_SyncRecepcion_CajaTermina_Defecto);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_SyncRecepcion_FrutaComercial_Defecto);
                }
                break;
            case 71:
                List<RecepcionMuestraDefecto> defectoF=consulta.BuscaRecepcionMuestraDefecto(3);
                FrutaComercialMuestraDefecto=defectoF.size();
                bundle.putString("dato1"," Lista Recepcion Fruta Defecto");
                bundle.putString("dato2",FrutaComercialMuestraDefecto + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (defectoF.size()>0){
                    for (int i=0;i<defectoF.size();i++){
                        Insert_Server(defectoF.get(i).Json(),syncRecepcionFrutaComercialDefectoUrl,cod.Url_SyncRecepcion_FrutaComercial_Defecto);
                    }
                } else {
                    // After fruit defects, the chain jumps to the finished-box photo code used by
                    // step 80, back-filling photos for the two groups just sent.
                    Registro_Sync_Desc(cod.Url_Sync_recepcion_Caja_fotos);
                }
                break;
            case 72:
                Data_server(cod.Url_getRecepcionCliente,recepcionClienteUrl);
                break;
            case 73:
                Data_server(cod.Url_getCodProductor,codProductorUrl);
                break;
            case 74:
                Data_server(cod.getProductoSag,productiSagUrl);
                break;
            case 75:
                Data_server(cod.getTipoTratamiento,tipoTratamientoUrl);
                break;
            case 76:
                List<Recomendacion> recomendacion=consulta.BuscaRecomendacion();
                recomendacions=recomendacion.size();
                bundle.putString("dato1"," Lista Recomendación");
                bundle.putString("dato2",recomendacions + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (recomendacion.size()>0){
                    for (int i=0;i<recomendacion.size();i++){
                        Insert_Server(recomendacion.get(i).Json(),syncVisitaTecnicaPredioUrl,cod.SyncRecomendacion);
                    }
                } else {
                    Registro_Sync_Desc(cod.SyncRecomendacionMuestra);
                }
                break;
            case 77:
                List<Recomendacion_Muestra> muestrass =consulta.BuscaRecomendacionMuestra();
                recomendacion_muestras=muestrass.size();
                bundle.putString("dato1"," Lista Recomendación Muestra");
                bundle.putString("dato2",recomendacion_muestras + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (muestrass.size()>0){
                    for (int i=0;i<muestrass.size();i++){
                        Insert_Server(muestrass.get(i).Json(),syncVisitaTecnicaPlagasEnfermedadesUrl,cod.SyncRecomendacionMuestra);
                    }
                } else {
                    Registro_Sync_Desc(cod.SyncRecomendacionProducto);
                }
                break;
            case 78:
                // This local List hides the int field recomendacions from here to the end of the
                // switch, so the count is stored in recomendacion_productos instead.
                List<Recomendacion_Producto> recomendacions =consulta.BuscaRecomendacionProducto();
                recomendacion_productos=recomendacions.size();
                bundle.putString("dato1"," Lista Recomendación Productos");
                bundle.putString("dato2",recomendacion_productos + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (recomendacions.size()>0){
                    for (int i=0;i<recomendacions.size();i++){
                        Insert_Server(recomendacions.get(i).Json(),syncVisitaTecnicaRecomendacionProductoUrl,cod.SyncRecomendacionProducto);
                    }
                } else {
                    Registro_Sync_Desc(cod.SyncRecomendacionFoto);
                }
                break;
            case 79:
                // Filter 0 reads recommendation photos. Filter 1 is read in step 111 and sent to
                // the syncFirmaAsesorUrl endpoint.
                List<Recomendacion_Fotos> fotoss =consulta.BuscaRecomendacionFotos(0);
                recomendacion_fotos=fotoss.size();
                bundle.putString("dato1"," Lista Recomendación Foto");
                bundle.putString("dato2",recomendacion_fotos + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (fotoss.size()>0){
                    for (int i=0;i<fotoss.size();i++){
                        Insert_Server(fotoss.get(i).Json(ctx),syncVisitaTecnicaFotoRecomendacionUrl,cod.SyncRecomendacionFoto);
                    }
                } else {
                    // Both this step and step 105 move on to the other-recommendations upload code
                    // when empty.
                    Registro_Sync_Desc(cod.Url_Sync_Recomendacion_Otros);
                }
                break;
            case 80:
                List<RecepcionMuestraFotos> fotosCajas=consulta.BuscaRecepcionMuestraFotos(2);
                caja_fotos=fotosCajas.size();
                bundle.putString("dato1"," Lista Caja Terminada Fotos");
                bundle.putString("dato2",caja_fotos + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (fotosCajas.size()>0){
                    for (int i=0;i<fotosCajas.size();i++){
                        Insert_Server(fotosCajas.get(i).Json(ctx),syncRecepcionCajaFotosUrl,cod.Url_Sync_recepcion_Caja_fotos);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_recepcion_Fruta_fotos);
                }
                break;
            case 81:
                List<RecepcionMuestraFotos> fotosfrutas=consulta.BuscaRecepcionMuestraFotos(3);
                fruta_fotos=fotosfrutas.size();
                bundle.putString("dato1"," Lista Fruta Comercial Fotos");
                bundle.putString("dato2",fruta_fotos + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (fotosfrutas.size()>0){
                    for (int i=0;i<fotosfrutas.size();i++){
                        Insert_Server(fotosfrutas.get(i).Json(ctx),syncRecepcionFrutaFotosUrl,cod.Url_Sync_recepcion_Fruta_fotos);
                    }
                } else {
                    // After fruit photos, the next code is the field-control upload, which later
                    // leads through defects and photos.
                    Registro_Sync_Desc(cod.Url_Sync_control_terreno);
                }
                break;
            case 82:
                List<TelvorixBandeja> bandejas=consulta.BuscaTelvorixBandeja();
                telvorixBandeja=bandejas.size();
                bundle.putString("dato1"," Lista Telvorix Bandeja");
                bundle.putString("dato2",telvorixBandeja + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (bandejas.size()>0){
                    for (int i=0;i<bandejas.size();i++){
                        Insert_Server(bandejas.get(i).Json(),syncTelvorixBUrl,cod.Url_Sync_Telvorix_Bandeja);
                    }
                } else {
                    // With no trays, the next code is the one step 89 posts worker-state updates
                    // with.
                    Registro_Sync_Desc(cod.Url_Updat_Trabaja);
                }
                break;
            case 83:
                Data_server(cod.Url_getTipoCategoria,tipoCategoriaUrl);
                break;
            case 84:
                List<ControlTerreno> controls=consulta.BuscaControlTerreno();
                controlTerreno=controls.size();
                bundle.putString("dato1"," Lista Control Terreno");
                bundle.putString("dato2",controlTerreno + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (controls.size()>0){
                    for (int i=0;i<controls.size();i++){
                        Insert_Server(controls.get(i).Json(),syncControlTerrenoUrl,cod.Url_Sync_control_terreno);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_control_terreno_muestra);
                }
                break;
            case 85:
                List<ControlTerrenoMuestra> muestrasc=consulta.BuscaControlTerrenoMuestra();
                controlTerrenoMuestra=muestrasc.size();
                bundle.putString("dato1"," Lista Control Terreno Muestra");
                bundle.putString("dato2",controlTerrenoMuestra + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (muestrasc.size()>0){
                    for (int i=0;i<muestrasc.size();i++){
                        Insert_Server(muestrasc.get(i).Json(),syncControlTerrenoMuestraUrl,cod.Url_Sync_control_terreno_muestra);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_control_terreno_Defecto);
                }
                break;
            case 86:
                List<RecepcionMuestraDefecto> dControlTerreno=consulta.BuscaRecepcionMuestraDefecto(4);
                controlTerrenoDefecto=dControlTerreno.size();
                bundle.putString("dato1"," Lista Control Terreno Defecto");
                bundle.putString("dato2",controlTerrenoDefecto + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (dControlTerreno.size()>0){
                    for (int i=0;i<dControlTerreno.size();i++){
                        Insert_Server(dControlTerreno.get(i).Json(),syncControlTerrenoDefectoUrl,cod.Url_Sync_control_terreno_Defecto);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_ControlTerreno_fotos);
                }
                break;
            case 87:
                Data_server(cod.Url_getTerrenoTipoMuestra,terrenoTipoMuestraUrl);
                break;
            case 88:
                List<RecepcionMuestraFotos> fcontrolTerreno=consulta.BuscaRecepcionMuestraFotos(4);
                controlTerrenoFotos=fcontrolTerreno.size();
                bundle.putString("dato1"," Lista Control Terreno Fotos");
                bundle.putString("dato2",controlTerrenoFotos + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (fcontrolTerreno.size()>0){
                    for (int i=0;i<fcontrolTerreno.size();i++){
                        Insert_Server(fcontrolTerreno.get(i).Json(ctx),syncControlTerrenoFotosUrl,cod.Url_Sync_ControlTerreno_fotos);
                    }
                } else {
                    // When field-control photos are empty and DescargarRegistro is true, the next
                    // code is cod.getCalibre, the code of download step 53. The chain therefore
                    // passes from uploads to downloads here; otherwise it ends at cod.Final.
                    if (DescargarRegistro)
                        Registro_Sync_Desc(cod.getCalibre);
                    else
                        Registro_Sync_Desc(cod.Final);
                }
                break;
            case 89:
                List<Trabajado> tEstados=consulta.BuscarTrabajadores(1);
                trabajadorEstado=tEstados.size();
                bundle.putString("dato1"," Trabajador Estado");
                bundle.putString("dato2",trabajadorEstado + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (tEstados.size()>0){
                    for (int i=0;i<tEstados.size();i++){
                        // The update list is sent to syncTRUpdateUrl under
                        // cod.Url_Updat_Trabaja. The two names differ only in case.
                        Insert_Server(tEstados.get(i).Json(),syncTRUpdateUrl,cod.Url_Updat_Trabaja);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_telvorixQR);
                }
                break;
            case 90:
                List<Telvorix> Qr=consulta.BuscarTelvorix(2);
                TelvorixQRs=Qr.size();
                bundle.putString("dato1"," Telvorix Qr");
                bundle.putString("dato2",TelvorixQRs + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (Qr.size()>0){
                    for (int i=0;i<Qr.size();i++){
                        Insert_Server(Qr.get(i).Json(),syncTelvorixQRUrl,cod.Url_telvorixQR);
                    }
                } else {
                    // After telvorix QR, the next code is the one step 109 posts labour tracking
                    // with.
                    Registro_Sync_Desc(cod.TrabajadorAgricolaRastreo);
                }
                break;
            case 91:
                Data_server(cod.getProductores,productoresUrl);
                break;
            case 92:
                Data_server(cod.getDatosCuartelesProductores,datosCuartelesProductoresUrl);
                break;
            case 93:
                Data_server(cod.getDatosCultivoProductores,datosCultivoProductoresUrl);
                break;
            case 94:
                Data_server(cod.getDatosVariedadProductores,datosVariedadProductoresUrl);
                break;
            case 95:
                Data_server(cod.getDatosClasificacionCuartelProductores,datosClasificacionCuartelUrl);
                break;
            case 96:
                Data_server(cod.getDatosEstadoFenologicoProductores,datosEstadoFenologicoProductoresUrl);
                break;
            case 97:
                Data_server(cod.getDatosEstadoTipoRecomendacionProductores,datosEstadoTipoRecomendacionUrl);
                break;
            case 98:
                Data_server(cod.getDataTipoTratamientoProductores,dataTipoTratamientoProductoresUrl);
                break;
            case 99:
                Data_server(cod.getDataUnidadProductores,dataUnidadProductoresUrl);
                break;
            case 100:
                Data_server(cod.getDataProductoProductores,dataProductoProductoresUrl);
                break;
            case 101:
                Data_server(cod.getDataTipoBodegaProductores,dataTipoBodegaProductoresUrl);
                break;
            case 102:
                // Steps 102 to 105 read the same tables and post to the same endpoints as steps 76
                // to 79. They pass the *Asesor codes, so the two runs differ only in the code sent
                // with each request.
                List<Recomendacion> recomendacion2=consulta.BuscaRecomendacion();
                recomendacions2=recomendacion2.size();
                bundle.putString("dato1"," Recomendación");
                bundle.putString("dato2",recomendacions2 + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (recomendacion2.size()>0){
                    for (int i=0;i<recomendacion2.size();i++){
                        Insert_Server(recomendacion2.get(i).Json(),syncVisitaTecnicaPredioUrl,cod.SyncRecomendacionAsesor);
                    }
                } else {
                    Registro_Sync_Desc(cod.SyncRecomendacionMuestraAsesor);
                }
                break;
            case 103:
                List<Recomendacion_Muestra> muestrass2 =consulta.BuscaRecomendacionMuestra();
                recomendacion_muestras2=muestrass2.size();
                bundle.putString("dato1"," Recomendación Muestras");
                bundle.putString("dato2",recomendacion_muestras2 + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (muestrass2.size()>0){
                    for (int i=0;i<muestrass2.size();i++){
                        Insert_Server(muestrass2.get(i).Json(),syncVisitaTecnicaPlagasEnfermedadesUrl,cod.SyncRecomendacionMuestraAsesor);
                    }
                } else {
                    Registro_Sync_Desc(cod.SyncRecomendacionProductoAsesor);

                }
                break;
            case 104:
                // This local List hides the int field recomendacions2 from here to the end of the
                // switch. The count goes to recomendacion_productos2.
                List<Recomendacion_Producto> recomendacions2 =consulta.BuscaRecomendacionProducto();
                recomendacion_productos2=recomendacions2.size();
                bundle.putString("dato1"," Recomendación Producto");
                bundle.putString("dato2",recomendacion_productos2 + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (recomendacions2.size()>0){
                    for (int i=0;i<recomendacions2.size();i++){
                        Insert_Server(recomendacions2.get(i).Json(),syncVisitaTecnicaRecomendacionProductoUrl,cod.SyncRecomendacionProductoAsesor);
                    }
                } else {
                    Registro_Sync_Desc(cod.SyncRecomendacionFotoAsesor);
                }
                break;
            case 105:
                // Step 105 reads the same filter-0 photos as step 79, under the advisor code.
                List<Recomendacion_Fotos> fotoss2 =consulta.BuscaRecomendacionFotos(0);
                recomendacion_fotos2=fotoss2.size();
                bundle.putString("dato1"," Fotos Recomendaciónes");
                bundle.putString("dato2",recomendacion_fotos2 + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (fotoss2.size()>0){
                    for (int i=0;i<fotoss2.size();i++){
                        Insert_Server(fotoss2.get(i).Json(ctx),syncVisitaTecnicaFotoRecomendacionUrl,cod.SyncRecomendacionFotoAsesor);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_Recomendacion_Otros);
                }
                break;
            case 106:
                List<Detalle_welnolin> detalles=consulta.BuscarDetalleWelnolinUpdate();
                // Detail rows go through Json2 to updWelnolinUrl here, while step 23 sends the
                // same type through Json to the detail insert endpoint.
                Detalle_welnolin2=detalles.size();
                bundle.putString("dato1"," Welnolin");
                bundle.putString("dato2",Detalle_welnolin2 + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (detalles.size()>0){
                    for (int i=0;i<detalles.size();i++){
                        Insert_Server(detalles.get(i).Json2(),updWelnolinUrl,cod.Url_Upd_Welnolin);
                    }
                } else {
                    // With no detail updates, the next code is the field-work upload of step 24.
                    // Crew inserts, details and updates all come before labour records.
                    Registro_Sync_Desc(cod.Url_Sync_TrabajadorAgricola);
                }
                break;
            case 107:
                List<OtraRecomendacion> otraRecomendacions=consulta.BuscaOtraRecomendaciones();
                OtrasRecomendacione=otraRecomendacions.size();
                bundle.putString("dato1","Otras Recomendaciones");
                bundle.putString("dato2",OtrasRecomendacione + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (otraRecomendacions.size()>0){
                    for (int i=0;i<otraRecomendacions.size();i++){
                        Insert_Server(otraRecomendacions.get(i).Json(),syncVisitaTecnicaRecomendacionOtrosUrl,cod.Url_Sync_Recomendacion_Otros);
                    }
                } else {
                    // After other recommendations, the next code is the signature code that step
                    // 111 posts with.
                    Registro_Sync_Desc(cod.FirmaAsesor);

                }
                break;
            case 108:
                Data_server(cod.Acceso_usuario_app,accesoUsuarioAppUrl);
                break;
            case 109:
                List<Trabajos_agricolas_rastreo> rastreos=consulta.BuscarRastreoLabores();
                RastreoLabores=rastreos.size();
                bundle.putString("dato1","Rastreo Labores");
                bundle.putString("dato2",RastreoLabores + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (rastreos.size()>0){
                    for (int i=0;i<rastreos.size();i++){
                        Insert_Server(rastreos.get(i).Json(),syncRastreoLaboresUrl,cod.TrabajadorAgricolaRastreo);
                    }
                } else {
                    // With no tracking rows, the next code is cod.getVeificarStock. Step 147 uses
                    // that code with Data_server2 rather than Data_server.
                    Registro_Sync_Desc(cod.getVeificarStock);

                }
                break;
            case 110:
                Data_server(cod.OpcRastreo,opcRastreoUrl);
                break;
            case 111:
                List<Recomendacion_Fotos> firmas=consulta.BuscaRecomendacionFotos(1);
                FirmaAsesors=firmas.size();
                bundle.putString("dato1","Recomendaciónes Firma");
                bundle.putString("dato2",FirmaAsesors + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (firmas.size()>0){
                    for (int i=0;i<firmas.size();i++){
                        // Here syncFirmaAsesorUrl without a qualifier is the inherited endpoint, and
                        // cod.FirmaAsesor is the step code.
                        Insert_Server(firmas.get(i).Json(ctx),syncFirmaAsesorUrl,cod.FirmaAsesor);
                    }
                } else {
                    // Sync type 3 skips the dispatch-guide steps 112 and 113 and goes straight to
                    // checklist evaluations. Every other type uploads guides first.
                    if (TipoSycronizar!=3){
                        Registro_Sync_Desc(cod.syncGuiaDespacho);
                    } else {
                        Registro_Sync_Desc(cod.syncListaChequeoEvaluacion);
                    }
                }
                break;
            case 112:
                List<GuiaDespacho> despacho=consulta.BuscaGuiaDespacho();
                guiaDespachos=despacho.size();
                bundle.putString("dato1","Guia Despacho");
                bundle.putString("dato2",guiaDespachos + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (despacho.size()>0){
                    for (int i=0;i<despacho.size();i++){
                        // From here on, most endpoints and codes share a name. The unqualified one
                        // is the inherited endpoint; the cod one is the step code.
                        Insert_Server(despacho.get(i).Json(),syncGuiaDespachoUrl,cod.syncGuiaDespacho);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncGuiaDespachoDetalle);
                }
                break;
            case 113:
                List<GuiaDespachoDetalle> detalles2=consulta.BuscaGuiaDespachoDetalle();
                guiaDespachoDetalles=detalles2.size();
                bundle.putString("dato1","Guia Despacho Detalle");
                bundle.putString("dato2",guiaDespachoDetalles + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (detalles2.size()>0){
                    for (int i=0;i<detalles2.size();i++){
                        Insert_Server(detalles2.get(i).Json(ctx),syncGuiaDespachoDetalleUrl,cod.syncGuiaDespachoDetalle);
                    }
                } else {
                    // After guide details, both sync types join at the checklist-evaluation
                    // upload.
                    Registro_Sync_Desc(cod.syncListaChequeoEvaluacion);
                }
                break;
            case 114:
                Data_server(cod.getDataGuiaDespachoProducto,dataGuiaDespachoProductoUrl);
                break;
            case 115:
                Data_server(cod.getDataGuiaDespachoCliente,dataGuiaDespachoClienteUrl);
                break;
            case 116:
                Data_server(cod.getDataGuiaDespachoProductoBodega,dataGuiaDespachoProductoBodegaUrl);
                break;
            case 117:
                Data_server(cod.getDataListaChequeo,dataListaChequeoUrl);
                break;
            case 118:
                Data_server(cod.getDataPreguntaChequeo,dataPreguntaChequeoUrl);
                break;
            case 119:
                Data_server(cod.getDataPreguntaChequeoCategorioa,dataPreguntaChequeoCategoriaUrl);
                break;
            case 120:
                List<ListaChequeoEvaluacion> listaChequeoEvaluacions=consulta.BuscaListaChequeEvaluacion();
                ListaChequeoEvaluacion=listaChequeoEvaluacions.size();
                bundle.putString("dato1","Lista Chequeo Evaluacion");
                bundle.putString("dato2",ListaChequeoEvaluacion + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (listaChequeoEvaluacions.size()>0){
                    for (int i=0;i<listaChequeoEvaluacions.size();i++){
                        Insert_Server(listaChequeoEvaluacions.get(i).Json(),syncListaChequeoEvaluacionUrl,cod.syncListaChequeoEvaluacion);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncListaChequePregunta);
                }
                break;
            case 121:
                List<ListaChequeoPregunta> preguntas =consulta.BuscaListaChequePregunta();
                ListaChequePregunta=preguntas.size();
                bundle.putString("dato1","Lista Chequeo Pregunta");
                bundle.putString("dato2",ListaChequePregunta + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (preguntas.size()>0){
                    for (int i=0;i<preguntas.size();i++){
                        Insert_Server(preguntas.get(i).Json(),syncListaChequePreguntaUrl,cod.syncListaChequePregunta);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncListaChequeoPreguntaAdjuntos);
                }
                break;
            case 122:
                List<ListaChequeoPreguntaAdjunto> preguntaAdjuntos=consulta.BuscaListaChequeoPreguntaAdjuntos();
                ListaChequeoPreguntaAdjuntos=preguntaAdjuntos.size();
                bundle.putString("dato1","Lista Chequeo Pregunta Adjunto");
                bundle.putString("dato2",ListaChequeoPreguntaAdjuntos + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (preguntaAdjuntos.size()>0){
                    for (int i=0;i<preguntaAdjuntos.size();i++){
                        Insert_Server(preguntaAdjuntos.get(i).Json(ctx),syncListaChequeoPreguntaAdjuntosUrl,cod.syncListaChequeoPreguntaAdjuntos);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncListaChequeoPreguntaTecnica);
                }
                break;
            case 123:
                List<ListaChequeoPreguntaTecnico> preguntaTecnicos=consulta.BuscaListaChequeoPreguntaTecnica();
                ListaChequeoPreguntaTecnica=preguntaTecnicos.size();
                bundle.putString("dato1","Lista Chequeo Pregunta Tecnicas");
                bundle.putString("dato2",ListaChequeoPreguntaTecnica + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (preguntaTecnicos.size()>0){
                    for (int i=0;i<preguntaTecnicos.size();i++){
                        Insert_Server(preguntaTecnicos.get(i).Json(ctx),syncListaChequeoPreguntaTecnicaUrl,cod.syncListaChequeoPreguntaTecnica);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncListaChequePreguntaEstado);
                }
                break;
            case 124:
                List<ListaChequeoPreguntaEstado> preguntaEstados=consulta.BuscaListaChequeoPreguntaEstado();
                ListaChequePreguntaEstado=preguntaEstados.size();
                bundle.putString("dato1","Guia Despacho Detalle");
                bundle.putString("dato2",ListaChequePreguntaEstado + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (preguntaEstados.size()>0){
                    for (int i=0;i<preguntaEstados.size();i++){
                        Insert_Server(preguntaEstados.get(i).Json(),syncListaChequePreguntaEstadoUrl,cod.syncListaChequePreguntaEstado);
                    }
                } else {
                    // After checklist states, the chain moves into the norm uploads of steps 129
                    // to 132.
                    Registro_Sync_Desc(cod.SyncListaNorma);
                }
                break;
            case 125:
                Data_server(cod.getListaNorma,listaNormaUrl);
                break;
            case 126:
                Data_server(cod.getNormasModulos,normasModulosUrl);
                break;
            case 127:
                Data_server(cod.getNormasContemido,normasContemidoUrl);
                break;
            case 128:
                Data_server(cod.getNormasPreguntas,normasPreguntasUrl);
                break;
            case 129:
                List<ListaNorma> listaNormas=consulta.BuscaListaNormas();
                SyncListaNormas=listaNormas.size();
                bundle.putString("dato1","Lista Normas");
                bundle.putString("dato2",SyncListaNormas + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (listaNormas.size()>0){
                    for (int i=0;i<listaNormas.size();i++){
                        Insert_Server(listaNormas.get(i).Json(),syncListaNormaUrl,cod.SyncListaNorma);
                    }
                } else {
                    Registro_Sync_Desc(cod.SyncNormasModulos);

                }
                break;
            case 130:
                List<ItemModulos> itemModulos=consulta.BuscaItemModulos();
                SyncNormasModuloss=itemModulos.size();
                bundle.putString("dato1","Modulo Norma");
                bundle.putString("dato2",SyncNormasModuloss + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (itemModulos.size()>0){
                    for (int i=0;i<itemModulos.size();i++){
                        Insert_Server(itemModulos.get(i).Json(),syncNormasModulosUrl,cod.SyncNormasModulos);
                    }
                } else {
                    Registro_Sync_Desc(cod.SyncNormasContemido);

                }
                break;
            case 131:
                List<itemContenidos> contenidos=consulta.BuscaItemContenidos();
                SyncNormasContemidos=contenidos.size();
                bundle.putString("dato1","Contenido Norma");
                bundle.putString("dato2",SyncNormasContemidos + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (contenidos.size()>0){
                    for (int i=0;i<contenidos.size();i++){
                        Insert_Server(contenidos.get(i).Json(),syncNormasContemidoUrl,cod.SyncNormasContemido);
                    }
                } else {
                    Registro_Sync_Desc(cod.SyncNormasPreguntas);

                }
                break;
            case 132:
                List<ItemPreguntas> preguntas2=consulta.BuscaItemPreguntas();
                SyncNormasPregunta=preguntas2.size();
                bundle.putString("dato1","Pregunta Norma");
                bundle.putString("dato2",SyncNormasPregunta + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (preguntas2.size()>0){
                    for (int i=0;i<preguntas2.size();i++){
                        Insert_Server(preguntas2.get(i).Json(),syncNormasPreguntasUrl,cod.SyncNormasPreguntas);
                    }
                } else {
                    // After norm questions, the next code is the one step 138 posts alerts with.
                    // The norm downloads of steps 133 to 137 are not reached from this branch.
                    Registro_Sync_Desc(cod.SyncAlertaRegistro);

                }
                break;
            case 133:
                Data_server(cod.getDataListaNorma,dataListaNormaUrl);
                break;
            case 134:
                Data_server(cod.getDataNormasModulos,dataNormasModulosUrl);
                break;
            case 135:
                Data_server(cod.getDataNormasContemido,dataNormasContemidoUrl);
                break;
            case 136:
                Data_server(cod.getDataNormasPreguntas,dataNormasPreguntasUrl);
                break;
            case 137:
                Data_server(cod.getDataListaChequeoEvaluacion,dataListaChequeoEvaluacionUrl);
                break;
            case 138:
                List<AlertaRegistro> alert =consulta.BuscaAlertaRegistro();
                SyncAlertaRegistros=alert.size();
                bundle.putString("dato1","Alerta Registro");
                bundle.putString("dato2",SyncAlertaRegistros + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (alert.size()>0){
                    for (int i=0;i<alert.size();i++){
                        Insert_Server(alert.get(i).Json(),syncAlertaRegistroUrl,cod.SyncAlertaRegistro);
                    }
                } else {
                    // After alerts, the next code is the consumption upload of step 141. The
                    // climate and wind downloads in between are not part of this chain.
                    Registro_Sync_Desc(cod.syncConsumos);

                }
                break;
            case 139:
                Data_server(cod.getDataClima,climaUrl);
                break;
            case 140:
                Data_server(cod.getDataViento,vientoUrl);
                break;
            case 141:
                List<Consumo> consumos=consulta.BuscaConsumos();
                syncConsumo=consumos.size();
                bundle.putString("dato1","Consumos");
                bundle.putString("dato2",syncConsumo + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (consumos.size()>0){
                    for (int i=0;i<consumos.size();i++){
                        Insert_Server(consumos.get(i).Json(),syncConsumosUrl,cod.syncConsumos);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncReclamos);

                }
                break;
            case 142:
                List<Reclamo> reclamos =consulta.BuscaReclamos();
                syncReclamo=reclamos.size();
                bundle.putString("dato1","Reclamos");
                bundle.putString("dato2",syncReclamo + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (reclamos.size()>0){
                    for (int i=0;i<reclamos.size();i++){
                        Insert_Server(reclamos.get(i).Json(ctx),syncReclamosUrl,cod.syncReclamos);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncPlagaZonaPostCosecha);

                }
                break;
            case 143:
                List<PlagaZonaPostcosechas> zonaPostcosechas=consulta.BuscaPlagaZonaPostCosecha();
               syncPlagaZonaPostCosechas=zonaPostcosechas.size();
                bundle.putString("dato1","Plaga por Zona de PostCosecha");
                bundle.putString("dato2",syncPlagaZonaPostCosechas + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (zonaPostcosechas.size()>0){
                    for (int i=0;i<zonaPostcosechas.size();i++){
                        Insert_Server(zonaPostcosechas.get(i).Json(),syncPlagaZonaPostCosechaUrl,cod.syncPlagaZonaPostCosecha);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncCalibreAspercion);

                }
                break;
            case 144:
                List<CalibrarAspercion> calibrarAspercions=consulta.BuscaCalibreApercion();
                syncCalibreAspercions=calibrarAspercions.size();
                bundle.putString("dato1","Calibre Aspersión");
                bundle.putString("dato2",syncCalibreAspercions + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (calibrarAspercions.size()>0){
                    for (int i=0;i<calibrarAspercions.size();i++){
                        Insert_Server(calibrarAspercions.get(i).Json(),syncCalibreAspercionUrl,cod.syncCalibreAspercion);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncAnalisisAgua);

                }
                break;
            case 145:
                List<AnalisisAguas> aguas=consulta.BuscaAnalisisAgua();
                syncAnalisisAguas=aguas.size();
                bundle.putString("dato1","Analisis Agua");
                bundle.putString("dato2",syncAnalisisAguas + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (aguas.size()>0){
                    for (int i=0;i<aguas.size();i++){
                        Insert_Server(aguas.get(i).Json(),syncAnalisisAguaUrl,cod.syncAnalisisAgua);
                    }
                } else {
                    // After water analysis, the next code is the one step 149 posts animal entries
                    // with. The downloads of steps 146 to 148 are passed over.
                    Registro_Sync_Desc(cod.syncIngresoAnimal);

                }
                break;
            case 146:
                Data_server(cod.getPendienteBodega,pendienteBodegaUrl);
                break;
            case 147:
                // This is the only download step that goes through Data_server2.
                Data_server2(cod.getVeificarStock,registroAppBlankUrl);
                break;
            case 148:
                Data_server(cod.getUsuarios,usuariosUrl);
                break;
            case 149:
                List<ItemIngresoAnimale> itemIngresoAnimales=consulta.BuscarIngresoAnimal();
                syncIngresoAnimals=itemIngresoAnimales.size();
                bundle.putString("dato1","Ingreso de animales");
                bundle.putString("dato2",syncIngresoAnimals + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (itemIngresoAnimales.size()>0){
                    for (int i=0;i<itemIngresoAnimales.size();i++){
                        Insert_Server(itemIngresoAnimales.get(i).Json(ctx),syncIngresoAnimalUrl,cod.syncIngresoAnimal);
                    }
                } else {
                    // Animal entry headers are uploaded before their details, and the details code
                    // comes next.
                    Registro_Sync_Desc(cod.syncIngresoAnimalDetalle);

                }
                break;
            case 150:
                List<ItemIngresoAnimaleDetalle> animaleDetalles=consulta.BuscarIngresoAnimalDetalle();
                syncIngresoAnimalDetalles=animaleDetalles.size();
                bundle.putString("dato1","Ingreso de animales Detalle");
                bundle.putString("dato2",syncIngresoAnimalDetalles + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (animaleDetalles.size()>0){
                    for (int i=0;i<animaleDetalles.size();i++){
                        Insert_Server(animaleDetalles.get(i).Json(),syncIngresoAnimalDetalleUrl,cod.syncIngresoAnimalDetalle);
                    }
                } else {
                    // After animal details, the chain moves to food-safety release headers, then
                    // their details in step 152.
                    Registro_Sync_Desc(cod.syncLiberacionInocuidad);

                }
                break;
            case 151:
                List<ItemLiberacionInocuidad> liberacionInocuidads=consulta.BuscarLiberacionInocuidad();
                syncLiberacionInocuidads=liberacionInocuidads.size();
                bundle.putString("dato1","Liberación de inocuidad");
                bundle.putString("dato2",syncLiberacionInocuidads + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (liberacionInocuidads.size()>0){
                    for (int i=0;i<liberacionInocuidads.size();i++){
                    Insert_Server(liberacionInocuidads.get(i).Json(ctx),syncLiberacionInocuidadUrl,cod.syncLiberacionInocuidad);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncLiberacionInocuidadDetalle);

                }
                break;
            case 152:
                List<ItemLiberacionInocuidadDetalle> detallesL=consulta.BuscarLiberacionInocuidadDetalle();
                syncLiberacionInocuidadDetalles=detallesL.size();
                bundle.putString("dato1","Liberación de inocuidad detalle");
                bundle.putString("dato2",syncLiberacionInocuidadDetalles + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (detallesL.size()>0){
                    for (int i=0;i<detallesL.size();i++){
                        Insert_Server(detallesL.get(i).Json(),syncLiberacionInocuidadDetalleUrl,cod.syncLiberacionInocuidadDetalle);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncAforoSectoresRiego);

                }
                break;
            case 153:
                List<ItemAforoSectoreRiego> aforoSectoreRiegos=consulta.BuscarAforoSectoresRiego();
                syncAforoSectoresRiegos=aforoSectoreRiegos.size();
                bundle.putString("dato1","Aforo de sectores de riego");
                bundle.putString("dato2",syncAforoSectoresRiegos + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (aforoSectoreRiegos.size()>0){
                    for (int i=0;i<aforoSectoreRiegos.size();i++){
                        Insert_Server(aforoSectoreRiegos.get(i).Json(),syncAforoSectoresRiegoUrl,cod.syncAforoSectoresRiego);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncMonitoreoMalezaHiervas);

                }
                break;
            case 154:
                List<ItemMalezaHierbas> hierbas=consulta.BuscarMalezaHierbas();
                syncMonitoreoMalezaHiervass=hierbas.size();
                bundle.putString("dato1","Monitoreo maleza y hierbas");
                bundle.putString("dato2",syncMonitoreoMalezaHiervass + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (hierbas.size()>0){
                    for (int i=0;i<hierbas.size();i++){
                        Insert_Server(hierbas.get(i).Json(),syncMonitoreoMalezaHiervasUrl,cod.syncMonitoreoMalezaHiervas);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncCalibrarEquipoMedicion);

                }
                break;
            case 155:
                List<ItemCalibrarEquipo> calibrarEquipos=consulta.BuscarCalibrarEquipo();
                syncCalibrarEquipoMedicions=calibrarEquipos.size();
                bundle.putString("dato1","Calibrar equipos de medición");
                bundle.putString("dato2",syncCalibrarEquipoMedicions + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (calibrarEquipos.size()>0){
                    for (int i=0;i<calibrarEquipos.size();i++){
                        Insert_Server(calibrarEquipos.get(i).Json(ctx),syncCalibrarEquipoMedicionUrl,cod.syncCalibrarEquipoMedicion);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncRegistroLimpiezaLavado);

                }
                break;
            case 156:
                List<ItemRegistroLimpiezaLavado> limpiezaLavados=consulta.BuscarLimpiezaLavado();
                syncRegistroLimpiezaLavados=limpiezaLavados.size();
                bundle.putString("dato1","Limpieza Baño y Lavado");
                bundle.putString("dato2",syncRegistroLimpiezaLavados + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (limpiezaLavados.size()>0){
                    for (int i=0;i<limpiezaLavados.size();i++){
                        Insert_Server(limpiezaLavados.get(i).Json(ctx),syncRegistroLimpiezaLavadoUrl,cod.syncRegistroLimpiezaLavado);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncLavadoCapacho);

                }
                break;
            case 157:
                List<ItemLavadoCapacho> lavadoCapachos=consulta.BuscarLavadoCapacho();
                syncLavadoCapachos=lavadoCapachos.size();
                bundle.putString("dato1","Lavado de capacho");
                bundle.putString("dato2",syncLavadoCapachos + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (lavadoCapachos.size()>0){
                    for (int i=0;i<lavadoCapachos.size();i++){
                        Insert_Server(lavadoCapachos.get(i).Json(ctx),syncLavadoCapachoUrl,cod.syncLavadoCapacho);
                    }
                } else {
                    Registro_Sync_Desc(cod.synceRetiroResiduos);
                }
                break;
            case 158:
                List<ItemRetiroResiduos> retiroResiduos=consulta.BuscarRetiroResiduos();
                synceRetiroResiduo=retiroResiduos.size();
                bundle.putString("dato1","Retiro de residuos");
                bundle.putString("dato2",synceRetiroResiduo + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (retiroResiduos.size()>0){
                    for (int i=0;i<retiroResiduos.size();i++){
                        Insert_Server(retiroResiduos.get(i).Json(),syncRetiroResiduosUrl,cod.synceRetiroResiduos);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncMantencionRiegoTecnificado);
                }
                break;
            case 159:
                List<ItemMentencionRiego> riegos=consulta.BuscarMentencionRiego();
                syncMantencionRiegoTecnificados=riegos.size();
                bundle.putString("dato1","Mantención para riego tecnificado");
                bundle.putString("dato2",syncMantencionRiegoTecnificados + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (riegos.size()>0){
                    for (int i=0;i<riegos.size();i++){
                        Insert_Server(riegos.get(i).Json(),syncMantencionRiegoTecnificadoUrl,cod.syncMantencionRiegoTecnificado);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncCloracionAgua);
                }
                break;
            case 160:
                List<ItemCloracionAgua> cloracionAguas=consulta.BuscarCloracionAgua();
                syncCloracionAguas=cloracionAguas.size();
                bundle.putString("dato1","Cloración de agua");
                bundle.putString("dato2",syncCloracionAguas + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (cloracionAguas.size()>0){
                    for (int i=0;i<cloracionAguas.size();i++){
                        Insert_Server(cloracionAguas.get(i).Json(),syncCloracionAguaUrl,cod.syncCloracionAgua);
                    }
                } else {
                    // Water chlorination headers come before their details, and the detail code is
                    // next.
                    Registro_Sync_Desc(cod.syncCloracionAguaDetalle);

                }
                break;
            case 161:
                List<ItemCloracionAguaDetalle> detalleList=consulta.BuscarCloracionAguaDetalle();
                syncCloracionAguaDetalles=detalleList.size();
                bundle.putString("dato1","Cloración de agua detalle");
                bundle.putString("dato2",syncCloracionAguaDetalles + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (detalleList.size()>0){
                    for (int i=0;i<detalleList.size();i++){
                        Insert_Server(detalleList.get(i).Json(),syncCloracionAguaDetalleUrl,cod.syncCloracionAguaDetalle);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncRegistroCloroLaminas);

                }
                break;
            case 162:
                List<ItemCloroLaminas> cloroLaminas=consulta.BuscarCloroLaminas();
                syncRegistroCloroLaminass=cloroLaminas.size();
                bundle.putString("dato1","Registro de cloro en laminas");
                bundle.putString("dato2",syncRegistroCloroLaminass + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (cloroLaminas.size()>0){
                    for (int i=0;i<cloroLaminas.size();i++){
                        Insert_Server(cloroLaminas.get(i).Json(),syncRegistroCloroLaminasUrl,cod.syncRegistroCloroLaminas);
                    }
                } else {
                    // Chlorine sheet headers come before their details, and the detail code is
                    // next.
                    Registro_Sync_Desc(cod.syncRegistroCloroLaminasDetalle);

                }
                break;
            case 163:
                List<ItemCloroLaminasDetalle> cloroLaminasDetalles=consulta.BuscarCloroLaminasDetalle();
                syncRegistroCloroLaminasDetalles=cloroLaminasDetalles.size();
                bundle.putString("dato1","Cloro en laminas detalle");
                bundle.putString("dato2",syncRegistroCloroLaminasDetalles + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (cloroLaminasDetalles.size()>0){
                    for (int i=0;i<cloroLaminasDetalles.size();i++){
                        Insert_Server(cloroLaminasDetalles.get(i).Json(),syncRegistroCloroLaminasDetalleUrl,cod.syncRegistroCloroLaminasDetalle);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncHuella);

                }
                break;
            case 164:
                List<Huella> huellas=consulta.BuscarHuella();
                syncHuellas=huellas.size();
                bundle.putString("dato1","Registro Huella");
                bundle.putString("dato2",syncHuellas + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (huellas.size()>0){
                    for (int i=0;i<huellas.size();i++){
                        Insert_Server(huellas.get(i).Json(),syncHuellaUrl,cod.syncHuella);
                    }
                } else {
                    // After fingerprints, the next code is the one step 166 posts with. The
                    // fingerprint download of step 165 is not part of this chain.
                    Registro_Sync_Desc(cod.syncEstadoFenologico);

                }
                break;
            case 165:
                Data_server(cod.getRegistroHuella,registroHuellaUrl);
                break;
            case 166:
                List<EstadoFenologicos> fenologicos=consulta.BuscarEstadoFenologicos();
                syncEstadoFenologic=fenologicos.size();
                bundle.putString("dato1","Estado Fenologicos");
                bundle.putString("dato2",syncEstadoFenologic + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (fenologicos.size()>0){
                    for (int i=0;i<fenologicos.size();i++){
                        Insert_Server(fenologicos.get(i).Json(ctx),syncEstadoFenologicoUrl,cod.syncEstadoFenologico);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncEventoClimaticos);

                }
                break;
            case 167:
                List<EventoClimaticos> climaticos=consulta.BuscarEventoClimaticos();
                syncEventoClimatic=climaticos.size();
                bundle.putString("dato1","Eventos Climáticos");
                bundle.putString("dato2",syncEventoClimatic + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (climaticos.size()>0){
                    for (int i=0;i<climaticos.size();i++){
                        Insert_Server(climaticos.get(i).Json(),syncEventoClimaticosUrl,cod.syncEventoClimaticos);
                    }
                } else {
                    Registro_Sync_Desc(cod.syncTareasDiariasCalendario);

                }
                break;
            case 168:
                Data_server(cod.getTiposTrato,tiposTratoUrl);
                break;
            case 174:
                List<TareaDiariaCalendario> tareasAgenda=consulta.BuscarTareasDiariasCalendario();
                syncTareasDiariasCalendarios=tareasAgenda.size();
                bundle.putString("dato1","Agenda");
                bundle.putString("dato2",syncTareasDiariasCalendarios + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (tareasAgenda.size()>0){
                    for (int i=0;i<tareasAgenda.size();i++){
                        Insert_Server(tareasAgenda.get(i).toJson(),syncTareasDiariasCalendarioUrl,cod.syncTareasDiariasCalendario);
                    }
                } else {
                    // After the agenda's tasks, the next code is the one step 82 posts its trays
                    // with. That step leads on through steps 89, 90 and 109 to the stock check
                    // download.
                    Registro_Sync_Desc(cod.Url_Sync_Telvorix_Bandeja);

                }
                break;
            case 175:
                Data_server(cod.getTareasDiariasCalendario,tareasDiariasCalendarioUrl);
                break;
        }
    }

    /**
     * Download mode: clears the connection states first. Type 1 and 2 pick their own endpoint; any
     * other value falls back to the advisor recommendation sync.
     */
    public void SincrCompleto(){

        DescargarRegistro=true;
        conexions.clear();

        if(TipoSycronizar==1) {
            Registro_Sync_Desc(cod.Url_Sync_Trabaja);
        }
        else if(TipoSycronizar==2) {
            Registro_Sync_Desc(cod.Url_Sync_recepcion_cliente);
        }
        else{
            Registro_Sync_Desc(cod.SyncRecomendacionAsesor);
        }

    }

    /**
     * Upload-only mode; unlike SincrCompleto it keeps the existing connection states.
     */
    public void SincrSubida(){

        DescargarRegistro=false;

        if(TipoSycronizar==1) {
            Registro_Sync_Desc(cod.Url_Sync_Trabaja);
        }
        else if(TipoSycronizar==2) {
            Registro_Sync_Desc(cod.Url_Sync_recepcion_cliente);
        }
        else{
            Registro_Sync_Desc(cod.SyncRecomendacionAsesor);
        }

    }

    /**
     * Stops the sync in progress: the requests still waiting are dropped, so no listener runs and
     * the chain, which moves on only from those listeners, ends here.
     */
    public void Cancelar(){
        rqt.cancelAll(request -> true);
    }

    private void Insert_Server2(final Bodega bod,final String url,final int codigo) {

        // The field is overwritten on each call; the queue keeps its own reference to every
        // pending request.
        strq = new StringRequest(Request.Method.POST, url, response -> {

            // Counted only on a successful response, so a failed upload keeps the count below the
            // target and the next step is never started from here.
            cSubir++;

            Message _msg = handler.obtainMessage();
            Bundle _bn = new Bundle();
            _bn.putString("dato1","Contador");
            // Target first, then done count, e.g. "5 / 3" after three of five uploads.
            _bn.putString("dato2",Csubir(codigo) +" / "+cSubir);

            _msg.setData(_bn);
            handler.sendMessage(_msg);

            // When every pending record has been uploaded, move on to the next sync step
            if(cSubir==Csubir(codigo)){
                // The next step is queued before this record is updated locally, so the last
                // record's update runs after that request is already queued.
                Registro_Sync_Desc(Seguiente(codigo));
            }

            bod.Update(bod.Json(),ctx);

        }, error -> {

            Message _msg = handler.obtainMessage();
            Bundle _bn = new Bundle();
            _bn.putString("dato1","Problema conexion");
            _msg.setData(_bn);
            handler.sendMessage(_msg);

        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("key_cli", "YOUR_KEY_CLI");
                params.put("nom_cta", Nombrecampo);
                params.put("id", bod.getRut());
                params.put("cantdevo", String.valueOf(bod.getCantidad()));
                params.put("fechadevo", bod.getFecha());
                params.put("obser", bod.getObservacion());
                params.put("usr", login);
                params.put("detalle", "0");

                return params;

            }
        };

        int timeout = (int) TimeUnit.SECONDS.toMillis(60);
        // One attempt only (zero retries, backoff multiplier 1.0) with a 60 s timeout, i.e. 60000
        // ms.
        RetryPolicy policy = new DefaultRetryPolicy(timeout, 0, 1.0F);

        strq.setRetryPolicy(policy);
        rqt.add(strq);
    }


    private void Data_server2(final int codigo, String url) {

        strq = new StringRequest(Request.Method.POST, url, response -> {

            try {

                Log.e("tamano", response);
                // A malformed response surfaces as JSONException and is reported to the UI as
                // "Problema".
                insert_db(codigo,response);

            } catch (JSONException e) {
                e.printStackTrace();
                Message _msg = handler.obtainMessage();
                Bundle _bn = new Bundle();
                _bn.putString("dato1","Problema");

                _msg.setData(_bn);
                handler.sendMessage(_msg);
            }

        }, error -> {

            Message _msg = handler.obtainMessage();
            Bundle _bn = new Bundle();
            _bn.putString("dato1","Problema conexion");

            _msg.setData(_bn);
            handler.sendMessage(_msg);
            error.printStackTrace();

        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("key_cliente", "YOUR_KEY_CLIENTE");
                params.put("nom_cta", Nombrecampo);
                params.put("detalle", "0");

                return params;

            }
        };

        int timeout = (int) TimeUnit.SECONDS.toMillis(60);
        RetryPolicy policy = new DefaultRetryPolicy(timeout, 0, 1.0F);

        strq.setRetryPolicy(policy);
        rqt.add(strq);
    }

    /**
     * Appends one row per call; earlier rows stay until EliminarDatosPendiente runs.
     */
    private void GuardarDatosPendiente(final String estado,final List<String> mensaje,
                                       final int contador,final int correcto,final int error){

        BD_Sofia bdSofia = new BD_Sofia(ctx);
        SQLiteDatabase sql = bdSofia.getWritableDatabase();

        // Joined with newlines and no trailing one, e.g. ["a","b","a"] becomes "a\nb".
        List<String> MensajeFiltrado=quitarDuplicados(mensaje);

        StringBuilder listString = new StringBuilder();

        int contStr=0;
        for (String s : MensajeFiltrado) {
            contStr++;
            listString.append(s);

            if(contStr!=MensajeFiltrado.size()){
                listString.append("\n");
            }

        }

        ContentValues cv=new ContentValues();
        cv.put("estado",estado);
        cv.put("mensaje",listString.toString());
        cv.put("contador",contador);
        cv.put("correcto",correcto);
        cv.put("error",error);

        sql.insert("problema_sincronizacion",null,cv);
        sql.close();

    }

    /**
     * Removes every stored sync problem, not just the latest.
     */
    private void EliminarDatosPendiente(){

        BD_Sofia bdSofia = new BD_Sofia(ctx);
        SQLiteDatabase sql = bdSofia.getWritableDatabase();
        String SQLE = "DELETE FROM problema_sincronizacion";

        sql.execSQL(SQLE);
        sql.close();

    }

    /**
     * Keeps the first occurrence of each value in its original order; a null list gives an empty
     * list.
     */
    List<String> quitarDuplicados(final List<String> dato) {
        List<String> listaNueva = new ArrayList<>();

        if(dato!=null) {

            for (String s : dato) {

                if (listaNueva.size() == 0) {
                    listaNueva.add(s);

                } else {

                    if (!listaNueva.contains(s)) {
                        listaNueva.add(s);
                    }
                }

            }

        }
        return listaNueva;
    }
}
