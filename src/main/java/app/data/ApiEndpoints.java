/*
 * Builds the full address of each backend script the app calls, as public string fields filled in
 * when an instance is created. Almost every URL is the static prefix httpBase, then a host string,
 * then a script path, joined by plain concatenation with no separator added between them. Static
 * fields are set once at class load, before any instance initializer runs, so every instance field
 * sees httpBase already assigned. Instance fields are then initialized top to bottom. Nothing is
 * recomputed later: changing httpBase, serverHost or versionHost after construction leaves the URL
 * strings already built as they were.
 */
package app.data;

/**
 * There is no constructor and there are no methods. The implicit constructor runs all the field
 * initializers below, so each new instance repeats every concatenation and gets its own set of
 * strings. All URL fields are public and non-final, so a holder can overwrite one address without
 * affecting the other fields or other instances.
 */
public class ApiEndpoints {

    /**
     * Both scheme constants already end in the separator, so a host string can follow directly
     * with no extra slash.
     */
    public static String httpScheme = "http://";
    public static String httpsScheme = "https://";
    /**
     * Copied from httpsScheme once at class load, so a later reassignment of httpsScheme does not
     * reach httpBase. Because it is a mutable static, assigning it before creating an ApiEndpoints
     * switches the scheme of every URL built from it in that instance and in later ones. Instances
     * created earlier keep the old prefix.
     */
    public static String httpBase = httpsScheme;

    /**
     * Must stay declared above the URL fields, because Java rejects reading an instance field by
     * simple name in an initializer that comes before its declaration. It has no trailing slash
     * because every path below starts with one; adding one would put a double slash into each URL.
     */
    public String serverHost = "app.farmdata.example/backend2";

    /**
     * Read only by versionJsonUrl, so it can point somewhere other than serverHost without moving
     * any script URL.
     */
    public String versionHost = "app.farmdata.example/version";

    /**
     * Shows the pattern most fields follow: the scheme from httpBase, then serverHost, then a path
     * that starts with a slash, giving the host's path segment followed by the script name. Only
     * the path literal differs from one field to the next.
     */
    public String trabajadoresUrl = httpBase + serverHost + "/getDataTrabajadores2.php";
    public String welnolinCosechaUrl = httpBase + serverHost + "/getDataWelnolinCosecha2.php";
    public String cuartelesUrl = httpBase + serverHost + "/getDataCuarteles.php";
    public String cultivoUrl = httpBase + serverHost + "/getDataCultivo.php";
    public String variedadesUrl = httpBase + serverHost + "/getDataVariedades.php";
    public String variedadCuartelesUrl = httpBase + serverHost + "/getDataVariedadCuarteles.php";
    /**
     * The path literal is the exact script name expected on the server and is not derived from the
     * field name. When adding or changing an endpoint, compare the path strings, not the field
     * names.
     */
    public String detalleWelnolinUrl = httpBase + serverHost + "/getDataDetallaWelnolin.php";
    public String maquinariasUrl = httpBase + serverHost + "/getMaquinarias.php";
    public String marcasUrl = httpBase + serverHost + "/getMarcas.php";
    public String laboresUrl = httpBase + serverHost + "/getDataLabores2.php";
    public String laboresCampoUrl = httpBase + serverHost + "/getDataLaboresDelCampoDatos.php";
    public String unidadUrl = httpBase + serverHost + "/getUnidad.php";
    public String pendienteUrl = httpBase + serverHost + "/getDataPendiente.php";
    public String productosUrl = httpBase + serverHost + "/getProductos.php";
    /**
     * Not interchangeable with productoAplicacionPhpUrl further down, which targets a different
     * script with a similar name.
     */
    public String productoAplicacionUrl = httpBase + serverHost + "/geProductoAplicacion.php";
    public String insumoOrganicosUrl = httpBase + serverHost + "/getInsumo_organicos.php";
    /**
     * Likewise separate from registroAplicacion4Url below; the two reach different scripts.
     */
    public String registroAplicacionUrl = httpBase + serverHost + "/getRegistro_Aplicacion2.php";
    public String campoUrl = httpBase + serverHost + "/getDataCampo4.php";
    public String clasificacionUrl = httpBase + serverHost + "/getClasificacion.php";
    public String tractoresUrl = httpBase + serverHost + "/getTractores.php";
    public String estadoFenologicoUrl = httpBase + serverHost + "/getEstadoFenologico.php";
    public String contenidoChequearUrl = httpBase + serverHost + "/getContenidoChequiar.php";
    public String tipoChequeoUrl = httpBase + serverHost + "/getTipoChequeo.php";
    public String contratistaUrl = httpBase + serverHost + "/getContratista.php";
    public String tipoAnticipoUrl = httpBase + serverHost + "/getTipoAnticipo.php";
    public String hileraUrl = httpBase + serverHost + "/getHilera.php";
    public String areaOperativaUrl = httpBase + serverHost + "/getAreaOperativa.php";
    public String tipoBodegaUrl = httpBase + serverHost + "/getTipoBodega.php";
    public String tipoCategoriaUrl = httpBase + serverHost + "/getTipoCategoria.php";

