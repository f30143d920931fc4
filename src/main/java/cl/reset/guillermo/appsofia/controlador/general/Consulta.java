/*
 * Reads pending rows out of the app's local SQLite database, turns them into model objects and
 * counts how many such rows remain. Almost every public finder is a one-line call to buscar or
 * buscarColumnas with a table, a pending condition and sometimes bound values or column aliases.
 * buscarColumnas runs the select, matches each result column to a model field by a normalized name
 * and hands the copy to poner, which picks the cursor getter from the field's type. The counters
 * pass lists of table and condition pairs to contar. The only state is the Context and every call
 * opens the database anew, so the methods need no call order; query and mapping failures in the
 * finders and counters are logged and end as short or empty lists or lower counts rather than
 * exceptions.
 */
package cl.reset.guillermo.appsofia.controlador.general;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.TareaDiariaCalendario;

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
import cl.reset.guillermo.appsofia.modelo.gestion.AlertaRegistro;
import cl.reset.guillermo.appsofia.modelo.gestion.Anticipo;
import cl.reset.guillermo.appsofia.modelo.gestion.Asistencia;
import cl.reset.guillermo.appsofia.modelo.gestion.Bodega;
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
import cl.reset.guillermo.appsofia.modelo.gestion.Telvorix;
import cl.reset.guillermo.appsofia.modelo.gestion.TelvorixBandeja;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajado;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores_en_labor;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores_en_labor_welnolin;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajos_agriclas;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajos_agricolas_rastreo;
import cl.reset.guillermo.appsofia.modelo.gestion.Welnolin;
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

/**
 * The queries SyncApp runs to pick the local records still to upload (missing from the tree, written
 * from SyncApp's calls). Each Busca/Buscar method reads the rows of one table that the model's own
 * Update/Upadte has not yet flagged as sent (the same flag and value that update clears), and
 * fills one model per row: every column goes into the model field of the same name (or of the
 * name the query gives it, where the model calls a column otherwise). The counts
 * tell SyncApp whether anything is left to send.
 */
public class Consulta {
    /**
     * The one piece of state: each query builds a new BD_Sofia from it and opens its readable
     * database, so every call sees the database as it is at that moment and closes its cursor
     * before returning.
     */
    private final Context ctx;

    /** Pending rows of the main (labour, harvest, BPA, warehouse) sync: SyncApp type 1. */
    private static final String[][] PENDIENTES = {
            {"trabajador", "actualizar=1"}, {"welnolin_de_cosecha", "estado=1"},
            {"detalle_welnolin_cosecha", "estado in (1,2)"}, {"trabajos_agriclas", "actualizar=1"},
            {"asistencia_", "actualizar=1"}, {"telvorix", "actualizar=1"},
            {"trabajadores_en_labor", "actualizar=1"}, {"Trabajadores_en_labor_welnolin", "actualizar=1"},
            {"log_app", "actualizar=1"}, {"Orden", "estado=1"}, {"Orden_Producto", "estado=1"},
            {"registro_chequeo", "estado=1"}, {"monitoreo_estados_fenologico", "estado=1"},
            {"monitoreo_estados_fenologicos_fotos", "estado=1"}, {"anticipos", "actualizar=1"},
            {"movimiento_producto_bodega", "estado=1"}, {"maquina_moviento", "estado=1"},
            {"visita", "estado=1"}, {"charlas_otros", "estado=1"}, {"charlas_trabajador", "estado=1"},
            {"telvorix_bandeja", "subido=0"}, {"tracking_labores", "subido=0"},
            {"guia_despacho", "subido=0"}, {"guia_despacho_detalle", "subido=0"},
            {"alerta_registro", "subido=0"}, {"consumos", "estado=1"}, {"reclamo", "estado=1"},
            {"plaga_zona_postcosecha", "estado=1"}, {"calibrar_aspercion", "estado=1"},
            {"analisis_de_agua", "estado=1"}, {"ingreso_animales", "estado=1"},
            {"ingreso_animales_detalle", "estado=1"}, {"liberacion_inocuidad", "estado=1"},
            {"liberacion_inocuidad_especies", "estado=1"}, {"aforos_sector_riego", "estado=1"},
            {"monitoreo_maleza_hiervas", "estado=1"}, {"calibrar_equipo_medicion", "estado=1"},
            {"registro_limpieza_lavado", "estado=1"}, {"lavado_capacho", "estado=1"},
            {"retiro_residuos", "estado=1"}, {"mantencion_riego_tecnificado", "estado=1"},
            {"cloracion_agua", "estado=1"}, {"cloracion_agua_detalle", "estado=1"},
            {"registro_cloro_laminas", "estado=1"}, {"registro_cloro_laminas_detalle", "estado=1"},
            {"huella", "estado=1"}, {"estado_fenologicos", "estado=1"}, {"bpa_registro_clima", "estado=1"},
            {"tareas_diarias_calendario", "estado=1"}};

