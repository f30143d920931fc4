package cl.reset.guillermo.appsofia.controlador.general;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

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
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoEvaluacion;
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoPregunta;
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoPreguntaAdjunto;
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoPreguntaEstado;
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoPreguntaTecnico;
import cl.reset.guillermo.appsofia.modelo.gestion.Telvorix;
import cl.reset.guillermo.appsofia.modelo.gestion.TelvorixBandeja;
import cl.reset.guillermo.appsofia.modelo.gestion.AlertaRegistro;
import cl.reset.guillermo.appsofia.modelo.gestion.Anticipo;
import cl.reset.guillermo.appsofia.modelo.gestion.Asistencia;
import cl.reset.guillermo.appsofia.modelo.gestion.Bodega;
import cl.reset.guillermo.appsofia.modelo.gestion.Cod_Registro;
import cl.reset.guillermo.appsofia.modelo.gestion.Welnolin;
import cl.reset.guillermo.appsofia.modelo.gestion.Detalle_welnolin;
import cl.reset.guillermo.appsofia.modelo.gestion.GuiaDespacho;
import cl.reset.guillermo.appsofia.modelo.gestion.GuiaDespachoDetalle;
import cl.reset.guillermo.appsofia.modelo.gestion.Huella;
import cl.reset.guillermo.appsofia.modelo.gestion.MaquinaMoviento;
import cl.reset.guillermo.appsofia.modelo.gestion.MonitoreoEstadosFenologico;
import cl.reset.guillermo.appsofia.modelo.gestion.MonitoreoEstadosFenologicosFotos;
import cl.reset.guillermo.appsofia.modelo.gestion.Pendiente;
import cl.reset.guillermo.appsofia.modelo.gestion.RegistroAplicacion;
import cl.reset.guillermo.appsofia.modelo.gestion.RegistroCheckList;
import cl.reset.guillermo.appsofia.modelo.gestion.RegistroProducto;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajado;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores_en_labor;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores_en_labor_welnolin;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajos_agriclas;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajos_agricolas_rastreo;
import cl.reset.guillermo.appsofia.modelo.gestion.Url;
import cl.reset.guillermo.appsofia.modelo.normativa.ItemModulos;
import cl.reset.guillermo.appsofia.modelo.normativa.ItemPreguntas;
import cl.reset.guillermo.appsofia.modelo.normativa.ListaNorma;
import cl.reset.guillermo.appsofia.modelo.normativa.itemContenidos;
import cl.reset.guillermo.appsofia.modelo.qc.CajaTermanadaMuestra;
import cl.reset.guillermo.appsofia.modelo.qc.CajaTerminada;
import cl.reset.guillermo.appsofia.modelo.qc.ControlTerreno;
import cl.reset.guillermo.appsofia.modelo.qc.ControlTerrenoMuestra;
import cl.reset.guillermo.appsofia.modelo.qc.FrutaComercial;
import cl.reset.guillermo.appsofia.modelo.qc.FrutaComercialMuestra;
import cl.reset.guillermo.appsofia.modelo.qc.RecepcionCliente;
import cl.reset.guillermo.appsofia.modelo.qc.RecepcionMuestraCalibre;
import cl.reset.guillermo.appsofia.modelo.qc.RecepcionMuestraColor;
import cl.reset.guillermo.appsofia.modelo.qc.RecepcionMuestraDefecto;
import cl.reset.guillermo.appsofia.modelo.qc.RecepcionMuestraFotos;
import cl.reset.guillermo.appsofia.modelo.qc.RecepcionMuestraPresion;
import java.util.List;

/**
 * Drives the sync one step at a time. Each step is an int code: some steps download reference data
 * through Data_server, others upload pending local records through Insert_Server. The endpoint
 * names used without a qualifier are inherited from Url, and the code of the following step is
 * read from cod. The order in which steps run is therefore set by cod's values, not by the order
 * of the case labels here.
 */
public class SyncApp extends Url{

    /**
     * Every step code handed to Registro_Sync_Desc, Data_server and Insert_Server comes from this
     * object. A step runs only when its cod value matches one of the case labels below.
     */
    private final Cod_Registro cod=new Cod_Registro();