    public String calibreUrl = httpBase + serverHost + "/getCalibre.php";
    public String defectoUrl = httpBase + serverHost + "/getDefecto.php";
    public String colorUrl = httpBase + serverHost + "/getColor.php";
    public String tipoMuestraUrl = httpBase + serverHost + "/getTipoMuestra.php";
    public String nombrePresionUrl = httpBase + serverHost + "/getNombrePresion.php";
    public String recepcionClienteUrl = httpBase + serverHost + "/getRecepcionCliente.php";
    public String codProductorUrl = httpBase + serverHost + "/getCodProductor.php";
    public String terrenoTipoMuestraUrl = httpBase + serverHost + "/getTerrenoTipoMuestra.php";
    public String tipoRecomendacionUrl = httpBase + serverHost + "/getTipoRecomendacion.php";
    public String asesorUrl = httpBase + serverHost + "/getAsesor.php";
    public String clasificacionCuartelUrl = httpBase + serverHost + "/getClasificacion_cuartel.php";
    public String productiSagUrl = httpBase + serverHost + "/getProductiSag.php";
    public String tipoTratamientoUrl = httpBase + serverHost + "/getTipoTratamiento.php";
    /**
     * Differs from tipoTratamientoUrl only by the digit in the script name and addresses a
     * separate script, so editing one path does not update the other.
     */
    public String tipoTratamiento2Url = httpBase + serverHost + "/getTipoTratamiento2.php";
    public String productoresUrl = httpBase + serverHost + "/getProductores.php";
    public String datosCuartelesProductoresUrl = httpBase + serverHost + "/getDatosCuartelesProductores.php";
    public String datosVariedadProductoresUrl = httpBase + serverHost + "/getDatosVariedadProductores.php";
    public String datosClasificacionCuartelUrl = httpBase + serverHost + "/getDatosClasificacionCuartelProductores.php";
    public String datosCultivoProductoresUrl = httpBase + serverHost + "/getDatosCultivoProductores.php";
    public String datosEstadoFenologicoProductoresUrl = httpBase + serverHost + "/getDatosEstadoFenologicoProductores.php";
    public String datosEstadoTipoRecomendacionUrl = httpBase + serverHost + "/getDatosEstadoTipoRecomendacionProductores.php";
    public String dataTipoTratamientoProductoresUrl = httpBase + serverHost + "/getDataTipoTratamientoProductores.php";
    public String dataUnidadProductoresUrl = httpBase + serverHost + "/getDataUnidadProductores.php";
    public String dataProductoProductoresUrl = httpBase + serverHost + "/getDataProductoProductores.php";
    public String dataTipoBodegaProductoresUrl = httpBase + serverHost + "/getDataTipoBodegaProductores.php";
    public String dataGuiaDespachoProductoUrl = httpBase + serverHost + "/getDataGuiaDespachoProducto.php";
    public String dataGuiaDespachoClienteUrl = httpBase + serverHost + "/getDataGuiaDespachoCliente.php";
    public String dataGuiaDespachoProductoBodegaUrl = httpBase + serverHost + "/getDataGuiaDespachoProductoBodega.php";
    /**
     * Paths switch between a get prefix and a sync prefix from here on. The class builds both
     * kinds the same way and records nothing about the HTTP method or payload a caller uses with
     * them.
     */
    public String syncGuiaDespachoUrl = httpBase + serverHost + "/syncGuiaDespacho.php";
    public String syncGuiaDespachoDetalleUrl = httpBase + serverHost + "/syncGuiaDespachoDetalle.php";
    public String dataListaChequeoUrl = httpBase + serverHost + "/getDataListaChequeo.php";
    public String dataPreguntaChequeoUrl = httpBase + serverHost + "/getDataPreguntaChequeo.php";
    public String dataPreguntaChequeoCategoriaUrl = httpBase + serverHost + "/getDataPreguntaChequeoCategorioa.php";
    public String syncListaChequeoEvaluacionUrl = httpBase + serverHost + "/syncListaChequeoEvaluacion.php";
    public String syncListaChequePreguntaUrl = httpBase + serverHost + "/syncListaChequePregunta.php";
    public String syncListaChequeoPreguntaAdjuntosUrl = httpBase + serverHost + "/syncListaChequeoPreguntaAdjuntos.php";
    public String syncListaChequeoPreguntaTecnicaUrl = httpBase + serverHost + "/syncListaChequeoPreguntaTecnica.php";
    public String syncListaChequePreguntaEstadoUrl = httpBase + serverHost + "/syncListaChequePreguntaEstado.php";
    public String syncConsumosUrl = httpBase + serverHost + "/syncConsumos.php";
    public String syncReclamosUrl = httpBase + serverHost + "/syncReclamos.php";
    public String syncPlagaZonaPostCosechaUrl = httpBase + serverHost + "/syncPlagaZonaPostCosecha.php";
    public String syncCalibreAspercionUrl = httpBase + serverHost + "/syncCalibreAspercion.php";
    public String syncAnalisisAguaUrl = httpBase + serverHost + "/syncAnalisisAgua.php";
    /**
     * Several paths from here on start with an uppercase letter. URI paths are case-sensitive, so
     * the capitalisation must match the script name exactly and must not be normalised.
     */
    public String syncIngresoAnimalUrl = httpBase + serverHost + "/SyncIngresoAnimale2.php";
    public String syncIngresoAnimalDetalleUrl = httpBase + serverHost + "/SyncIngresoAnimaleDetalle2.php";
    public String syncLiberacionInocuidadUrl = httpBase + serverHost + "/SyncLiberacionInocuidad.php";
    public String syncLiberacionInocuidadDetalleUrl = httpBase + serverHost + "/SyncLiberacionInocuidadDetalle.php";
    public String syncAforoSectoresRiegoUrl = httpBase + serverHost + "/SyncAforoSectoresRiego.php";
    public String syncMonitoreoMalezaHiervasUrl = httpBase + serverHost + "/SyncMonitoreoMalezaHiervas2.php";
    public String syncCalibrarEquipoMedicionUrl = httpBase + serverHost + "/SyncCalibrarEquipoMedicion.php";
    public String syncRegistroLimpiezaLavadoUrl = httpBase + serverHost + "/SyncRegistroLimpiezaLavado.php";
    public String syncLavadoCapachoUrl = httpBase + serverHost + "/SyncLavadoCapacho.php";
    public String syncRetiroResiduosUrl = httpBase + serverHost + "/SynceRetiroResiduos.php";
    public String syncMantencionRiegoTecnificadoUrl = httpBase + serverHost + "/SyncMantencionRiegoTecnificado.php";
    public String syncCloracionAguaUrl = httpBase + serverHost + "/SyncCloracionAgua.php";
    public String syncCloracionAguaDetalleUrl = httpBase + serverHost + "/SyncCloracionAguaDetalle.php";
    public String syncRegistroCloroLaminasUrl = httpBase + serverHost + "/SyncRegistroCloroLaminas.php";
    public String syncRegistroCloroLaminasDetalleUrl = httpBase + serverHost + "/SyncRegistroCloroLaminasDetalle.php";
    public String syncHuellaUrl = httpBase + serverHost + "/SyncHuella.php";
    public String registroHuellaUrl = httpBase + serverHost + "/getRegistroHuella.php";
    public String tiposTratoUrl = httpBase + serverHost + "/getTiposTrato.php";
    public String predioGeopoligonosUrl = httpBase + serverHost + "/getPredioGeopoligonos.php";
    public String syncPredioGeopoligonosUrl = httpBase + serverHost + "/syncPredioGeopoligonos.php";
    public String syncTareasDiariasCalendarioUrl = httpBase + serverHost + "/syncTareasDiariasCalendario.php";
    public String updateUbicacionPredioUrl = httpBase + serverHost + "/updateUbicacionPredio.php";
    public String syncOrdenTrabajadorUrl = httpBase + serverHost + "/syncOrdenTrabajador2.php";
    public String syncOrdenMaquinariaUrl = httpBase + serverHost + "/syncOrdenMaquinaria.php";