    /** Pending rows of the quality and advisor syncs (SyncApp types 2 and 3). */
    private static final String[][] PENDIENTES2 = {
            {"recepcion_cliente", "subido=0"}, {"recepcion_muestra_presiones", "subido=0"},
            {"recepcion_muestra_calibre", "subido=0"}, {"recepcion_muestra_color", "subido=0"},
            {"recepcion_muestra_defecto", "subido=0"}, {"recepcion_muestra_fotos", "subido=0"},
            {"cajaterminada", "subido=0"}, {"cajaterminada_muestra", "subido=0"},
            {"fruta_comercial", "subido=0"}, {"fruta_comercial_muestra", "subido=0"},
            {"control_terreno", "subido=0"}, {"control_terreno_muestra", "subido=0"},
            {"recomendacion", "subido=0"}, {"recomendacion_muestra", "subido=0"},
            {"recomendacion_producto", "subido=0"}, {"recomendacion_fotos", "subido=0"},
            {"otra_recomendacions", "estado=0"}, {"lista_chequeo_evaluacion", "subido=0"},
            {"lista_chequeo_pregunta", "subido=0"}, {"lista_chequeo_adjunto", "subido=0"},
            {"lista_chequeo_tecnico", "subido=0"}, {"lista_chequeo_cambio_estado", "subido=0"},
            {"normas_lista", "subido=0"}, {"normas_modulo", "subido=0"},
            {"normas_modulo_contenido", "subido=0"}, {"normas_modulo_pregunta", "subido=0"}};

    /**
     * Keeps only the context, as the one-argument constructor does, so objects from either
     * constructor run the same queries.
     */
    public Consulta(Context context, String campo, String Nombrecampo) {
        this.ctx = context;
    }

    public Consulta(Context context) {
        this.ctx = context;
    }

