package cl.reset.guillermo.appsofia.controlador.general;
import android.content.Context;
import android.util.Log;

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
import cl.reset.guillermo.appsofia.modelo.gestion.Welnolin;
import cl.reset.guillermo.appsofia.modelo.gestion.Detalle_welnolin;
import cl.reset.guillermo.appsofia.modelo.gestion.EstadosConexion;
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

import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the server's sync result for each record type and keeps the
 * outcome of each one in the connection list.
 */
public class SyncApp extends Url {

    /**
     * Every branch of Update reads these. ctx goes to each model update. login and campo reach
     * only the Telvorix update of id 26 and the RegistroAplicacion update of id 30, so those two ids
     * depend on them being set.
     */
    private final Context ctx;
    private final String campo;
    private final String login;
    /**
     * Holds the outcome entries in call order. Each Update call appends at most one
     * EstadosConexion, and only when Registro answers "no creado". Nothing in this class removes
     * or merges entries, so two calls for the same id give two separate entries.
     */
    private final List<EstadosConexion> conexions = new ArrayList<>();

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
    private int Telvorix = 0;
    private int Asistencia = 0;

    //------------------------------- Plan Agricola -----------------------------------//
    private int RegistroAplicacion = 0;
    private int RegistroProducto = 0;
    private int RegistroCheckList = 0;
    private int Anticipo = 0;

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

    private int ListaChequeoEvaluacion = 0;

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
        EstadosConexion estadosConexion = new EstadosConexion();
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
                        // For example, if a new EstadosConexion starts at 0 for each counter, a
                        // success entry reads contador 1, correcto 1, error 0.
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        // This uses the same fallback as the Registro argument above, so the
                        // stored message matches the text Registro was given.
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Welnolin",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Welnolin");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                                estadosConexion.setMensaje(verificar.getString("mensaje"));
                            } else {
                                estadosConexion.setMensaje("no mensaje");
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
                                estadosConexion.setMensaje(verificar.getString("mensaje"));
                            } else {
                                estadosConexion.setMensaje("no mensaje");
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
                                estadosConexion.setMensaje(verificar.getString("mensaje"));
                            } else {
                                estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Registro Trabajador Agrícola",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Registro Trabajador Agrícola");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Asistencia",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Asistencia");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Telvorix",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Telvorix");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Pendiente",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Pendiente");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    // The failure path of id 28 differs from the common pattern because of the
                    // parent-state call below.
                    if (Registro("Trabajadores en labor",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Trabajadores en labor");
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                            // This is an exact, case-sensitive comparison with the server text;
                            // any other wording skips the parent-state call. The call also runs
                            // only when Registro answered "no creado", since it sits inside that
                            // test, and it works from jsonRes, not from verificar.
                            if (verificar.getString("mensaje").equals("no se encuentra registro padre")){
                                Trabajadores_en_labor.cambiarEstadoPadre(jsonRes,ctx);
                            }
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Trabajadores en labor welnolin",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Trabajadores en labor welnolin");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Registro Aplicacion",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Registro Aplicacion");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Registro Producto",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Registro Producto");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                            // The rule is the same as for id 28. The text must match exactly, and
                            // the call runs only on the failure path after Registro answered "no
                            // creado".
                            if (verificar.getString("mensaje").equals("no se encuentra registro padre")){
                                log.cambiarEstadoPadre(jsonRes,ctx);
                            }
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                    if (Registro("Recomendación Foto","ok", (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendación Fotos");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setCorrecto(estadosConexion.getCorrecto()+1);
                        conexions.add(estadosConexion);
                    }
                }else {
                    if (Registro("Recomendación Foto",verificar.getString("validador"), (!verificar.isNull("mensaje")) ? verificar.getString("mensaje") : "no mensaje").equals("no creado")){
                        estadosConexion.setEstado("Recomendación Fotos");
                        estadosConexion.setContador(estadosConexion.getContador()+1);
                        estadosConexion.setError(estadosConexion.getError()+1);
                        if (!verificar.isNull("mensaje")) {
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
                        }
                        conexions.add(estadosConexion);
                    }
                }
                break;

            case 167:
                // Id 167 applies EventoClimaticos under the label "Eventos Climáticos". It is the
                // last id this switch handles.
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
                            estadosConexion.setMensaje(verificar.getString("mensaje"));
                        } else {
                            estadosConexion.setMensaje("no mensaje");
                        }
                        conexions.add(estadosConexion);

                    }
                }

                break;

        }
    }
}