    public String syncRecepcionFrutaUrl = httpBase + serverHost + "/syncRecepcionFruta.php";
    public String sync4Url = httpBase + serverHost + "/sync4.php";
    public String syncPendienteUrl = httpBase + serverHost + "/syncPendiente.php";
    public String syncT4Url = httpBase + serverHost + "/syncT4.php";
    /**
     * The sinc prefix on this and the next two paths is copied into the URL exactly as written,
     * like every other path literal here.
     */
    public String sincTWelnolinUrl = httpBase + serverHost + "/sincTWelnolin.php";
    public String sincLoggApp5Url = httpBase + serverHost + "/sincLoggApp5.php";
    public String sincAsistenciaUrl = httpBase + serverHost + "/sincAsistencia2.php";
    /**
     * Uses an underscore in sync_Telvorix.php, unlike syncTelvorixB and syncTelvorixQR further
     * down, so the three are separate scripts with separate fields.
     */
    public String syncTelvorixUrl = httpBase + serverHost + "/sync_Telvorix.php";
    public String registroAplicacion4Url = httpBase + serverHost + "/registro_aplicacion4.php";
    /**
     * Targets producto_aplicacion.php, which is a different script from the one in
     * productoAplicacionUrl. The field name alone does not show which one a caller gets.
     */
    public String productoAplicacionPhpUrl = httpBase + serverHost + "/producto_aplicacion.php";
    public String syncTRUrl = httpBase + serverHost + "/syncTR.php";
    public String syncTRUpdateUrl = httpBase + serverHost + "/syncTR_update.php";
    public String syncWelnolinCosechaUrl = httpBase + serverHost + "/syncWelnolin_cosecha2.php";
    public String syncDetalleWelnolinUrl = httpBase + serverHost + "/syncDetalle_Welnolin2.php";
    public String syncRegistroCheckListUrl = httpBase + serverHost + "/syncRegistroCheckList.php";
    public String syncEstadoFenologicoRUrl = httpBase + serverHost + "/syncEstadoFenologicoR.php";
    public String syncEstadoFenologicoFUrl = httpBase + serverHost + "/syncEstadoFenologicoF.php";