    /** The name of a check-list content (contenido_chequiar), or "" when it is not there. */
    public String nombreContenido(String idContenido) {
        // Opened per call; the id is bound to the ? placeholder rather than pasted into the SQL
        // text.
        SQLiteDatabase db = new BD_Sofia(ctx).getReadableDatabase();
        try (Cursor c = db.rawQuery("select nombre_contenido from contenido_chequiar where id_contenido=?", new String[]{idContenido})) {
            // Only the first matching row is read; with no match the result is "" rather than
            // null.
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    public List<Trabajado> BuscarTrabajadores(int cambiarEstado) {
        // The argument is bound to the ? after cambiar_estado, so BuscarTrabajadores(1) returns
        // rows with actualizar=1 and cambiar_estado=1; the trabajador count in PENDIENTES ignores
        // cambiar_estado and covers every value.
        return buscar(Trabajado.class, "trabajador", "actualizar=1 and cambiar_estado=?", String.valueOf(cambiarEstado));
    }

    public List<Welnolin> BuscarWelnolin() {
        return buscar(Welnolin.class, "welnolin_de_cosecha", "estado=1");
    }

    public List<Detalle_welnolin> BuscarDetalleWelnolin() {
        // Only estado 1 here; the PENDIENTES count for this table uses estado in (1,2), so it also
        // includes the rows BuscarDetalleWelnolinUpdate returns.
        return buscar(Detalle_welnolin.class, "detalle_welnolin_cosecha", "estado=1");
    }

    /** Crew details changed after they were sent (Detalle_welnolin.Update2 clears estado 2). */
    public List<Detalle_welnolin> BuscarDetalleWelnolinUpdate() {
        return buscar(Detalle_welnolin.class, "detalle_welnolin_cosecha", "estado=2");
    }

    public List<Trabajos_agriclas> BuscarTrabajosAgriclas() {
        // The aliases follow "*", so each row carries the original columns and also the renamed
        // copies; for example id arrives again as id_registro and fills the field whose normalized
        // name is idregistro. por_hacer='no' splits this table with BuscarPendiente.
        return buscarColumnas(Trabajos_agriclas.class, "*, Varios_valores as valo, jefe_huerto as Resposable, jefe_dosificador as Dosificador, lista_cuarteles as ListaCuartels,"
                + " id as id_registro, observaciones as observacion_general, vientos as viento, temperatura as temp", "trabajos_agriclas", "actualizar=1 and por_hacer='no'");
    }

    /** Labours planned but not done yet (por_hacer 'si'). */
    public List<Pendiente> BuscarPendiente() {
        // Same table and flag as BuscarTrabajosAgriclas, split on por_hacer; a row whose por_hacer
        // is neither 'no' nor 'si' is returned by neither, yet the trabajos_agriclas count in
        // PENDIENTES, which tests only actualizar, includes it.
        return buscar(Pendiente.class, "trabajos_agriclas", "actualizar=1 and por_hacer='si'");
    }

    public List<Asistencia> BuscarAsistencia() {
        // The foto column also arrives as usaFoto, so a field named foto and one named usaFoto
        // both get its value.
        return buscarColumnas(Asistencia.class, "*, foto as usaFoto", "asistencia_", "actualizar=1");
    }

    /** tipo 1: harvest tallies; tipo 2: the ones read from a QR code. */
    public List<Telvorix> BuscarTelvorix(int tipo) {
        // Any tipo other than 2 takes the no-QR branch, so 0, 1 and 3 all return the harvest
        // tallies; ifnull turns a NULL code into '', so NULL and empty codes both count as no QR
        // and the two branches together cover every pending row.
        return buscar(Telvorix.class, "telvorix", tipo == 2 ? "actualizar=1 and ifnull(codigo_qr,'')<>''"
                : "actualizar=1 and ifnull(codigo_qr,'')=''");
    }

    public List<Trabajadores_en_labor> BuscarTrabajadoresLabor() {
        // The alias as spelled reaches the field whose lowercased, underscore-free name is
        // rendimentoreal.
        return buscarColumnas(Trabajadores_en_labor.class, "*, rendimiento_real as Rendimento_real", "trabajadores_en_labor", "actualizar=1");
    }

    public List<Trabajadores_en_labor_welnolin> BuscarTrabajadoresLaborWelnolin() {
        return buscar(Trabajadores_en_labor_welnolin.class, "Trabajadores_en_labor_welnolin", "actualizar=1");
    }

    public List<cl.reset.guillermo.appsofia.modelo.gestion.Log> BuscarLog() {
        // Written out in full because android.util.Log, imported for error logging, already holds
        // the short name Log in this file.
        return buscar(cl.reset.guillermo.appsofia.modelo.gestion.Log.class, "log_app", "actualizar=1");
    }

    public List<RegistroAplicacion> BuscarRegistroAplicacion() {
        return buscar(RegistroAplicacion.class, "Orden", "estado=1");
    }

    public List<RegistroProducto> BuscarRegistroProducto() {
        // Three aliases give the order-line columns the names the product model uses; the original
        // columns still come too through "*".
        return buscarColumnas(RegistroProducto.class, "*, id_producto_bodega as codigo_producto, id_orden as id_producto_aplicacion, cantidad as cantidad_producto",
                "Orden_Producto", "estado=1");
    }

    public List<RegistroCheckList> BuscarRegistroCheckList() {
        return buscar(RegistroCheckList.class, "registro_chequeo", "estado=1");
    }

    public List<MonitoreoEstadosFenologico> BuscarMonitoreoEstadosFenologico() {
        return buscar(MonitoreoEstadosFenologico.class, "monitoreo_estados_fenologico", "estado=1");
    }

    public List<MonitoreoEstadosFenologicosFotos> BuscarMonitoreoEstadosFenologicosFotos() {
        // The photo path in ruta also arrives as img.
        return buscarColumnas(MonitoreoEstadosFenologicosFotos.class, "*, ruta as img", "monitoreo_estados_fenologicos_fotos", "estado=1");
    }

    public List<Anticipo> BuscarAnticipo() {
        return buscar(Anticipo.class, "anticipos", "actualizar=1");
    }

    /** Warehouse stock movements (purchases, returns); the report lines are BuscaProductoReporte's. */
    public List<Bodega> BuscarProducto() {
        // The left join on fecha_hora keeps movements that have no movimiento_bodega row, with the
        // m columns then NULL; with no grouping, a movement matching two movimiento_bodega rows
        // comes back twice. ifnull makes a NULL reporte count as 0, so such rows belong here and
        // not to BuscaProductoReporte.
        return buscarColumnas(Bodega.class, "p.*, m.campo, m.id_cuartel, m.rut, m.fecha, m.observacion, m.opcion",
                "movimiento_producto_bodega p left join movimiento_bodega m on m.fecha_hora=p.fecha_hora", "p.estado=1 and ifnull(p.reporte,0)=0");
    }

    public List<Bodega> BuscaProductoReporte() {
        // The group by rides inside the condition because buscarColumnas pastes pendiente right
        // after "where"; it collapses join duplicates to one row per movement, and SQLite takes
        // the t columns from one of the matching labour rows. Example: reporte NULL or 0 goes to
        // BuscarProducto, reporte 5 comes here, so the two finders split the estado=1 movements
        // that PENDIENTES counts.
        return buscarColumnas(Bodega.class, "p.*, t.campo, t.id_cuartel, t.fecha_inicio as fecha", "movimiento_producto_bodega p left join trabajos_agriclas t"
                + " on t.fecha_hora=p.fecha_hora", "p.estado=1 and ifnull(p.reporte,0)<>0 group by p.id_movimiento_producto");
    }

    public List<MaquinaMoviento> BuscaMaquinaReporte() {
        // final is a Java keyword and cannot be a field name, so that column is read under the
        // alias finals; fecha_hora also arrives as hora_fecha.
        return buscarColumnas(MaquinaMoviento.class, "*, fecha_hora as hora_fecha, final as finals", "maquina_moviento", "estado=1");
    }

    public List<Visita> BuscarVisita() {
        // Aliases as spelled, matched to fields after lowercasing and dropping underscores.
        return buscarColumnas(Visita.class, "*, procedencia as procendecia, temperatura as temp", "visita", "estado=1");
    }

    public List<Charlas> BuscarCharlas() {
        return buscar(Charlas.class, "charlas_otros", "estado=1");
    }

    public List<Charlas_Trabajadores> BuscaCharlasTrabajadores() {
        return buscar(Charlas_Trabajadores.class, "charlas_trabajador", "estado=1");
    }

    public List<RecepcionCliente> BuscaRecepcionCliente() {
        // id_recepcion also arrives as id; an alias comes after the "*" columns, so where it and
        // an original column meet the same field, the alias's value is written last and kept.
        return buscarColumnas(RecepcionCliente.class, "*, id_recepcion as id, bins as n_bins, listo_fruta as lista_fruta", "recepcion_cliente", "subido=0");
    }

    public List<RecepcionMuestraPresion> BuscaRecepcionMuestraPresion() {
        return buscar(RecepcionMuestraPresion.class, "recepcion_muestra_presiones", "subido=0");
    }

    public List<RecepcionMuestraCalibre> BuscaRecepcionMuestraCalibre() {
        return buscar(RecepcionMuestraCalibre.class, "recepcion_muestra_calibre", "subido=0");
    }

    public List<RecepcionMuestraColor> BuscaRecepcionMuestraColor() {
        return buscar(RecepcionMuestraColor.class, "recepcion_muestra_color", "subido=0");
    }

    /** opc tells whose defects they are: 1 reception, 2 finished box, 3 commercial fruit, 4 field control. */
    public List<RecepcionMuestraDefecto> BuscaRecepcionMuestraDefecto(int opc) {
        // opc is bound to the ?, so BuscaRecepcionMuestraDefecto(2) returns the pending defect
        // rows with opc 2; the PENDIENTES2 count for this table has no opc condition and covers
        // all four kinds.
        return buscar(RecepcionMuestraDefecto.class, "recepcion_muestra_defecto", "subido=0 and opc=?", String.valueOf(opc));
    }

    /** opc as for the defects. */
    public List<RecepcionMuestraFotos> BuscaRecepcionMuestraFotos(int opc) {
        return buscar(RecepcionMuestraFotos.class, "recepcion_muestra_fotos", "subido=0 and opc=?", String.valueOf(opc));
    }

    public List<CajaTerminada> BuscaCajaTerminada() {
        // cod_productor also arrives as cod_producto, for the model field of that name.
        return buscarColumnas(CajaTerminada.class, "*, cod_productor as cod_producto", "cajaterminada", "subido=0");
    }

    public List<CajaTermanadaMuestra> BuscaCajaTerminadaMuestra() {
        return buscar(CajaTermanadaMuestra.class, "cajaterminada_muestra", "subido=0");
    }

    public List<FrutaComercial> BuscaFrutaComercial() {
        return buscar(FrutaComercial.class, "fruta_comercial", "subido=0");
    }

    public List<FrutaComercialMuestra> BuscaFrutaComercialMuestra() {
        return buscar(FrutaComercialMuestra.class, "fruta_comercial_muestra", "subido=0");
    }

    public List<Recomendacion> BuscaRecomendacion() {
        // Six aliases rename the plural and scheduling columns; campo reaches the model as predio
        // here and in the three recommendation detail finders below.
        return buscarColumnas(Recomendacion.class, "*, cuartels as Cuartel, cultivos as cultivo, variedades as variedad, fecha_programacion as Fecha,"
                + " hora_programacion as Hora, campo as predio", "recomendacion", "subido=0");
    }

    public List<Recomendacion_Muestra> BuscaRecomendacionMuestra() {
        return buscarColumnas(Recomendacion_Muestra.class, "*, campo as predio", "recomendacion_muestra", "subido=0");
    }

    public List<Recomendacion_Producto> BuscaRecomendacionProducto() {
        return buscarColumnas(Recomendacion_Producto.class, "*, campo as predio", "recomendacion_producto", "subido=0");
    }

    /** tipoFoto 0: visit photos; 1: the advisor's signature. */
    public List<Recomendacion_Fotos> BuscaRecomendacionFotos(int tipoFoto) {
        // tipoFoto is bound to the ? and tipo_foto also arrives as opcFoto; the PENDIENTES2 count
        // for this table covers both photo kinds.
        return buscarColumnas(Recomendacion_Fotos.class, "*, campo as predio, tipo_foto as opcFoto", "recomendacion_fotos", "subido=0 and tipo_foto=?", String.valueOf(tipoFoto));
    }

    public List<TelvorixBandeja> BuscaTelvorixBandeja() {
        return buscarColumnas(TelvorixBandeja.class, "*, tipo_categoria as categoria", "telvorix_bandeja", "subido=0");
    }

    public List<ControlTerreno> BuscaControlTerreno() {
        return buscar(ControlTerreno.class, "control_terreno", "subido=0");
    }

    public List<ControlTerrenoMuestra> BuscaControlTerrenoMuestra() {
        return buscar(ControlTerrenoMuestra.class, "control_terreno_muestra", "subido=0");
    }

    public List<OtraRecomendacion> BuscaOtraRecomendaciones() {
        // Here the pending mark is estado=0, not subido=0 or estado=1; the PENDIENTES2 entry uses
        // the same test.
        return buscar(OtraRecomendacion.class, "otra_recomendacions", "estado=0");
    }

    public List<Trabajos_agricolas_rastreo> BuscarRastreoLabores() {
        return buscar(Trabajos_agricolas_rastreo.class, "tracking_labores", "subido=0");
    }

    public List<GuiaDespacho> BuscaGuiaDespacho() {
        return buscar(GuiaDespacho.class, "guia_despacho", "subido=0");
    }

    public List<GuiaDespachoDetalle> BuscaGuiaDespachoDetalle() {
        return buscar(GuiaDespachoDetalle.class, "guia_despacho_detalle", "subido=0");
    }

    public List<ListaChequeoEvaluacion> BuscaListaChequeEvaluacion() {
        return buscar(ListaChequeoEvaluacion.class, "lista_chequeo_evaluacion", "subido=0");
    }

    public List<ListaChequeoPregunta> BuscaListaChequePregunta() {
        return buscar(ListaChequeoPregunta.class, "lista_chequeo_pregunta", "subido=0");
    }

    public List<ListaChequeoPreguntaAdjunto> BuscaListaChequeoPreguntaAdjuntos() {
        return buscarColumnas(ListaChequeoPreguntaAdjunto.class, "*, tipo as opcArchivo", "lista_chequeo_adjunto", "subido=0");
    }

    public List<ListaChequeoPreguntaTecnico> BuscaListaChequeoPreguntaTecnica() {
        // The tipo column reaches opcArchivo, as for the attachments above; the other two aliases
        // are as spelled.
        return buscarColumnas(ListaChequeoPreguntaTecnico.class, "*, responsable as resposable, ubicacion_archivo as ubucacion_archivo, tipo as opcArchivo",
                "lista_chequeo_tecnico", "subido=0");
    }

    public List<ListaChequeoPreguntaEstado> BuscaListaChequeoPreguntaEstado() {
        return buscar(ListaChequeoPreguntaEstado.class, "lista_chequeo_cambio_estado", "subido=0");
    }

    public List<ListaNorma> BuscaListaNormas() {
        // The four normas finders return only template rows (plantilla=1), while their PENDIENTES2
        // entries test only subido=0 and so may count rows these finders leave out.
        return buscar(ListaNorma.class, "normas_lista", "subido=0 and plantilla=1");
    }

    public List<ItemModulos> BuscaItemModulos() {
        return buscarColumnas(ItemModulos.class, "*, id_interno_plataforma as id_inteno_plataforma", "normas_modulo", "subido=0 and plantilla=1");
    }

    public List<itemContenidos> BuscaItemContenidos() {
        return buscar(itemContenidos.class, "normas_modulo_contenido", "subido=0 and plantilla=1");
    }

    public List<ItemPreguntas> BuscaItemPreguntas() {
        return buscar(ItemPreguntas.class, "normas_modulo_pregunta", "subido=0 and plantilla=1");
    }

    public List<AlertaRegistro> BuscaAlertaRegistro() {
        return buscar(AlertaRegistro.class, "alerta_registro", "subido=0");
    }

    public List<Consumo> BuscaConsumos() {
        return buscar(Consumo.class, "consumos", "estado=1");
    }

    public List<Reclamo> BuscaReclamos() {
        return buscar(Reclamo.class, "reclamo", "estado=1");
    }

    public List<PlagaZonaPostcosechas> BuscaPlagaZonaPostCosecha() {
        return buscar(PlagaZonaPostcosechas.class, "plaga_zona_postcosecha", "estado=1");
    }

    public List<CalibrarAspercion> BuscaCalibreApercion() {
        // lote arrives as id_cuartel, beside the original lote column.
        return buscarColumnas(CalibrarAspercion.class, "*, lote as id_cuartel", "calibrar_aspercion", "estado=1");
    }

    public List<AnalisisAguas> BuscaAnalisisAgua() {
        return buscar(AnalisisAguas.class, "analisis_de_agua", "estado=1");
    }

    public List<ItemIngresoAnimale> BuscarIngresoAnimal() {
        return buscar(ItemIngresoAnimale.class, "ingreso_animales", "estado=1");
    }

    public List<ItemIngresoAnimaleDetalle> BuscarIngresoAnimalDetalle() {
        return buscar(ItemIngresoAnimaleDetalle.class, "ingreso_animales_detalle", "estado=1");
    }

    public List<ItemLiberacionInocuidad> BuscarLiberacionInocuidad() {
        return buscar(ItemLiberacionInocuidad.class, "liberacion_inocuidad", "estado=1");
    }

    public List<ItemLiberacionInocuidadDetalle> BuscarLiberacionInocuidadDetalle() {
        return buscar(ItemLiberacionInocuidadDetalle.class, "liberacion_inocuidad_especies", "estado=1");
    }

    public List<ItemAforoSectoreRiego> BuscarAforoSectoresRiego() {
        return buscar(ItemAforoSectoreRiego.class, "aforos_sector_riego", "estado=1");
    }

    public List<ItemMalezaHierbas> BuscarMalezaHierbas() {
        return buscar(ItemMalezaHierbas.class, "monitoreo_maleza_hiervas", "estado=1");
    }

    public List<ItemCalibrarEquipo> BuscarCalibrarEquipo() {
        return buscar(ItemCalibrarEquipo.class, "calibrar_equipo_medicion", "estado=1");
    }

    public List<ItemRegistroLimpiezaLavado> BuscarLimpiezaLavado() {
        return buscar(ItemRegistroLimpiezaLavado.class, "registro_limpieza_lavado", "estado=1");
    }

    public List<ItemLavadoCapacho> BuscarLavadoCapacho() {
        return buscar(ItemLavadoCapacho.class, "lavado_capacho", "estado=1");
    }

    public List<ItemRetiroResiduos> BuscarRetiroResiduos() {
        return buscar(ItemRetiroResiduos.class, "retiro_residuos", "estado=1");
    }

    public List<ItemMentencionRiego> BuscarMentencionRiego() {
        return buscar(ItemMentencionRiego.class, "mantencion_riego_tecnificado", "estado=1");
    }

    public List<ItemCloracionAgua> BuscarCloracionAgua() {
        return buscar(ItemCloracionAgua.class, "cloracion_agua", "estado=1");
    }

    public List<ItemCloracionAguaDetalle> BuscarCloracionAguaDetalle() {
        return buscar(ItemCloracionAguaDetalle.class, "cloracion_agua_detalle", "estado=1");
    }

    public List<ItemCloroLaminas> BuscarCloroLaminas() {
        return buscar(ItemCloroLaminas.class, "registro_cloro_laminas", "estado=1");
    }

    public List<ItemCloroLaminasDetalle> BuscarCloroLaminasDetalle() {
        return buscar(ItemCloroLaminasDetalle.class, "registro_cloro_laminas_detalle", "estado=1");
    }

    public List<Huella> BuscarHuella() {
        return buscar(Huella.class, "huella", "estado=1");
    }

    public List<EstadoFenologicos> BuscarEstadoFenologicos() {
        return buscar(EstadoFenologicos.class, "estado_fenologicos", "estado=1");
    }

    public List<EventoClimaticos> BuscarEventoClimaticos() {
        return buscar(EventoClimaticos.class, "bpa_registro_clima", "estado=1");
    }

    public List<TareaDiariaCalendario> BuscarTareasDiariasCalendario() {
        // TareaDiariaCalendario is mapped the same way as the other models: by field name through
        // reflection.
        return buscar(TareaDiariaCalendario.class, "tareas_diarias_calendario", "estado=1");
    }

    /** Records of the main sync still to send. */
    public int Registro_sin_sincronizar() {
        // Sums the counts of every table and condition pair in PENDIENTES; for example 3 pending
        // trabajador rows and 2 visita rows with nothing else give 5.
        return contar(PENDIENTES);
    }

    /** Records of the quality and advisor syncs still to send. */
    public int Registro_sin_sincronizar2() {
        // The same sum over PENDIENTES2, which holds the quality, advisor, check-list and norms
        // tables.
        return contar(PENDIENTES2);
    }

    /** Quality receptions whose sample is not complete yet; the quality menu syncs only when none is open. */
    public int Registro_Pendiente() {
        // A one-pair list reuses contar; listo_fruta=0 narrows the pending receptions to those not
        // yet complete.
        return contar(new String[][]{{"recepcion_cliente", "subido=0 and listo_fruta=0"}});
    }

    /**
     * Each pair is counted on its own, so a failing table costs only its own share of the total.
     */
    private int contar(String[][] tablas) {
        SQLiteDatabase db = new BD_Sofia(ctx).getReadableDatabase();
        int total = 0;
        for (String[] tabla : tablas) {
            // No values are bound here, so each condition must be literal SQL; table and condition
            // come from the arrays and are concatenated into the text.
            try (Cursor c = db.rawQuery("select count(*) from " + tabla[0] + " where " + tabla[1], null)) {
                // count(*) yields one row even for an empty table, giving 0, so each successful
                // query adds its count.
                if (c.moveToFirst()) total += c.getInt(0);
            } catch (RuntimeException e) {
                // A missing table or column raises SQLiteException, a RuntimeException, which is
                // logged here; that table then adds 0 and the loop goes on.
                Log.e("Consulta", tabla[0] + ": " + e.getMessage());
            }
        }
        return total;
    }

    /**
     * "*" selects every column, so each one reaches the same-named field when the model has one.
     */
    private <T> List<T> buscar(Class<T> tipo, String tabla, String pendiente, String... valores) {
        return buscarColumnas(tipo, "*", tabla, pendiente, valores);
    }

    /**
     * One model per pending row, each column copied into the model field of the same name;
     * columnas names under the model's name a column the model calls otherwise.
     */
    private <T> List<T> buscarColumnas(Class<T> tipo, String columnas, String tabla, String pendiente, String... valores) {
        // Returned as is, possibly empty, even when the query or mapping fails.
        List<T> lista = new ArrayList<>();
        Map<String, Field> campos = new HashMap<>();
        // Walks from the model class up its superclasses, stopping before Object, so inherited
        // fields can be filled too.
        for (Class<?> c = tipo; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Keys are lowercased with underscores removed, so the columns FECHA_HORA and
                // fecha_hora and a field fechaHora all meet on the key fechahora.
                String clave = f.getName().toLowerCase().replace("_", "");
                // The first field found under a key keeps it: a subclass field hides a superclass
                // field with the same key, and within one class the order from getDeclaredFields,
                // which Java leaves unspecified, decides.
                if (!campos.containsKey(clave)) campos.put(clave, f);
            }
        }
        SQLiteDatabase db = new BD_Sofia(ctx).getReadableDatabase();
        // valores fills the ? placeholders in pendiente in order; with none given it is an empty
        // array, which suits conditions without placeholders. Columns, table and condition are
        // pasted in as text.
        try (Cursor c = db.rawQuery("select " + columnas + " from " + tabla + " where " + pendiente, valores)) {
            while (c.moveToNext()) {
                // Each row needs a no-argument constructor; without one, NoSuchMethodException is
                // caught below at the first row and the list stays empty.
                T fila = tipo.getDeclaredConstructor().newInstance();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Columns without a matching field are ignored, and fields without a column
                    // keep what the constructor set.
                    Field f = campos.get(c.getColumnName(i).toLowerCase().replace("_", ""));
                    // Static fields are skipped, so a row's value never lands in state shared by
                    // all instances.
                    if (f != null && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) poner(f, fila, c, i);
                }
                lista.add(fila);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Reflection and runtime errors, such as a missing table, end the loop; rows already
            // built are kept and returned, so apart from the log a failure looks like fewer
            // pending rows.
            Log.e("Consulta", tabla + ": " + e.getMessage());
        }
        return lista;
    }

    /**
     * Copies column i into field f, choosing the Cursor getter from the field's declared type.
     */
    private static void poner(Field f, Object fila, Cursor c, int i) throws IllegalAccessException {
        // Lets private fields be written.
        f.setAccessible(true);
        Class<?> t = f.getType();
        // A byte[] field takes the raw blob, and any other field skips a blob column and keeps its
        // value, so blobs never go through the text or number getters. Booleans are read as
        // integers: 0 gives false, 1 or 2 gives true. Fields of other types, such as short, are
        // left untouched.
        if (t == byte[].class) f.set(fila, c.getBlob(i));
        else if (c.getType(i) == Cursor.FIELD_TYPE_BLOB) return;
        else if (t == String.class) f.set(fila, c.getString(i));
        else if (t == int.class || t == Integer.class) f.set(fila, c.getInt(i));
        else if (t == long.class || t == Long.class) f.set(fila, c.getLong(i));
        else if (t == double.class || t == Double.class) f.set(fila, c.getDouble(i));
        else if (t == float.class || t == Float.class) f.set(fila, c.getFloat(i));
        else if (t == boolean.class || t == Boolean.class) f.set(fila, c.getInt(i) != 0);
    }
}