    /**
     * Per-step totals of records found to upload, each set from the list size when its step runs.
     * They are fields rather than locals, so a total outlives the call that set it. Three of them
     * share a name with a local declared inside the switch (charlas, recomendacions,
     * recomendacions2). From that declaration to the end of the switch, the bare name means the
     * local.
     */
    private int Trabajador=0,Welnolin=0,Detalle_welnolin=0,Detalle_welnolin2=0,TrabajadorAgricula=0,Trabajador_labor=0;
    private int Trabajador_labor_welnolin=0,pendiente=0,Telvorix=0,TelvorixQRs=0,Asistencia=0,RegistroAplicacion=0;
    private int RegistroProducto=0,logAplicacio=0,RegistroCheckList=0,EstadoFenologicoR=0,EstadoFenologicoF=0,Anticipo=0;
    private int Bodegas=0,visita=0,charlas=0,charlas_t=0,RecepcionCliente=0,RecepcionMuestraCalibre=0,RecepcionMuestraColor=0,RecepcionMuestraPresion=0,RecepcionMuestraFotos=0,RecepcionMuestraDefecto=0;
    private int CajaTerminada=0,CajaTermanadaMuestra=0,FrutaComercial=0,FrutaComercialMuestra=0,Producto=0,Maquinaria=0,CajaTermanadaMuestraDefecto=0;
    private int FrutaComercialMuestraDefecto=0,cSubir=0,recomendacions=0,recomendacions2=0,recomendacion_muestras=0,recomendacion_muestras2=0,recomendacion_productos=0;
    private int recomendacion_productos2=0,recomendacion_fotos=0,recomendacion_fotos2=0,caja_fotos=0,fruta_fotos=0,telvorixBandeja=0,controlTerreno=0,controlTerrenoMuestra=0;
    private int controlTerrenoDefecto=0,controlTerrenoFotos=0,trabajadorEstado=0,OtrasRecomendacione=0,RastreoLabores=0,FirmaAsesors=0;
    private int guiaDespachos=0,guiaDespachoDetalles=0,ListaChequeoEvaluacion=0,ListaChequePregunta=0,ListaChequeoPreguntaAdjuntos=0;
    private int ListaChequeoPreguntaTecnica=0,ListaChequePreguntaEstado=0,SyncListaNormas=0,SyncNormasModuloss=0,SyncNormasContemidos=0;
    private int SyncNormasPregunta=0,SyncAlertaRegistros=0,syncConsumo=0,syncReclamo=0,syncPlagaZonaPostCosechas=0,syncCalibreAspercions=0,syncAnalisisAguas=0,syncIngresoAnimals=0;
    private int syncLiberacionInocuidads=0,syncCalibrarEquipoMedicions=0,syncRegistroLimpiezaLavados=0,syncLavadoCapachos=0,synceRetiroResiduo=0,syncMantencionRiegoTecnificados=0;
    private int syncLiberacionInocuidadDetalles=0,syncAforoSectoresRiegos=0,syncMonitoreoMalezaHiervass=0,syncCloracionAguas=0,syncCloracionAguaDetalles=0,syncRegistroCloroLaminass=0;
    private int syncRegistroCloroLaminasDetalles=0,syncIngresoAnimalDetalles=0,syncEstadoFenologic=0,syncEventoClimatic=0,syncHuellas=0;

