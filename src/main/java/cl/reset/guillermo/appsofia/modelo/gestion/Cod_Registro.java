/*
 * Holds a fixed table of distinct integer codes as public fields, each tied by name to one table
 * request, so other code can pass a code by field name instead of a bare number. It has no methods
 * and no explicit constructor, and nothing here reads or changes the values. Because the fields
 * are neither static nor final, a caller must create an instance to read them, each instance
 * carries its own copies, any caller can overwrite a value on its instance, and the fields cannot
 * serve as switch case labels.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

//guarda el codigo ID de cualquier tabla que se quiera pedir
public class Cod_Registro {


    /**
     * Codes 1 through 168, 174 and 175 are each used exactly once across this class, so two fields
     * never share a value; the next free code is 169 (174 and 175, the agenda's, are the codes the
     * app's other sync, app.database.SyncGroupInit, gives the same scripts). Values do not follow
     * declaration order, so check the whole class before picking a number.
     */
    public int Url_trabajador = 1;
    public int Url_welnolin = 2;
    public int Url_cuartel = 3;
    public int Url_cultivo = 4;
    public int Url_variedad = 5;
    public int Url_cuartel_variedad = 6;
    public int Url_detalle_welnolin = 7;
    public int Url_Maquinas = 8;
    public int Url_marcas = 9;
    public int Url_labores = 10;
    public int Url_LaboresDelCampoDatos = 11;
    public int Url_unidad = 12;
    public int Url_Pendiente = 13;
    public int Url_Producto = 14;
    public int Url_ProductoAplicacion = 15;
    public int Url_Insumo_Orgamico = 16;
    public int Url_RegistroAplicacion = 17;
    public int Url_Campo = 18;
    public int Url_Clasificacion = 19;
    public int Url_Tractor = 20;
    /**
     * Codes jump from 20 to 34 here because 21 through 32 go to the sync block below and 33 goes
     * to Final.
     */
    public int Url_EstadoFenologico = 34;
    public int Url_ContenidoCheck = 35;
    public int Url_PreguntaCheck = 36;

    /**
     * 37 to 39 are taken in the sync block, so this pair starts at 40.
     */
    public int Url_Contratista = 40;
    public int Url_TipoAnticipo = 41;
    /**
     * Continues at 49, after the sync codes 42 to 48, and runs without gaps to 57.
     */
    public int getClasificacion_cuartel = 49;
    public int getHilera = 50;
    public int getAreaOperativa = 51;
    public int getTipoBodega = 52;
    public int getCalibre = 53;
    public int getColores = 54;
    public int getDefectos = 55;
    public int getNombrePresion = 56;
    public int getTipoMuestra = 57;
    /**
     * Skips 58 to 67, which the reception block at the end of the class uses.
     */
    public int getTipoRecomedacon = 68;
    public int getAsesor = 69;
    /**
     * 70 to 73 are reception codes further down, so this run resumes at 74 and ends at 79.
     */
    public int getProductoSag = 74;
    public int getTipoTratamiento = 75;
    public int SyncRecomendacion = 76;
    public int SyncRecomendacionMuestra = 77;
    public int SyncRecomendacionProducto = 78;
    public int SyncRecomendacionFoto = 79;

    /**
     * Final holds 33, filling the gap between Url_Sync_Log (32) and Url_EstadoFenologico (34),
     * though it is declared apart from both.
     */
    public int Final = 33;
    //Codigos usado solo para pedir el codigo id para las tablas durante el Sincronizado
    public int Url_Sync_Trabaja = 21;
    /**
     * Together with the line above, this block runs without gaps from 21 to 32.
     */
    public int Url_Syncr_Welnolin_cosecha = 22;
    public int Url_Syncr_Detalle_welnolin = 23;
    public int Url_Sync_TrabajadorAgricola = 24;
    public int Url_Sync_Asistencia = 25;
    public int Url_Sync_Telvorix = 26;
    public int Url_Sync_Pendiente = 27;
    public int Url_Sync_Trabajador = 28;
    public int Url_Sync_TrabajadorC = 29;
    public int Url_Sync_RegistroAplicacion = 30;
    public int Url_Sync_ProductoAplicacion = 31;
    public int Url_Sync_Log = 32;

    /**
     * After 37 to 39 come 40 and 41, which belong to the first block, so the sync codes resume at
     * 42 and run to 48.
     */
    public int Url_Sync_RegistroCheckList = 37;
    public int Url_Sync_EstadoFenologicoR = 38;
    public int Url_Sync_EstadoFenologicoF = 39;
    public int Url_Sync_Anticipo = 42;
    public int Url_Sync_bodega = 43;
    public int Url_SyncMaqui = 44;
    public int Url_SyncProducto = 45;
    public int Url_Syncr_Visita = 46;
    public int Url_Syncr_Charlas = 47;
    public int Url_Syncr_Charlas_lista = 48;

    /**
     * 82 and 83 follow 80 and 81, which are reception codes.
     */
    public int Url_Sync_Telvorix_Bandeja = 82;
    public int Url_getTipoCategoria = 83;

    /**
     * 84 to 88 are reception codes, so this pair takes 89 and 90.
     */
    public int Url_Updat_Trabaja = 89;
    public int Url_telvorixQR = 90;

    // tablas para el register de productores
    public int getProductores = 91;
    /**
     * The producer codes run from 91 on the line above to 101 with no gaps.
     */
    public int  getDatosCuartelesProductores   = 92;
    public int  getDatosCultivoProductores     = 93;
    public int  getDatosVariedadProductores    = 94;
    public int getDatosClasificacionCuartelProductores     =95;
    public int getDatosEstadoFenologicoProductores     =96;
    public int getDatosEstadoTipoRecomendacionProductores   =97;
    public int getDataTipoTratamientoProductores     =98;
    public int getDataUnidadProductores      = 99;
    public int getDataProductoProductores      = 100;
    public int getDataTipoBodegaProductores      = 101;

    /**
     * These four continue the producer run at 102 to 105, and the next group picks up at 106.
     */
    public int SyncRecomendacionAsesor       = 102;
    public int SyncRecomendacionMuestraAsesor   = 103;
    public int SyncRecomendacionProductoAsesor   = 104;
    public int SyncRecomendacionFotoAsesor      =105;

    public int Url_Upd_Welnolin = 106;
    public int Url_Sync_Recomendacion_Otros = 107;
    public int Acceso_usuario_app = 108;
    public int TrabajadorAgricolaRastreo = 109;
    public int OpcRastreo = 110;
    public int FirmaAsesor = 111;

    //Guia Despachos

    public int syncGuiaDespacho = 112;
    public int syncGuiaDespachoDetalle = 113;
    public int getDataGuiaDespachoProducto = 114;
    public int getDataGuiaDespachoCliente = 115;
    public int getDataGuiaDespachoProductoBodega = 116;

    /**
     * The checklist and norm codes run from 117 to 140 without gaps, split across the blank lines
     * below.
     */
    public int getDataListaChequeo = 117;
    public int getDataPreguntaChequeo = 118;
    public int getDataPreguntaChequeoCategorioa=119;
    public int syncListaChequeoEvaluacion=120;
    public int  syncListaChequePregunta=121;
    public int syncListaChequeoPreguntaAdjuntos=122;
    public int syncListaChequeoPreguntaTecnica=123;


    public int syncListaChequePreguntaEstado=124;
    public int getListaNorma=125;
    public int getNormasModulos=126;
    public int getNormasContemido=127;
    public int getNormasPreguntas=128;
    public int SyncListaNorma=129;
    public int SyncNormasModulos=130;
    public int SyncNormasContemido=131;
    public int SyncNormasPreguntas=132;

    public int getDataListaNorma=133;
    public int getDataNormasModulos=134;
    public int getDataNormasContemido=135;
    public int getDataNormasPreguntas=136;
    public int getDataListaChequeoEvaluacion=137;
    public int SyncAlertaRegistro=138;
    public int getDataClima=139;
    public int getDataViento=140;

    /**
     * From here the codes climb by one on each line up to 168.
     */
    public int syncConsumos=141;
    public int syncReclamos=142;
    public int syncPlagaZonaPostCosecha=143;
    public int syncCalibreAspercion=144;
    public int syncAnalisisAgua=145;
    public int getPendienteBodega=146;
    public int getVeificarStock=147;
    public int getUsuarios=148;
    public int syncIngresoAnimal=149;
    public int syncIngresoAnimalDetalle=150;
    public int syncLiberacionInocuidad=151;
    public int syncLiberacionInocuidadDetalle=152;
    public int syncAforoSectoresRiego=153;
    public int syncMonitoreoMalezaHiervas=154;
    public int syncCalibrarEquipoMedicion=155;
    public int  syncRegistroLimpiezaLavado=156;
    public int syncLavadoCapacho=157;
    public int synceRetiroResiduos=158;
    public int syncMantencionRiegoTecnificado=159;
    public int syncCloracionAgua=160;
    public int syncCloracionAguaDetalle=161;
    public int syncRegistroCloroLaminas=162;
    public int syncRegistroCloroLaminasDetalle=163;
    public int syncHuella=164;
    public int getRegistroHuella=165;
    public int syncEstadoFenologico=166;
    public int syncEventoClimaticos=167;
    public int getTiposTrato=168;
    /**
     * The jump from 168 to 174 leaves 169 through 173 unassigned in this class.
     */
    public int syncTareasDiariasCalendario=174;
    public int getTareasDiariasCalendario=175;




    /////// RECEPCIONES Y CONTROL
    public int Url_Sync_recepcion_cliente=58;
    /**
     * Together with the line above, this reception block runs from 58 to 67, then continues with
     * 70 and 71.
     */
    public int Url_Sync_recepcion_muestra_presiones=59;
    public int Url_Sync_recepcion_muestra_calibre=60;
    public int Url_Sync_recepcion_muestra_color=61;
    public int Url_Sync_recepcion_muestra_defecto=62;
    public int Url_Sync_recepcion_muestra_fotos=63;
    public int Url_Sync_caja_terminada=64;
    public int Url_Sync_caja_terminada_muestra=65;
    public int Url_Sync_fruta_comercial=66;
    public int Url_Sync_fruta_comercial_muestra=67;
    public int Url_SyncRecepcion_CajaTermina_Defecto = 70;
    public int Url_SyncRecepcion_FrutaComercial_Defecto = 71;


    /**
     * The remaining reception codes, 72, 73, 80, 81 and 84 to 88, fill gaps between the codes
     * declared earlier.
     */
    public int Url_getRecepcionCliente = 72;
    public int Url_getCodProductor = 73;
    public int Url_Sync_recepcion_Caja_fotos = 80;
    public int Url_Sync_recepcion_Fruta_fotos = 81;
    public int Url_Sync_control_terreno = 84;
    public int Url_Sync_control_terreno_muestra = 85;
    public int Url_Sync_control_terreno_Defecto = 86;
    public int Url_getTerrenoTipoMuestra  = 87;
    public int  Url_Sync_ControlTerreno_fotos=88;


}