    public String syncAnticipoUrl = httpBase + serverHost + "/syncAnticipo.php";

    public String syncBodegaUrl = httpBase + serverHost + "/syncBodega2.php";
    public String syncMaquiUrl = httpBase + serverHost + "/syncMaqui.php";
    public String syncProductoUrl = httpBase + serverHost + "/syncProducto.php";
    public String syncVisitaUrl = httpBase + serverHost + "/syncVisita.php";
    public String syncCharlaUrl = httpBase + serverHost + "/syncCharla.php";
    public String syncCharlaTrabajadoresUrl = httpBase + serverHost + "/syncCharla_trabajadores.php";
    public String syncTelvorixBUrl = httpBase + serverHost + "/syncTelvorixB.php";
    public String syncTelvorixQRUrl = httpBase + serverHost + "/syncTelvorixQR.php";
    public String updWelnolinUrl = httpBase + serverHost + "/UpdWelnolin2.php";

    public String syncRecepcionClienteUrl = httpBase + serverHost + "/syncRecepcionCliente.php";
    public String syncRecepcionMuestraPresionesUrl = httpBase + serverHost + "/syncRecepcionMuestraPresiones.php";
    public String syncRecepcionMuestraCalibreUrl = httpBase + serverHost + "/syncRecepcionMuestraCalibre.php";
    public String syncRecepcionMuestraColorUrl = httpBase + serverHost + "/syncRecepcionMuestraColor.php";
    public String syncRecepcionMuestraDefectoUrl = httpBase + serverHost + "/syncRecepcionMuestraDefecto.php";
    public String syncRecepcionMuestraFotosUrl = httpBase + serverHost + "/syncRecepcionMuestraFotos.php";
    public String syncRecepcionCajaFotosUrl = httpBase + serverHost + "/syncRecepcionCajaFotos.php";
    public String syncRecepcionFrutaFotosUrl = httpBase + serverHost + "/syncRecepcionFrutaFotos.php";

