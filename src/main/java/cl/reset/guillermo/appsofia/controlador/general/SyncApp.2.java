package cl.reset.guillermo.appsofia.controlador.general;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import cl.reset.guillermo.appsofia.modelo.gestion.Cod_Registro;
import cl.reset.guillermo.appsofia.modelo.gestion.Url;
import org.json.JSONException;

/**
 * Runs the download sync as a chain of steps. insert_db stores one response, reports the step on
 * the handler, and then passes a cod value to Registro_Sync_Desc to request the next step.
 */
public class SyncApp extends Url {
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
    /**
     * This is the source of every value passed to Registro_Sync_Desc. One instance is created with
     * each SyncApp and is never replaced.
     */
    private final Cod_Registro cod = new Cod_Registro();
    /**
     * This starts true and is read only at step 147, where it picks cod.Url_trabajador over
     * cod.Final.
     */
    private boolean DescargarRegistro = true;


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
                // requests getDataListaChequeo.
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
                // getDatosCuartelesProductores.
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

                    Registro_Sync_Desc(cod.getDataClima);
                } else {

                    Registro_Sync_Desc(cod.getDataClima);

                }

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

                    // Case 116 also requests getDataClima. The branch ending here and the one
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
                    // Requesting Url_trabajador here rather than cod.Final keeps the chain going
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
}