    private final Context ctx;
    private final Handler handler;
    private final Consulta consulta;
    /**
     * Only the value 3 is tested in this method. It makes the signature step skip the
     * dispatch-guide uploads.
     */
    private final int TipoSycronizar;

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
                Data_server(cod.Url_trabajador, Url_trabajador);
                break;
            case 2:
                Data_server(cod.Url_welnolin,Url_welnolin);
                break;
            case 3:
                Data_server(cod.Url_cuartel,Url_cuartel);
                break;
            case 4:
                Data_server(cod.Url_cultivo,Url_cultivo);
                break;
            case 5:
                Data_server(cod.Url_variedad,Url_variedad);
                break;
            case 6:
                Data_server(cod.Url_cuartel_variedad,Url_cuartel_variedad);
                break;
            case 7:
                Data_server(cod.Url_detalle_welnolin,Url_detalle_welnolin);
                break;
            case 8:
                Data_server(cod.Url_Maquinas,Url_Maquinas);
                break;
            case 9:
                Data_server(cod.Url_marcas,Url_marcas);
                break;
            case 10:
                Data_server(cod.Url_labores,Url_labores);
                break;
            case 11:
                Data_server(cod.Url_LaboresDelCampoDatos,Url_LaboresDelCampoDatos);
                break;
            case 12:
                Data_server(cod.Url_unidad,Url_unidad);
                break;
            case 13:
                Data_server(cod.Url_Pendiente,Url_Pendiente);
                break;
            case 14:
                Data_server(cod.Url_Producto,Url_Producto);
                break;
            case 15:
                Data_server(cod.Url_ProductoAplicacion,Url_ProductoAplicacion);
                break;
            case 16:
                Data_server(cod.Url_Insumo_Orgamico,Url_Insumo_Orgamico);
                break;
            case 17:
                Data_server(cod.Url_RegistroAplicacion,Url_RegistroAplicacion);
                break;
            case 18:
                Data_server(cod.Url_Campo,Url_Campo);
                break;
            case 19:
                Data_server(cod.Url_Clasificacion,Url_Clasificacion);
                break;
            case 20:
                Data_server(cod.Url_Tractor,Url_Tractor);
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
                        Insert_Server(trabajados.get(i).Json(),Url_Sync_Trabaja,cod.Url_Sync_Trabaja);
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
                        Insert_Server(welnolin.get(i).Json(),Url_Syncr_Welnolin_cosecha,cod.Url_Syncr_Welnolin_cosecha);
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
                        Insert_Server(detalle_welnolin.get(i).Json(),Url_Syncr_Detalle_welnolin,cod.Url_Syncr_Detalle_welnolin);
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
                        Insert_Server(agriclas.get(i).Json(ctx),Url_Sync_TrabajadorAgricola,cod.Url_Sync_TrabajadorAgricola);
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
                        Insert_Server(asistencias.get(i).Json(ctx),Url_Sync_Asistencia,cod.Url_Sync_Asistencia);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_Telvorix);
                }
                break;
            case 26:
                // Filter 1 reads the plain telvorix records. Filter 2 is read in step 90 and sent to
                // Url_telvorixQR.
                List<Telvorix> acopios=consulta.BuscarTelvorix(1);
                Telvorix=acopios.size();
                bundle.putString("dato1"," Telvorix");
                bundle.putString("dato2",Telvorix + " / "+cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (acopios.size()>0){
                    for (int i=0;i<acopios.size();i++){
                        Insert_Server(acopios.get(i).Json(),Url_Sync_Telvorix,cod.Url_Sync_Telvorix);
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
                        Insert_Server(pendientes.get(i).Json(ctx),Url_Sync_Pendiente,cod.Url_Sync_Pendiente);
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
                        Insert_Server(trabajadores_en_labors.get(i).Json(ctx),Url_Sync_Trabajador,cod.Url_Sync_Trabajador);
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
                        Insert_Server(tec.get(i).Json(ctx),Url_Sync_TrabajadorC,cod.Url_Sync_TrabajadorC);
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
                        Insert_Server(aplicacions.get(i).Json(),Url_Sync_RegistroAplicacion,cod.Url_Sync_RegistroAplicacion);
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
                        Insert_Server(registros.get(i).Json(),Url_Sync_ProductoAplicacion,cod.Url_Sync_ProductoAplicacion);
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
                        Insert_Server(logs.get(i).Json(),Url_Sync_Log,cod.Url_Sync_Log);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_RegistroCheckList);
                }
                break;
            case 33:
                Verificar();
                break;
            case 34:
                Data_server(cod.Url_EstadoFenologico,Url_EstadoFenologico);
                break;
            case 35:
                Data_server(cod.Url_ContenidoCheck,Url_ContenidoCkeckList);
                break;
            case 36:
                Data_server(cod.Url_PreguntaCheck,Url_PreguntaCheckList);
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
                        // The endpoint Url_Syncr_RegistroCheclList is paired with the code
                        // cod.Url_Sync_RegistroCheckList. The two names differ, so renaming one
                        // does not rename the other.
                        Insert_Server(lists.get(i).Json(),Url_Syncr_RegistroCheclList,cod.Url_Sync_RegistroCheckList);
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
                        Insert_Server(estadosFenologicos.get(i).Json(),Url_Syncr_EstadoFenologicoR,cod.Url_Sync_EstadoFenologicoR);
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
                        Insert_Server(estadosFenologicosFotos.get(i).Json(),Url_Syncr_EstadoFenologicoF,cod.Url_Sync_EstadoFenologicoF);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_Anticipo);
                }
                break;
            case 40:
                Data_server(cod.Url_Contratista,Url_Contratista);
                break;
            case 41:
                Data_server(cod.Url_TipoAnticipo,Url_tipo_anticipo);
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
                        Insert_Server(abs.get(i).Json(),Url_Syncr_Anticipo,cod.Url_Sync_Anticipo);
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
                        // Opcion 0 sends the JSON to Url_Syncr_bodega. Any other value sends the
                        // whole Bodega object through Insert_Server2 to Url_Syncr_bodega2. Both
                        // paths pass cod.Url_Sync_bodega, so one step can mix both kinds of
                        // request.
                        if (bodegas.get(i).getOpcion()==0){
                            Insert_Server(bodegas.get(i).Json(), Url_Syncr_bodega, cod.Url_Sync_bodega);
                        } else {
                            Insert_Server2(bodegas.get(i), Url_Syncr_bodega2, cod.Url_Sync_bodega);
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
                        Insert_Server(maquinaMovientos.get(i).Json(),Url_Syncr_maqui,cod.Url_SyncMaqui);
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
                        Insert_Server(productos.get(i).Json(),Url_Syncr_producto,cod.Url_SyncProducto);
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
                        Insert_Server(visitas.get(i).Json(),Url_Syncr_Visita,cod.Url_Syncr_Visita);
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
                        Insert_Server(charlas.get(i).Json(),Url_Syncr_Charlas,cod.Url_Syncr_Charlas);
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
                        Insert_Server(trabajadores.get(i).Json(ctx),Url_Syncr_Charlas_lista,cod.Url_Syncr_Charlas_lista);
                    }
                } else {
                    // With no talk attendees, the chain continues under cod.SyncRecomendacion, the
                    // same code step 76 posts recommendations with.
                    Registro_Sync_Desc(cod.SyncRecomendacion);
                }
                break;
            case 49:
                Data_server(cod.getClasificacion_cuartel,getClasificacion_cuartel);
                break;
            case 50:
                Data_server(cod.getHilera,Url_Hilera);
                break;
            case 51:
                Data_server(cod.getAreaOperativa,Url_AreaOperativa);
                break;
            case 52:
                Data_server(cod.getTipoBodega,Url_TipoBodega);
                break;
            case 53:
                Data_server(cod.getCalibre,Url_calibre);
                break;
            case 54:
                Data_server(cod.getColores,Url_color);
                break;
            case 55:
                Data_server(cod.getDefectos,Url_defectos);
                break;
            case 56:
                Data_server(cod.getNombrePresion,Url_nombrePresion);
                break;
            case 57:
                Data_server(cod.getTipoMuestra,Url_TipoMuestra);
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
                        Insert_Server(lista.get(i).Json(),Url_Sync_recepcion_cliente,cod.Url_Sync_recepcion_cliente);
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
                        Insert_Server(presiones.get(i).Json(),Url_Sync_recepcion_muestra_presiones,cod.Url_Sync_recepcion_muestra_presiones);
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
                        Insert_Server(calibre.get(i).Json(),Url_Sync_recepcion_muestra_calibre,cod.Url_Sync_recepcion_muestra_calibre);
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
                        Insert_Server(color.get(i).Json(),Url_Sync_recepcion_muestra_color,cod.Url_Sync_recepcion_muestra_color);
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
                        Insert_Server(defectos.get(i).Json(),Url_Sync_recepcion_muestra_defecto,cod.Url_Sync_recepcion_muestra_defecto);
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
                        Insert_Server(fotos.get(i).Json(ctx),Url_Sync_recepcion_muestra_fotos,cod.Url_Sync_recepcion_muestra_fotos);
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
                        Insert_Server(caja.get(i).Json(),Url_Sync_caja_terminada,cod.Url_Sync_caja_terminada);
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
                        Insert_Server(muestras.get(i).Json(),Url_Sync_caja_terminada_muestra,cod.Url_Sync_caja_terminada_muestra);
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
                        Insert_Server(fruta.get(i).Json(),Url_Sync_fruta_comercial,cod.Url_Sync_fruta_comercial);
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
                        Insert_Server(frutas.get(i).Json(),Url_Sync_fruta_comercial_muestra,cod.Url_Sync_fruta_comercial_muestra);
                    }
                } else {
                    // The next code is the finished-box defect step, which reads the same defect
                    // table with filter 2.
                    Registro_Sync_Desc(cod.Url_SyncRecepcion_CajaTermina_Defecto);
                }
                break;
            case 68:
                Data_server(cod.getTipoRecomedacon,Url_TipoRecomedacon);
                break;
            case 69:
                Data_server(cod.getAsesor,Url_Asesor);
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
                        Insert_Server(defectoss.get(i).Json(),Url_Sync_Recepcion_CajaTermina_Defecto,cod.Url_SyncRecepcion_CajaTermina_Defecto);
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
                        Insert_Server(defectoF.get(i).Json(),Url_Sync_Recepcion_FrutaComercial_Defecto,cod.Url_SyncRecepcion_FrutaComercial_Defecto);
                    }
                } else {
                    // After fruit defects, the chain jumps to the finished-box photo code used by
                    // step 80, back-filling photos for the two groups just sent.
                    Registro_Sync_Desc(cod.Url_Sync_recepcion_Caja_fotos);
                }
                break;
            case 72:
                Data_server(cod.Url_getRecepcionCliente,getRecepcionCliente);
                break;
            case 73:
                Data_server(cod.Url_getCodProductor,getCodProductor);
                break;
            case 74:
                Data_server(cod.getProductoSag,getProductoSag);
                break;
            case 75:
                Data_server(cod.getTipoTratamiento,getTipoTratamiento);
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
                        Insert_Server(recomendacion.get(i).Json(),Url_Sync_Recomendacion,cod.SyncRecomendacion);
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
                        Insert_Server(muestrass.get(i).Json(),Url_Sync_Recomendacion_muestra,cod.SyncRecomendacionMuestra);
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
                        Insert_Server(recomendacions.get(i).Json(),Url_Sync_Recomendacion_producto,cod.SyncRecomendacionProducto);
                    }
                } else {
                    Registro_Sync_Desc(cod.SyncRecomendacionFoto);
                }
                break;
            case 79:
                // Filter 0 reads recommendation photos. Filter 1 is read in step 111 and sent to
                // the FirmaAsesor endpoint.
                List<Recomendacion_Fotos> fotoss =consulta.BuscaRecomendacionFotos(0);
                recomendacion_fotos=fotoss.size();
                bundle.putString("dato1"," Lista Recomendación Foto");
                bundle.putString("dato2",recomendacion_fotos + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (fotoss.size()>0){
                    for (int i=0;i<fotoss.size();i++){
                        Insert_Server(fotoss.get(i).Json(ctx),Url_Sync_Recomendacion_foto,cod.SyncRecomendacionFoto);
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
                        Insert_Server(fotosCajas.get(i).Json(ctx),Url_Sync_recepcion_Caja_fotos,cod.Url_Sync_recepcion_Caja_fotos);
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
                        Insert_Server(fotosfrutas.get(i).Json(ctx),Url_Sync_recepcion_Fruta_fotos,cod.Url_Sync_recepcion_Fruta_fotos);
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
                        Insert_Server(bandejas.get(i).Json(),Url_Syncr_TelvorixBandeja,cod.Url_Sync_Telvorix_Bandeja);
                    }
                } else {
                    // With no trays, the next code is the one step 89 posts worker-state updates
                    // with.
                    Registro_Sync_Desc(cod.Url_Updat_Trabaja);
                }
                break;
            case 83:
                Data_server(cod.Url_getTipoCategoria,Url_getTipoCategoria);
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
                        Insert_Server(controls.get(i).Json(),Url_Sync_control_terreno,cod.Url_Sync_control_terreno);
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
                        Insert_Server(muestrasc.get(i).Json(),Url_Sync_control_terreno_muestra,cod.Url_Sync_control_terreno_muestra);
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
                        Insert_Server(dControlTerreno.get(i).Json(),Url_Sync_control_terreno_Defecto,cod.Url_Sync_control_terreno_Defecto);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_ControlTerreno_fotos);
                }
                break;
            case 87:
                Data_server(cod.Url_getTerrenoTipoMuestra,Url_getTerrenoTipoMuestra);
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
                        Insert_Server(fcontrolTerreno.get(i).Json(ctx),Url_Sync_ControlTerreno_fotos,cod.Url_Sync_ControlTerreno_fotos);
                    }
                } else {
                    // When field-control photos are empty, the next code is cod.getCalibre, the
                    // code of download step 53. The chain therefore passes from uploads to
                    // downloads here.
                    Registro_Sync_Desc(cod.getCalibre);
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
                        // The update list is sent to Url_updat_Trabaja under
                        // cod.Url_Updat_Trabaja. The two names differ only in case.
                        Insert_Server(tEstados.get(i).Json(),Url_updat_Trabaja,cod.Url_Updat_Trabaja);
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
                        Insert_Server(Qr.get(i).Json(),Url_telvorixQR,cod.Url_telvorixQR);
                    }
                } else {
                    // After telvorix QR, the next code is the one step 109 posts labour tracking
                    // with.
                    Registro_Sync_Desc(cod.TrabajadorAgricolaRastreo);
                }
                break;
            case 91:
                Data_server(cod.getProductores,getProductores);
                break;
            case 92:
                Data_server(cod.getDatosCuartelesProductores,getDatosCuartelesProductores);
                break;
            case 93:
                Data_server(cod.getDatosCultivoProductores,getDatosCultivoProductores);
                break;
            case 94:
                Data_server(cod.getDatosVariedadProductores,getDatosVariedadProductores);
                break;
            case 95:
                Data_server(cod.getDatosClasificacionCuartelProductores,getDatosClasificacionCuartelProductores);
                break;
            case 96:
                Data_server(cod.getDatosEstadoFenologicoProductores,getDatosEstadoFenologicoProductores);
                break;
            case 97:
                Data_server(cod.getDatosEstadoTipoRecomendacionProductores,getDatosEstadoTipoRecomendacionProductores);
                break;
            case 98:
                Data_server(cod.getDataTipoTratamientoProductores,getDataTipoTratamientoProductores);
                break;
            case 99:
                Data_server(cod.getDataUnidadProductores,getDataUnidadProductores);
                break;
            case 100:
                Data_server(cod.getDataProductoProductores,getDataProductoProductores);
                break;
            case 101:
                Data_server(cod.getDataTipoBodegaProductores,getDataTipoBodegaProductores);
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
                        Insert_Server(recomendacion2.get(i).Json(),Url_Sync_Recomendacion,cod.SyncRecomendacionAsesor);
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
                        Insert_Server(muestrass2.get(i).Json(),Url_Sync_Recomendacion_muestra,cod.SyncRecomendacionMuestraAsesor);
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
                        Insert_Server(recomendacions2.get(i).Json(),Url_Sync_Recomendacion_producto,cod.SyncRecomendacionProductoAsesor);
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
                        Insert_Server(fotoss2.get(i).Json(ctx),Url_Sync_Recomendacion_foto,cod.SyncRecomendacionFotoAsesor);
                    }
                } else {
                    Registro_Sync_Desc(cod.Url_Sync_Recomendacion_Otros);
                }
                break;
            case 106:
                List<Detalle_welnolin> detalles=consulta.BuscarDetalleWelnolinUpdate();
                // Detail rows go through Json2 to Url_Upd_Welnolin here, while step 23 sends the
                // same type through Json to the detail insert endpoint.
                Detalle_welnolin2=detalles.size();
                bundle.putString("dato1"," Welnolin");
                bundle.putString("dato2",Detalle_welnolin2 + " / " + cSubir);
                message.setData(bundle);
                handler.sendMessage(message);
                if (detalles.size()>0){
                    for (int i=0;i<detalles.size();i++){
                        Insert_Server(detalles.get(i).Json2(),Url_Upd_Welnolin,cod.Url_Upd_Welnolin);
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
                        Insert_Server(otraRecomendacions.get(i).Json(),Url_Sync_Recomendacion_Otros,cod.Url_Sync_Recomendacion_Otros);
                    }
                } else {
                    // After other recommendations, the next code is the signature code that step
                    // 111 posts with.
                    Registro_Sync_Desc(cod.FirmaAsesor);

                }
                break;
            case 108:
                Data_server(cod.Acceso_usuario_app,Acceso_usuario_app);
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
                        Insert_Server(rastreos.get(i).Json(),Url_Sync_TrabajadorAgricolaRastreo,cod.TrabajadorAgricolaRastreo);
                    }
                } else {
                    // With no tracking rows, the next code is cod.getVeificarStock. Step 147 uses
                    // that code with Data_server2 rather than Data_server.
                    Registro_Sync_Desc(cod.getVeificarStock);

                }
                break;
            case 110:
                Data_server(cod.OpcRastreo,OpcRastreo);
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
                        // Here FirmaAsesor without a qualifier is the inherited endpoint, and
                        // cod.FirmaAsesor is the step code.
                        Insert_Server(firmas.get(i).Json(ctx),FirmaAsesor,cod.FirmaAsesor);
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
                        Insert_Server(despacho.get(i).Json(),syncGuiaDespacho,cod.syncGuiaDespacho);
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
                        Insert_Server(detalles2.get(i).Json(ctx),syncGuiaDespachoDetalle,cod.syncGuiaDespachoDetalle);
                    }
                } else {
                    // After guide details, both sync types join at the checklist-evaluation
                    // upload.
                    Registro_Sync_Desc(cod.syncListaChequeoEvaluacion);
                }
                break;
            case 114:
                Data_server(cod.getDataGuiaDespachoProducto,getDataGuiaDespachoProducto);
                break;
            case 115:
                Data_server(cod.getDataGuiaDespachoCliente,getDataGuiaDespachoCliente);
                break;
            case 116:
                Data_server(cod.getDataGuiaDespachoProductoBodega,getDataGuiaDespachoProductoBodega);
                break;
            case 117:
                Data_server(cod.getDataListaChequeo,getDataListaChequeo);
                break;
            case 118:
                Data_server(cod.getDataPreguntaChequeo,getDataPreguntaChequeo);
                break;
            case 119:
                Data_server(cod.getDataPreguntaChequeoCategorioa,getDataPreguntaChequeoCategorioa);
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
                        Insert_Server(listaChequeoEvaluacions.get(i).Json(),syncListaChequeoEvaluacion,cod.syncListaChequeoEvaluacion);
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
                        Insert_Server(preguntas.get(i).Json(),syncListaChequePregunta,cod.syncListaChequePregunta);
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
                        Insert_Server(preguntaAdjuntos.get(i).Json(ctx),syncListaChequeoPreguntaAdjuntos,cod.syncListaChequeoPreguntaAdjuntos);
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
                        Insert_Server(preguntaTecnicos.get(i).Json(ctx),syncListaChequeoPreguntaTecnica,cod.syncListaChequeoPreguntaTecnica);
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
                        Insert_Server(preguntaEstados.get(i).Json(),syncListaChequePreguntaEstado,cod.syncListaChequePreguntaEstado);
                    }
                } else {
                    // After checklist states, the chain moves into the norm uploads of steps 129
                    // to 132.
                    Registro_Sync_Desc(cod.SyncListaNorma);
                }
                break;
            case 125:
                Data_server(cod.getListaNorma,getListaNorma);
                break;
            case 126:
                Data_server(cod.getNormasModulos,getNormasModulos);
                break;
            case 127:
                Data_server(cod.getNormasContemido,getNormasContemido);
                break;
            case 128:
                Data_server(cod.getNormasPreguntas,getNormasPreguntas);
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
                        Insert_Server(listaNormas.get(i).Json(),SyncListaNorma,cod.SyncListaNorma);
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
                        Insert_Server(itemModulos.get(i).Json(),SyncNormasModulos,cod.SyncNormasModulos);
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
                        Insert_Server(contenidos.get(i).Json(),SyncNormasContemido,cod.SyncNormasContemido);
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
                        Insert_Server(preguntas2.get(i).Json(),SyncNormasPreguntas,cod.SyncNormasPreguntas);
                    }
                } else {
                    // After norm questions, the next code is the one step 138 posts alerts with.
                    // The norm downloads of steps 133 to 137 are not reached from this branch.
                    Registro_Sync_Desc(cod.SyncAlertaRegistro);

                }
                break;
            case 133:
                Data_server(cod.getDataListaNorma,getDataListaNorma);
                break;
            case 134:
                Data_server(cod.getDataNormasModulos,getDataNormasModulos);
                break;
            case 135:
                Data_server(cod.getDataNormasContemido,getDataNormasContemido);
                break;
            case 136:
                Data_server(cod.getDataNormasPreguntas,getDataNormasPreguntas);
                break;
            case 137:
                Data_server(cod.getDataListaChequeoEvaluacion,getDataListaChequeoEvaluacion);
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
                        Insert_Server(alert.get(i).Json(),SyncAlertaRegistro,cod.SyncAlertaRegistro);
                    }
                } else {
                    // After alerts, the next code is the consumption upload of step 141. The
                    // climate and wind downloads in between are not part of this chain.
                    Registro_Sync_Desc(cod.syncConsumos);

                }
                break;
            case 139:
                Data_server(cod.getDataClima,getDataClima);
                break;
            case 140:
                Data_server(cod.getDataViento,getDataViento);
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
                        Insert_Server(consumos.get(i).Json(),syncConsumos,cod.syncConsumos);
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
                        Insert_Server(reclamos.get(i).Json(ctx),syncReclamos,cod.syncReclamos);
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
                        Insert_Server(zonaPostcosechas.get(i).Json(),syncPlagaZonaPostCosecha,cod.syncPlagaZonaPostCosecha);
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
                        Insert_Server(calibrarAspercions.get(i).Json(),syncCalibreAspercion,cod.syncCalibreAspercion);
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
                        Insert_Server(aguas.get(i).Json(),syncAnalisisAgua,cod.syncAnalisisAgua);
                    }
                } else {
                    // After water analysis, the next code is the one step 149 posts animal entries
                    // with. The downloads of steps 146 to 148 are passed over.
                    Registro_Sync_Desc(cod.syncIngresoAnimal);

                }
                break;
            case 146:
                Data_server(cod.getPendienteBodega,getPendienteBodega);
                break;
            case 147:
                // This is the only download step that goes through Data_server2.
                Data_server2(cod.getVeificarStock,getVeificarStock);
                break;
            case 148:
                Data_server(cod.getUsuarios,getUsuarios);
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
                        Insert_Server(itemIngresoAnimales.get(i).Json(ctx),syncIngresoAnimal,cod.syncIngresoAnimal);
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
                        Insert_Server(animaleDetalles.get(i).Json(),syncIngresoAnimalDetalle,cod.syncIngresoAnimalDetalle);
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
                    Insert_Server(liberacionInocuidads.get(i).Json(ctx),syncLiberacionInocuidad,cod.syncLiberacionInocuidad);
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
                        Insert_Server(detallesL.get(i).Json(),syncLiberacionInocuidadDetalle,cod.syncLiberacionInocuidadDetalle);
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
                        Insert_Server(aforoSectoreRiegos.get(i).Json(),syncAforoSectoresRiego,cod.syncAforoSectoresRiego);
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
                        Insert_Server(hierbas.get(i).Json(),syncMonitoreoMalezaHiervas,cod.syncMonitoreoMalezaHiervas);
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
                        Insert_Server(calibrarEquipos.get(i).Json(ctx),syncCalibrarEquipoMedicion,cod.syncCalibrarEquipoMedicion);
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
                        Insert_Server(limpiezaLavados.get(i).Json(ctx),syncRegistroLimpiezaLavado,cod.syncRegistroLimpiezaLavado);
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
                        Insert_Server(lavadoCapachos.get(i).Json(ctx),syncLavadoCapacho,cod.syncLavadoCapacho);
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
                        Insert_Server(retiroResiduos.get(i).Json(),synceRetiroResiduos,cod.synceRetiroResiduos);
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
                        Insert_Server(riegos.get(i).Json(),syncMantencionRiegoTecnificado,cod.syncMantencionRiegoTecnificado);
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
                        Insert_Server(cloracionAguas.get(i).Json(),syncCloracionAgua,cod.syncCloracionAgua);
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
                        Insert_Server(detalleList.get(i).Json(),syncCloracionAguaDetalle,cod.syncCloracionAguaDetalle);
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
                        Insert_Server(cloroLaminas.get(i).Json(),syncRegistroCloroLaminas,cod.syncRegistroCloroLaminas);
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
                        Insert_Server(cloroLaminasDetalles.get(i).Json(),syncRegistroCloroLaminasDetalle,cod.syncRegistroCloroLaminasDetalle);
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
                        Insert_Server(huellas.get(i).Json(),syncHuella,cod.syncHuella);
                    }
                } else {
                    // After fingerprints, the next code is the one step 166 posts with. The
                    // fingerprint download of step 165 is not part of this chain.
                    Registro_Sync_Desc(cod.syncEstadoFenologico);

                }
                break;
            case 165:
                Data_server(cod.getRegistroHuella,getRegistroHuella);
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
                        Insert_Server(fenologicos.get(i).Json(ctx),syncEstadoFenologico,cod.syncEstadoFenologico);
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
                        Insert_Server(climaticos.get(i).Json(),syncEventoClimaticos,cod.syncEventoClimaticos);
                    }
                } else {
                    // After climate events, the next code is the one step 82 posts its trays with.
                    // That step leads on through steps 89, 90 and 109 to the stock check download.
                    Registro_Sync_Desc(cod.Url_Sync_Telvorix_Bandeja);

                }
                break;
            case 168:
                Data_server(cod.getTiposTrato,getTiposTrato);
                break;
        }
    }

}