    public String syncCajaTerminadaUrl = httpBase + serverHost + "/syncCajaTerminada.php";
    public String syncCajaTerminadaMuestraUrl = httpBase + serverHost + "/syncCajaTerminadaMuestra.php";
    public String syncFrutaComercialUrl = httpBase + serverHost + "/syncFrutaComercial.php";
    public String syncFrutaComercialMuestraUrl = httpBase + serverHost + "/syncFrutaComercialMuestra.php";
    public String syncRecepcionCajaTerminaDefectoUrl = httpBase + serverHost + "/syncRecepcionCajaTerminaDefecto.php";

    public String syncRecepcionFrutaComercialDefectoUrl = httpBase + serverHost + "/syncRecepcionFrutaComercialDefecto.php";
    public String syncControlTerrenoFotosUrl = httpBase + serverHost + "/syncControlTerrenoFotos.php";
    public String syncVisitaTecnicaPredioUrl = httpBase + serverHost + "/syncVisitaTecnicaPredio.php";
    public String syncVisitaTecnicaPlagasEnfermedadesUrl = httpBase + serverHost + "/syncVisitaTecnicaPlagasEnfermedades.php";
    public String syncVisitaTecnicaRecomendacionProductoUrl = httpBase + serverHost + "/syncVisitaTecnicaRecomendacionProducto.php";
    public String syncVisitaTecnicaFotoRecomendacionUrl = httpBase + serverHost + "/syncVisitaTecnicaFotoRecomendacion.php";
    public String syncControlTerrenoUrl = httpBase + serverHost + "/syncControlTerreno.php";
    public String syncControlTerrenoMuestraUrl = httpBase + serverHost + "/syncControlTerrenoMuestra.php";
    public String syncControlTerrenoDefectoUrl = httpBase + serverHost + "/syncControlTerrenoDefecto.php";
    public String syncVisitaTecnicaRecomendacionOtrosUrl = httpBase + serverHost + "/syncVisitaTecnicaRecomendacionOtros.php";
    public String accesoUsuarioAppUrl = httpBase + serverHost + "/Acceso_usuario_app.php";
    public String syncRastreoLaboresUrl = httpBase + serverHost + "/syncRastreoLabores.php";
    public String opcRastreoUrl = httpBase + serverHost + "/OpcRastreo.php";

    public String syncFirmaAsesorUrl = httpBase + serverHost + "/syncFirmaAsesor.php";
    /**
     * A third script, separate from the R and F variants declared earlier; each of the three
     * fields is edited on its own.
     */
    public String syncEstadoFenologicoUrl = httpBase + serverHost + "/syncEstadoFenologico.php";
    public String syncEventoClimaticosUrl = httpBase + serverHost + "/syncEventoClimaticos.php";
    public String syncControlRoyaBrocaUrl = httpBase + serverHost + "/syncControlRoyaBroca.php";
    public String syncControlRoyaUrl = httpBase + serverHost + "/syncControlRoya.php";
    public String syncControlBrocaUrl = httpBase + serverHost + "/syncControlBroca.php";
    public String syncControlEvidenciaUrl = httpBase + serverHost + "/syncControlEvidencia.php";

    /**
     * The norma stems appear three times, with the get, Sync and getData prefixes. Each prefix
     * names a separate script, so updating one family of paths means checking all three groups.
     */
    public String listaNormaUrl = httpBase + serverHost + "/getListaNorma.php";
    public String normasModulosUrl = httpBase + serverHost + "/getNormasModulos.php";
    public String normasContemidoUrl = httpBase + serverHost + "/getNormasContemido.php";
    public String normasPreguntasUrl = httpBase + serverHost + "/getNormasPreguntas.php";

    public String syncListaNormaUrl = httpBase + serverHost + "/SyncListaNorma.php";
    public String syncNormasModulosUrl = httpBase + serverHost + "/SyncNormasModulos.php";
    public String syncNormasContemidoUrl = httpBase + serverHost + "/SyncNormasContemido.php";
    public String syncNormasPreguntasUrl = httpBase + serverHost + "/SyncNormasPreguntas.php";

