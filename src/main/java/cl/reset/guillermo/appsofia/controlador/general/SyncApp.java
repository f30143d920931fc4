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
import cl.reset.guillermo.appsofia.modelo.gestion.EstadosConexion;
import cl.reset.guillermo.appsofia.modelo.gestion.RegistroAplicacion;
import cl.reset.guillermo.appsofia.modelo.gestion.RegistroCheckList;
import cl.reset.guillermo.appsofia.modelo.gestion.RegistroProducto;
import cl.reset.guillermo.appsofia.modelo.gestion.Url;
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
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Moves records between the local database and the server through Volley, reporting progress and
 * failures to the handler as a Bundle whose "dato1" key names the event and "dato2" carries its
 * detail.
 */
public class SyncApp extends Url {
    private final Context ctx;
    private final String Nombrecampo;
    private final String login;
    private final String password;
    private final String codigoApp;
    private final Handler handler;
    private final CargarJsonBasedato bd;
    private final String campo;
    private final RequestQueue rqt;
    private StringRequest strq;
    private final Consulta consulta;
    private final Cod_Registro cod = new Cod_Registro();
    private final int TipoSycronizar;
    /**
     * Counts successful upload responses for the stage in progress; Insert_Server compares it with
     * Csubir(codigo) to decide when to move on to the next stage.
     */
    public int contadorIntentos = 0;
    private boolean DescargarRegistro = true;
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
    private final List<EstadosConexion> conexions = new ArrayList<>();
    private final String codigoTelefono;

    public SyncApp(Context context, String campo, String Nombrecampo, String login, String password, Handler handler2, int tipo, String codigoApp, String codigoTelefono) {
        this.ctx = context;
        this.campo = campo;
        this.Nombrecampo = Nombrecampo;
        this.login = login;
        this.password = password;
        this.codigoApp = codigoApp;
        this.handler = handler2;
        bd = new CargarJsonBasedato(context, campo, Nombrecampo, login);
        // Each instance builds its own request queue, so every request this object sends shares
        // this one queue.
        rqt = Volley.newRequestQueue(context);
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

}