    public String dataListaNormaUrl = httpBase + serverHost + "/getDataListaNorma.php";
    public String dataNormasModulosUrl = httpBase + serverHost + "/getDataNormasModulos.php";
    public String dataNormasContemidoUrl = httpBase + serverHost + "/getDataNormasContemido.php";
    public String dataNormasPreguntasUrl = httpBase + serverHost + "/getDataNormasPreguntas.php";
    public String dataListaChequeoEvaluacionUrl = httpBase + serverHost + "/getDataListaChequeoEvaluacion.php";

    public String syncAlertaRegistroUrl = httpBase + serverHost + "/SyncAlertaRegistro.php";

    //// Clima
    public String climaUrl = httpBase + serverHost + "/getClima.php";
    public String vientoUrl = httpBase + serverHost + "/getViento.php";

    public String pendienteBodegaUrl = httpBase + serverHost + "/getPendienteBodega.php";

    /**
     * Uses its own literal host instead of serverHost, so changing serverHost leaves this URL and
     * the next one where they were; only their scheme still follows httpBase. The path ends at a
     * directory's index.php, unlike the flat script names above.
     */
    public String devolucionBlankUrl = httpBase + "panel.farmdata.example/blank_actualiza_devolucion/index.php";
    public String registroAppBlankUrl = httpBase + "panel.farmdata.example/blank_actualiza_registro_app/index.php";

    public String usuariosUrl = httpBase + serverHost + "/getUsuarios.php";

    /**
     * Built from httpsScheme directly rather than httpBase, so it stays on the secure scheme even
     * if httpBase is switched to httpScheme.
     */
    public String statusUrl = httpsScheme + serverHost + "/status.php";

    /**
     * Points at a static JSON file under versionHost, not at a script under serverHost.
     */
    public String versionJsonUrl = httpBase + versionHost + "/v_appfarm.json";

    //Tareas Diarias de Calendario
    public String tareasDiariasCalendarioUrl = httpBase + serverHost + "/getTareasDiariasCalendario.php";

    // FormatoEnvase
    public String formatoEnvaseUrl = httpBase + serverHost + "/getFormatoEnvase.php";

    // SectoRiego
    public String sectoRiegoUrl = httpBase + serverHost + "/getSectoRiego.php";

    // ZonasRiego
    public String zonasRiegoUrl = httpBase + serverHost + "/getZonasRiego.php";

    // PlantillasContratos
    public String plantillasContratosUrl = httpBase + serverHost + "/getPlantillasContratos.php";

    // TipoDocIdentificacion
    public String tipoDocIdentificacionUrl = httpBase + serverHost + "/getTipoDocIdentificacion.php";

    // Paises
    public String paisesUrl = httpBase + serverHost + "/getPaises.php";

    // Anuncios
    public String anunciosUrl = httpBase + serverHost + "/getAnuncios.php";

    // Log Sync
    public String logSyncUrl = httpBase + serverHost + "/logSync.php";

    // Limpias items
    public String limpiezaItemsUrl = httpBase + serverHost + "/getLimpiezaItems.php";

    // Log Error app
    public String logErrorUrl = httpBase + serverHost + "/logError.php";

    // Trabajador Webfleet
    public String webfleetTrabajadorUrl = httpBase + serverHost + "/getWebfleetTrabajador.php";

    // SYNC REGISTROS RIEGO
    public String syncRegistrosRiegoUrl = httpBase + serverHost + "/syncRegistrosRiego.php";

    // COBERTURA
    public String coberturaUrl = httpBase + serverHost + "/getCobertura.php";

    /**
     * These three share one stem and differ only in the suffix. The strings are independent, so a
     * change to one path must be repeated in the others by hand.
     */
    public String syncControlPlagaEnfermedadesUrl = httpBase + serverHost + "/syncControlPlagaEnfermedades.php";
    public String syncControlPlagaEnfermedadesHijoUrl = httpBase + serverHost + "/syncControlPlagaEnfermedadesHijo.php";
    public String syncControlPlagaEnfermedadesFotoUrl = httpBase + serverHost + "/syncControlPlagaEnfermedadesFoto.php";

    public String tipoDosificacionUrl = httpBase + serverHost + "/getTipoDosificacion.php";

    public String calibrarConfiguracionesUrl = httpBase + serverHost + "/getCalibrarConfiguraciones.php";

    /**
     * Last field initialized. A field added after it still sees serverHost and httpBase already
     * set, since both are declared earlier.
     */
    public String syncCosechaMaquinariaUrl = httpBase + serverHost + "/syncCosechaMaquinaria.php";
}
