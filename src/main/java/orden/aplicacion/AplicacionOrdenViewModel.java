/*
 * Backs an application-order editor: cargarArgumentos stores the order id, field and state from a
 * Bundle, then calls cargarOrden. cargarOrden reads one Orden row and its responsible people,
 * workers, machines and products, plus the climate and wind catalogs, from the local SQLite
 * database into LiveData and Compose state. The UI then edits those lists in memory through the
 * add, remove and replace methods, each of which posts the changed list back. guardarOrden checks
 * the entered date and time, updates the Orden row, and rewrites Orden_maquinaria and
 * Orden_trabajador by delete-then-insert before posting true on guardado. Every query binds
 * idOrden, and cargarOrden also binds campo, so cargarArgumentos has to run before anything else.
 */
package orden.aplicacion;

import cl.reset.guillermo.appsofia.R;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.sofia.data.LookupQueries;
import app.sofia.data.WorkerRepository;

import ui.form.DropdownItems;

import app.data.CatalogItem;
import app.data.FieldWork;
import app.data.LaborEntry;
import app.data.MachineryOrder;
import app.data.Metrics;
import app.data.ProductRecord;
import app.data.TallyRecord;
import app.data.WorkerRecord;

import app.util2.NumberParsingKt;
import app.util2.TextUtilsKt;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Toast;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AplicacionOrdenViewModel extends ViewModel {
    /**
     * Holds the current time as read by cargarArgumentos and exposed through the getters. Nothing
     * else in this class updates it.
     */
    private int anio;
    public Calendar calendario;
    private int dia;
    /**
     * estado and opcion are copied from the bundle and only exposed through their getters. No
     * logic in this class reads them.
     */
    private int estado;
    /**
     * One channel for both picked dates and picked times. setFecha posts code 3 or 4 and setHora
     * posts code 1 or 2 as the CatalogItem's first argument, and the observer tells the target
     * field apart by that code.
     */
    private MutableLiveData<CatalogItem> fecha;
    private MutableLiveData<Boolean> guardado;
    /**
     * Staged by setHoraExtra and setJornada, then read by agregarTrabajadorSeleccionado when it
     * builds the worker entry.
     */
    private double horaExtra;
    /**
     * Slot in responsables that cambiarResponsable edits. It stays -1 until setIndice is called.
     */
    private int indiceResponsable;
    private double jornada;
    private MutableLiveData<List<MachineryOrder>> maquinarias;
    /**
     * Collects removed machine entries whose status was 0. After guardarMaquinarias deletes the
     * order's rows, it inserts these again with estado 2.
     */
    private List<MachineryOrder> maquinariasEliminadas;
    /**
     * Label row that cargarMaquinarias puts first in the list. guardarMaquinarias skips it by
     * reference identity, so only this exact object is kept out of the insert.
     */
    private MachineryOrder cabeceraMaquinaria;
    private int minuto;
    private int opcion;
    private MutableLiveData<TallyRecord> protecciones;
    /**
     * Chooses between code 3 (value 1) and code 4 (any other value) when setFecha posts; tipoHora
     * does the same for setHora.
     */
    private int tipoFecha;
    private MutableLiveData<List<WorkerRecord>> trabajadores;
    /**
     * Used only for the contractor check in agregarTrabajadorSeleccionado.
     */
    private final LookupQueries validador;
    private int hora;
    private int mes;
    private String texto = "";
    /**
     * These are empty until cargarArgumentos runs. The add methods call Integer.parseInt(idOrden),
     * which throws NumberFormatException while it is empty.
     */
    private String idOrden = "";
    private String campo = "";
    private MutableLiveData<String> mensajeError = new MutableLiveData<>();
    private MutableLiveData<FieldWork> cabecera = new MutableLiveData<>();
    private MutableLiveData<List<WorkerRecord>> responsables = new MutableLiveData<>();
    private MutableLiveData<List<ProductRecord>> productos = new MutableLiveData<>();
    private MutableLiveData<Metrics> lavados = new MutableLiveData<>();
    private MutableLiveData<String> observaciones = new MutableLiveData<>();
    private int tipoHora;
    /**
     * cargarOrden fills these with a LinkedHashMap. Insertion order is kept, so the "Seleccionar"
     * prompt mapped to -1 comes first, followed by the rows in query order.
     */
    private MutableState<Map<String, Object>> vientos = SnapshotStateKt.mutableStateOf(new LinkedHashMap<>(), SnapshotStateKt.structuralEqualityPolicy());
    private MutableState<Map<String, Object>> climas = SnapshotStateKt.mutableStateOf(new LinkedHashMap<>(), SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Compose state read through isCargando, getTrabajadorConfig and getCodigoGps. A UI that reads
     * them recomposes when setValue changes them.
     */
    private final MutableState cargando = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState trabajadorConfig = SnapshotStateKt.mutableStateOf((Object)null, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState codigoGps = SnapshotStateKt.mutableStateOf((Object)null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * cargarVehiculosGps replaces the whole instance rather than filling this one, so callers
     * should read it again through getGpsVehiculos after a load.
     */
    private DropdownItems gpsVehiculos = new DropdownItems();

    /**
     * Creates the LiveData holders not initialized at their declaration. Each LiveData holds null
     * until a load method posts a value, which is why the list methods below fall back to a new
     * ArrayList.
     */
    public AplicacionOrdenViewModel() {
        this.guardado = new MutableLiveData();
        this.fecha = new MutableLiveData();
        this.maquinarias = new MutableLiveData();
        this.protecciones = new MutableLiveData();
        this.trabajadores = new MutableLiveData();
        this.maquinariasEliminadas = new ArrayList();
        this.validador = new LookupQueries();
        this.indiceResponsable = -1;
    }

    public final String getTexto() {
        return texto;
    }

    public final int getAnio() {
        return anio;
    }

    public final int getMes() {
        return mes;
    }

    public final int getDia() {
        return dia;
    }

    public final int getHora() {
        return hora;
    }

    public final int getMinuto() {
        return minuto;
    }

    public final MutableLiveData<String> getMensajeError() {
        return mensajeError;
    }

    public final MutableLiveData<Metrics> getLavados() {
        return lavados;
    }

    public final MutableLiveData<TallyRecord> getProtecciones() {
        return protecciones;
    }

    public final MutableLiveData<FieldWork> getCabecera() {
        return cabecera;
    }

    public final MutableLiveData<List<WorkerRecord>> getResponsables() {
        return responsables;
    }

    public final MutableLiveData<List<MachineryOrder>> getMaquinarias() {
        return maquinarias;
    }

    public final MutableLiveData<List<ProductRecord>> getProductos() {
        return productos;
    }

    public final MutableLiveData<List<WorkerRecord>> getTrabajadores() {
        return trabajadores;
    }

    public final MutableLiveData<String> getObservaciones() {
        return observaciones;
    }

    public final int getOpcion() {
        return opcion;
    }

    public final MutableState<Map<String, Object>> getVientos() {
        return vientos;
    }

    public final MutableLiveData<Boolean> getGuardado() {
        return guardado;
    }

    public final MutableLiveData<CatalogItem> getFecha() {
        return fecha;
    }

    public final int getEstado() {
        return estado;
    }

    /**
     * Throws through Intrinsics while calendario is null. It stays null until cargarArgumentos or
     * setCalendario assigns it.
     */
    public final Calendar getCalendario() {
        Calendar calendar = calendario;
        if (calendar != null) {
            return calendar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("calendar");
        return null;
    }

    public final void setCalendario(Calendar calendar) {
        calendario = calendar;
    }

    /**
     * Nothing is loaded for a null bundle. MONTH is zero-based, and HOUR is the 12-hour value
     * from 0 to 11.
     */
    public final void cargarArgumentos(Bundle bundle) {
        if (bundle != null) {
            idOrden = bundle.getString("id_aplicacion", "");
            campo = bundle.getString("campo", "");
            estado = bundle.getInt("estado", 0);
            opcion = bundle.getInt("opc");
            // The calendar is stored before the reads below because getCalendario throws while it
            // is unset.
            Calendar calendar = Calendar.getInstance();
            setCalendario(calendar);
            anio = getCalendario().get(Calendar.YEAR);
            mes = getCalendario().get(Calendar.MONTH);
            dia = getCalendario().get(Calendar.DAY_OF_MONTH);
            hora = getCalendario().get(Calendar.HOUR);
            minuto = getCalendario().get(Calendar.MINUTE);
            // Runs last, because its queries bind the idOrden and campo values stored above.
            cargarOrden();
        }
    }

    public final void setIndice(int i) {
        indiceResponsable = i;
    }

    /**
     * Empties responsables first, so if no Orden row matches campo and idOrden the list stays
     * empty and no children are loaded. The climate and wind catalogs are loaded in every case.
     */
    public final void cargarOrden() {
        responsables.setValue(new ArrayList());
        String query = "select id_interno, id_predio, id_cuartel, id_cultivo, id_variedad, fecha_inicio, observaciones, cosecha, usuario_cosecha, fecha_inicio_aplica, fecha_termino_aplica, hora_inicio_aplica, hora_termino_aplica, proteccion_guantes, proteccion_facial, proteccion_nariz_boca, proteccion_traje, proteccion_delantal, proteccion_respirador, proteccion_botas, proteccion_otros, lavado_traje_uno, lavado_guarda_filtro_uno, lavado_traje_dos, lavado_guarda_filtro_dos, lavado_traje_tres, lavado_guarda_filtro_tres, lavado_triple,excedentes,jefe_huerto, jefe_dosificador, jefe_aplicador, jefe_aplicador_dos, jefe_aplicador_tres, jefe_aplicador_cuatro, numero_orden, observaciones_app from Orden where  id_predio=? and id_interno =?  ORDER BY fecha_inicio DESC";
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery(query, new String[] {campo, idOrden});
        if (c.moveToFirst()) {
            // Builds the header text from the internal id plus numero_orden (column 35). The
            // suffix is left out when that column is "" or the text NULL. For example, id 15 and
            // number 7 give the ID_orden label, "15", then "/", the N_orden label and "7".
            texto = AppSofia.getAppContext().getString(R.string.ID_orden) + " " + c.getString(0) + (Intrinsics.areEqual(c.getString(35), "") || Intrinsics.areEqual(c.getString(35), "NULL") ? "" : " / " + AppSofia.getAppContext().getString(R.string.N_orden) + " " + c.getString(35));
            FieldWork it = new FieldWork();
            String fechaInicioAplica = c.getString(9);
            // The four apply date and time columns pass through cleanPlaceholderOrEmpty before
            // reaching the header object.
            it.setApplyStartDate(TextUtilsKt.cleanPlaceholderOrEmpty(fechaInicioAplica));
            String fechaTerminoAplica = c.getString(10);
            it.setApplyEndDate(TextUtilsKt.cleanPlaceholderOrEmpty(fechaTerminoAplica));
            String horaInicioAplica = c.getString(11);
            it.setApplyStartTime(TextUtilsKt.cleanPlaceholderOrEmpty(horaInicioAplica));
            String horaTerminoAplica = c.getString(12);
            it.setApplyEndTime(TextUtilsKt.cleanPlaceholderOrEmpty(horaTerminoAplica));
            it.setOrchard(texto);
            it.setStartDate(c.getString(5));
            String idCuartel = c.getString(2);
            // Block, crop and variety ids are turned into names by separate lookups, and each
            // lookup returns "" when no row matches.
            it.setBlock(obtenerNombreCuartel(idCuartel));
            String idCultivo = c.getString(3);
            it.setCrop(obtenerNombreCultivo(idCultivo));
            String idVariedad = c.getString(4);
            it.setVariety(obtenerNombreVariedad(idVariedad));
            it.setGeneralObjective(c.getString(6));
            // Column 6 is observaciones as well, so generalObjective and observation receive the
            // same text, one read by position and one by column name.
            it.setObservation(c.getString(c.getColumnIndexOrThrow("observaciones")));
            this.cabecera.setValue(it);
            // Protection columns are passed positionally in the order 13, 16, 18, 14, 17, 19, 15.
            // guardarOrden reads them back through the TallyRecord getters in the placeholder
            // order of its update.
            this.protecciones.setValue(new TallyRecord(c.getInt(13), c.getInt(16), c.getInt(18), c.getInt(14), c.getInt(17), c.getInt(19), c.getInt(15)));
            // Washing columns go in the order 21, 23, 25, 22, 24, 26, 27, 28, and guardarOrden
            // reads them back through the Metrics getters.
            this.lavados.setValue(new Metrics(c.getInt(21), c.getInt(23), c.getInt(25), c.getInt(22), c.getInt(24), c.getInt(26), c.getInt(27), c.getInt(28)));
            // Six RUT slots in column order jefe_huerto through jefe_aplicador_cuatro, with null
            // stored as "" so cargarResponsables can call length() on each one.
            ArrayList rutsResponsables = new ArrayList();
            rutsResponsables.add(c.getString(29) != null ? c.getString(29) : "");
            rutsResponsables.add(c.getString(30) != null ? c.getString(30) : "");
            rutsResponsables.add(c.getString(31) != null ? c.getString(31) : "");
            rutsResponsables.add(c.getString(32) != null ? c.getString(32) : "");
            rutsResponsables.add(c.getString(33) != null ? c.getString(33) : "");
            rutsResponsables.add(c.getString(34) != null ? c.getString(34) : "");
            cargarResponsables(rutsResponsables);
            // The worker, machine and product loaders bind only idOrden, not campo.
            cargarTrabajadores();
            // observaciones_app goes to its own LiveData, which guardarOrden writes back to the
            // same column.
            this.observaciones.setValue(c.getString(36));
            cargarMaquinarias();
            cargarProductos();
        }
        c.close();
        SQLiteDatabase bd = AppSofia.getSQLiteDatabase();
        // Catalog loading runs after the order cursor is closed and happens whether or not the
        // order row exists.
        Cursor registro = bd.rawQuery("SELECT id_interno, descripcion FROM clima ORDER BY descripcion ASC", null);
        Map listC = new LinkedHashMap();
        listC.put("Seleccionar", -1);
        if (registro.moveToFirst()) {
            do {
                int idClima = registro.getInt(0);
                String descripcion = registro.getString(1);
                // A repeated description overwrites the earlier id but keeps the key's original
                // position in the map.
                listC.put(descripcion, idClima);
            } while (registro.moveToNext());
        }
        climas.setValue(listC);
        registro.close();
        registro = bd.rawQuery("SELECT id_interno, descripcion FROM viento ORDER BY descripcion ASC", null);
        Map listV = new LinkedHashMap();
        listV.put("Seleccionar", -1);
        if (registro.moveToFirst()) {
            do {
                int idViento = registro.getInt(0);
                String descripcion = registro.getString(1);
                listV.put(descripcion, idViento);
            } while (registro.moveToNext());
        }
        vientos.setValue(listV);
        registro.close();
    }

    /**
     * Builds the slots in display order: responsable (input 0), dosificador (1), verificador (5),
     * then three applicators (2, 3, 4). buildResponsables reads positions 0 to 5 in this same
     * order. On an exception the error message is set and whatever slots were already added are
     * posted.
     */
    public final void cargarResponsables(List<String> list) {
        ArrayList usuarios = new ArrayList();
        try {
            agregarResponsable(list.get(0), 10, 0, usuarios);
            agregarResponsable(list.get(1), 11, 1, usuarios);
            agregarResponsable(list.get(5), 13, 5, usuarios);
            agregarResponsable(list.get(2), 12, 2, usuarios);
            agregarResponsable(list.get(3), 12, 3, usuarios);
            agregarResponsable(list.get(4), 12, 4, usuarios);
            if (list.get(1).length() > 0) {
            }
        }
        catch (Exception e) {
            mensajeError.setValue("Problema cargar lista trabajadores");
        }
        responsables.setValue(usuarios);
    }

    /**
     * Appends one slot labelled by tipo, and keeps tipo in syncStatus so later calls can count
     * applicators. A RUT that matches no worker in the session's field still yields a placeholder,
     * so each call that does not throw adds exactly one entry.
     */
    public final void agregarResponsable(String RUT, int tipo, int posicion, List list) {
        try {
            WorkerRecord responsable = null;
            // Numbers applicator labels by counting the tipo-12 entries already in the list. When
            // the first two applicators are already present, the third is labelled with the
            // applicator string and "3".
            int aplicadores = 0;
            for (Object element : list) {
                if (((WorkerRecord)element).getSyncStatus() == 12) {
                    aplicadores++;
                }
            }
            String etiqueta = AppSofia.getAppContext().getString(R.string.responsable);
            if (tipo == 11) {
                etiqueta = AppSofia.getAppContext().getString(R.string.dosificador);
            }
            if (tipo == 12) {
                etiqueta = AppSofia.getAppContext().getString(R.string.aplicador) + " " + (aplicadores + 1);
            }
            if (tipo == 13) {
                etiqueta = AppSofia.getAppContext().getString(R.string.verificador_tecnico);
            }
            if (RUT.length() > 0 || !StringsKt.isBlank(RUT)) {
                LaborEntry trabajadorL = new WorkerRepository().findByRutAndField(RUT, AppSofia.getSession().getFieldId());
                if (trabajadorL != null) {
                    WorkerRecord trabajador = new WorkerRecord();
                    trabajador.setToken(etiqueta);
                    trabajador.setFirstName(trabajadorL.getNombre());
                    trabajador.setLastName(trabajadorL.getApellidoPaterno());
                    // Integer.parseInt(idOrden) throws if idOrden is not an integer. The catch
                    // then shows a toast and no slot is added.
                    trabajador.setOrderId(Integer.parseInt(idOrden));
                    trabajador.setPlatform(0);
                    trabajador.setStatus(0);
                    trabajador.setSyncStatus(tipo);
                    trabajador.setRut(trabajadorL.getRut());
                    responsable = trabajador;
                }
            }
            // without a matching worker the slot is filled with a placeholder
            if (responsable == null) {
                WorkerRecord vacio = new WorkerRecord();
                vacio.setToken(etiqueta);
                vacio.setFirstName("<Seleccionar>");
                vacio.setLastName("");
                vacio.setOrderId(Integer.parseInt(idOrden));
                vacio.setPlatform(0);
                vacio.setStatus(0);
                vacio.setSyncStatus(tipo);
                responsable = vacio;
            }
            if (responsable != null) {
                list.add(responsable);
            }
        }
        catch (Exception e) {
            Toast.makeText(AppSofia.getAppContext(), "Error al establecer lista de responsable", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requires setIndice to have chosen a slot first. When the list exists and the slot is not
     * null, the change is delegated to actualizarResponsable.
     */
    public final void cambiarResponsable(String rut) {
        List list = responsables.getValue();
        if ((list != null ? (WorkerRecord)list.get(indiceResponsable) : null) != null) {
            actualizarResponsable(rut, indiceResponsable);
        }
    }

    /**
     * Existing entries are renumbered 1..n first and the new one gets n+1, so labels stay
     * consecutive after removals. Platform 1 and status 1 mark an entry added here. If the RUT
     * matches no worker, nothing is added or posted.
     */
    public final void agregarTrabajador(String rut, String jornada, String horaExtra, String codigoGps) {
        // Falls back to a new list when nothing has been posted yet, so the first worker is added
        // to an empty list.
        List<WorkerRecord> actuales = this.trabajadores.getValue();
        List trabajadores = actuales != null ? actuales : new ArrayList();
        int indice = 0;
        // Renumbers the entries already in the list in place. This runs even when the lookup below
        // finds no worker.
        for (Object elemento : trabajadores) {
            indice++;
            WorkerRecord it = (WorkerRecord)elemento;
            it.setToken(AppSofia.getAppContext().getString(R.string.trabajador) + " " + indice);
        }
        LaborEntry trabajadorL = new WorkerRepository().findByRutAndField(rut, AppSofia.getSession().getFieldId());
        if (trabajadorL != null) {
            WorkerRecord trabajador = new WorkerRecord();
            trabajador.setOrderId(Integer.parseInt(idOrden));
            trabajador.setToken(AppSofia.getAppContext().getString(R.string.trabajador) + " " + (trabajadores.size() + 1));
            trabajador.setRut(trabajadorL.getRut());
            trabajador.setFirstName(trabajadorL.getNombre());
            trabajador.setLastName(trabajadorL.getApellidoPaterno());
            trabajador.setPlatform(1);
            trabajador.setStatus(1);
            // An unparseable value gives 0.0 extra hours and a 1.0 workday, through the defaults
            // passed to parseDoubleOrDefault.
            trabajador.setExtraHours(NumberParsingKt.parseDoubleOrDefault(horaExtra, 0.0));
            trabajador.setWorkday(NumberParsingKt.parseDoubleOrDefault(jornada, 1.0));
            // A null GPS code leaves whatever the new WorkerRecord already holds.
            if (codigoGps != null) {
                trabajador.setGpsCode(codigoGps);
            }
            trabajadores.add(trabajador);
            this.trabajadores.setValue(trabajadores);
        }
    }

    /**
     * Adds one entry for each maquina row with this id, with platform and status set to 1 to mark
     * it as added here. With no matching row the list is posted again unchanged.
     */
    public final void agregarMaquinaria(String id, String inicio, String fin, String hora) {
        List<MachineryOrder> actuales = maquinarias.getValue();
        List mquinarias = actuales != null ? actuales : new ArrayList();
        // In SQLite, marca || modelo is NULL when either side is NULL. The code below turns that
        // into "".
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select marca || modelo,tipo  from maquina where  id_maquinarias =?", new String[] {String.valueOf(id)});
        if (c.moveToFirst()) {
            do {
                MachineryOrder maquinaria = new MachineryOrder();
                String nombre = c.isNull(0) ? null : c.getString(0);
                maquinaria.setName(nombre != null ? nombre : "");
                String codigo = c.isNull(1) ? null : c.getString(1);
                maquinaria.setCode(codigo != null ? codigo : "");
                maquinaria.setStartTime(NumberParsingKt.parseDoubleOrDefault(inicio, 0.0));
                maquinaria.setEndTime(NumberParsingKt.parseDoubleOrDefault(fin, 0.0));
                maquinaria.setHours(NumberParsingKt.parseDoubleOrDefault(hora, 0.0));
                maquinaria.setPlatform(1);
                // A non-numeric id gives machineryId 0, through the default passed to
                // parseIntOrDefault.
                maquinaria.setMachineryId(NumberParsingKt.parseIntOrDefault(id, 0));
                maquinaria.setOrderId(Integer.parseInt(idOrden));
                maquinaria.setStatus(1);
                mquinarias.add(maquinaria);
            } while (c.moveToNext());
        }
        c.close();
        this.maquinarias.setValue(mquinarias);
    }

    /**
     * Compares each entry's machineryId as text against the given id. The match is exact, so "07"
     * does not match an entry with id 7.
     */
    public final boolean maquinariaDisponible(String id) {
        List<MachineryOrder> actuales = maquinarias.getValue();
        List<MachineryOrder> mquinarias = actuales != null ? actuales : new ArrayList();
        for (Object element : mquinarias) {
            MachineryOrder it = (MachineryOrder)element;
            if (Intrinsics.areEqual(String.valueOf(it.getMachineryId()), id)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes by equals. Only entries with status 0 are remembered for guardarMaquinarias; an
     * entry added in this session carries status 1 and is simply dropped.
     */
    public final void eliminarMaquinaria(MachineryOrder item) {
        List<MachineryOrder> actuales = maquinarias.getValue();
        List lista = actuales != null ? actuales : new ArrayList();
        lista.remove(item);
        if (item.getStatus() == 0) {
            maquinariasEliminadas.add(item);
        }
        maquinarias.setValue(lista);
    }

    public final void setConfigTrabajador(LaborEntry conf) {
        trabajadorConfig.setValue(conf);
    }

    /**
     * Returns false as soon as an entry with an equal RUT is found, and true for an empty or
     * missing list.
     */
    public final boolean trabajadorDisponible(String rut) {
        List<WorkerRecord> actuales = trabajadores.getValue();
        List<WorkerRecord> list = actuales != null ? actuales : new ArrayList();
        for (Object element : list) {
            WorkerRecord it = (WorkerRecord)element;
            if (Intrinsics.areEqual(it.getRut(), rut)) {
                return false;
            }
        }
        return true;
    }

    /**
     * After the removal the labels are renumbered from 1. Removing worker 2 of three turns the
     * former worker 3 into worker 2.
     */
    public final void eliminarTrabajador(WorkerRecord item) {
        List<WorkerRecord> actuales = trabajadores.getValue();
        List lista = actuales != null ? actuales : new ArrayList();
        lista.remove(item);
        int indice = 0;
        for (Object elemento : lista) {
            indice++;
            WorkerRecord it = (WorkerRecord)elemento;
            it.setToken(AppSofia.getAppContext().getString(R.string.trabajador) + " " + indice);
        }
        trabajadores.setValue(lista);
    }

    /**
     * Starts the list with a label row built from string resources, with platform and status 0. It
     * keeps the reference so guardarMaquinarias can leave that row out.
     */
    public final void cargarMaquinarias() {
        ArrayList maquinas = new ArrayList();
        MachineryOrder item = new MachineryOrder();
        item.setCode(AppSofia.getAppContext().getString(R.string.clasificaci_n));
        item.setName(AppSofia.getAppContext().getString(R.string.nombre));
        item.setPlatform(0);
        item.setStatus(0);
        maquinas.add(item);
        cabeceraMaquinaria = item;
        SQLiteDatabase bd = AppSofia.getSQLiteDatabase();
        // DISTINCT collapses machine rows that are identical in all nine selected columns into one
        // entry.
        String query = "select DISTINCT modelo,tipo,id_maquinaria,id_orden,inicio,final,hora,plataforma,estado FROM Orden_maquinaria  WHERE  id_orden =?";
        Cursor c = bd.rawQuery(query, new String[] {idOrden});
        if (c.moveToFirst()) {
            do {
                MachineryOrder maquinaria = new MachineryOrder();
                String nombre = c.getString(0);
                maquinaria.setName(nombre != null ? nombre : "");
                String codigo = c.getString(1);
                maquinaria.setCode(codigo != null ? codigo : "");
                maquinaria.setMachineryId(c.getInt(2));
                maquinaria.setOrderId(c.getInt(3));
                // A null start, end or hours column gives 0.0 without calling the parser.
                maquinaria.setStartTime(c.getString(4) != null ? NumberParsingKt.parseDoubleOrDefault(c.getString(4), 0.0) : 0.0);
                maquinaria.setEndTime(c.getString(5) != null ? NumberParsingKt.parseDoubleOrDefault(c.getString(5), 0.0) : 0.0);
                maquinaria.setHours(c.getString(6) != null ? NumberParsingKt.parseDoubleOrDefault(c.getString(6), 0.0) : 0.0);
                maquinaria.setPlatform(c.getInt(7));
                maquinaria.setStatus(c.getInt(8));
                maquinas.add(maquinaria);
            } while (c.moveToNext());
        }
        c.close();
        maquinarias.setValue(maquinas);
    }

    /**
     * Labels each loaded worker by its position, giving trabajador 1, 2, 3 in cursor order.
     */
    public final void cargarTrabajadores() {
        ArrayList lista = new ArrayList();
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select rut,nombre,apellido,id_orden,plataforma,estado,jornada,horas_extras,codigo_gps FROM Orden_trabajador  WHERE  id_orden =?", new String[] {idOrden});
        if (c.moveToFirst()) {
            do {
                WorkerRecord trabajador = new WorkerRecord();
                trabajador.setToken(AppSofia.getAppContext().getString(R.string.trabajador) + " " + (lista.size() + 1));
                trabajador.setRut(c.getString(0));
                trabajador.setFirstName(c.getString(1));
                trabajador.setLastName(c.getString(2));
                trabajador.setOrderId(c.getInt(3));
                trabajador.setPlatform(c.getInt(4));
                trabajador.setStatus(c.getInt(5));
                trabajador.setWorkday(c.getDouble(6));
                trabajador.setExtraHours(c.getDouble(7));
                // The GPS code is set only when the column is non-null.
                if (!c.isNull(8)) {
                    trabajador.setGpsCode(c.getString(8));
                }
                lista.add(trabajador);
            } while (c.moveToNext());
        }
        c.close();
        trabajadores.setValue(lista);
    }

    /**
     * Puts a label row first, built from string resources with product code "0", then one row per
     * product of the order.
     */
    public final void cargarProductos() {
        ArrayList lista = new ArrayList();
        ProductRecord cabeceraProducto = new ProductRecord();
        cabeceraProducto.setTipoInsumo(AppSofia.getAppContext().getString(R.string.clasificaci_n));
        cabeceraProducto.setProducto(AppSofia.getAppContext().getString(R.string.producto));
        cabeceraProducto.setCantidadProducto(AppSofia.getAppContext().getString(R.string.cantidad));
        cabeceraProducto.setMojamientoHa(AppSofia.getAppContext().getString(R.string.mojamiento));
        cabeceraProducto.setDosisHa(AppSofia.getAppContext().getString(R.string.Dosis_ha));
        cabeceraProducto.setCodigoProducto("0");
        lista.add(cabeceraProducto);
        SQLiteDatabase bd = AppSofia.getSQLiteDatabase();
        // The scalar subquery takes the unit id from bodega_producto. When no row matches, the
        // unit is NULL.
        String query = "select DISTINCT p.nombre_producto,p.cantidad,p.dosis_ha,p.mojamiento_ha,p.clasificacion,p.id_producto_bodega,(select bp.unidad_medidad from bodega_producto bp where bp.id_producto = p.id_producto_bodega) FROM Orden_Producto p  WHERE  p.id_orden =?";
        Cursor c = bd.rawQuery(query, new String[] {idOrden});
        if (c.moveToFirst()) {
            do {
                ProductRecord producto = new ProductRecord();
                producto.setProducto(c.getString(0));
                String cantidad = c.getString(1);
                String idUnidad = c.getString(6);
                // Quantity and unit name are joined with a space, so "5" and "kg" give "5 kg". A
                // missing unit leaves "5" followed by a trailing space, because
                // obtenerUnidadMedida returns "" for an empty id.
                producto.setCantidadProducto(cantidad + " " + obtenerUnidadMedida(idUnidad != null ? idUnidad : ""));
                producto.setDosisHa(c.getString(2));
                producto.setMojamientoHa(c.getString(3));
                producto.setTipoInsumo(c.getString(4));
                producto.setCodigoProducto(c.getString(5));
                lista.add(producto);
            } while (c.moveToNext());
        }
        c.close();
        productos.setValue(lista);
    }

    /**
     * Changes the slot at position i in place, so its label and its tipo kept in syncStatus stay
     * as they were. A null list or a bad index is caught and reported in a toast that names the
     * position.
     */
    public final void actualizarResponsable(String RUT, int i) {
        try {
            List usuarios = responsables.getValue();
            Intrinsics.checkNotNull(usuarios);
            WorkerRecord trabajador = (WorkerRecord)usuarios.get(i);
            LaborEntry trabajadorL = new WorkerRepository().findByRutAndField(RUT, AppSofia.getSession().getFieldId());
            if (trabajadorL != null) {
                trabajador.setFirstName(trabajadorL.getNombre());
                trabajador.setLastName(trabajadorL.getApellidoPaterno());
                trabajador.setPlatform(0);
                trabajador.setStatus(0);
                trabajador.setRut(trabajadorL.getRut());
            }
            // Posts the list even when the lookup found no worker, leaving that slot unchanged.
            responsables.setValue(usuarios);
        }
        catch (Exception e) {
            Toast.makeText(AppSofia.getAppContext(), "Error al actualizar responsable en posicion " + i, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Saves the edited order. It stops at the first missing field with a message, and otherwise
     * writes Orden, then the machines, then the workers, and only then posts true on guardado.
     */
    public final void guardarOrden(int tipoFecha, String fecha1, String hora1, String fecha2, String hora2, int clima, int viento, double temperatura) {
        // tipoFecha 0 checks only the start date and time; any other value checks only the end
        // pair. The unchecked pair is still bound as given, so it may be written as "".
        if (tipoFecha == 0) {
            if (fecha1.length() == 0) {
                mensajeError.setValue(AppSofia.getAppContext().getString(R.string.debe_ingresar_fecha_inicio));
                return;
            }
            if (hora1.length() == 0) {
                mensajeError.setValue(AppSofia.getAppContext().getString(R.string.debe_ingresar_hora_inicio));
                return;
            }
        } else {
            if (fecha2.length() == 0) {
                mensajeError.setValue(AppSofia.getAppContext().getString(R.string.debe_ingresar_fecha_termino));
                return;
            }
            if (hora2.length() == 0) {
                mensajeError.setValue(AppSofia.getAppContext().getString(R.string.debe_ingresar_hora_termino));
                return;
            }
        }
        // Null washing or protection values are replaced by new Metrics() or TallyRecord.empty()
        // before their getters are read.
        Metrics lavadosActuales = lavados.getValue();
        Metrics lav = lavadosActuales != null ? lavadosActuales : new Metrics();
        TallyRecord proteccionesActuales = protecciones.getValue();
        TallyRecord pro = proteccionesActuales != null ? proteccionesActuales : TallyRecord.empty();
        // An unset observaciones value is stored as the column's default, an empty text.
        String obsApp = observaciones.getValue() != null ? observaciones.getValue() : "";
        // buildResponsables throws when responsables is null or has fewer than six entries, so
        // cargarOrden must have loaded an order row first.
        ResponsablesGroup responb = buildResponsables();
        // user-entered text is bound as arguments instead of being concatenated into the statement
        String updateSQl = " update Orden SET fecha_inicio_aplica = ?,hora_inicio_aplica =?,fecha_termino_aplica =?,hora_termino_aplica   =?" + ",proteccion_guantes=?,proteccion_facial=?,proteccion_nariz_boca=?,proteccion_traje=?,proteccion_delantal=?,proteccion_respirador=?,proteccion_botas=?" + ",lavado_traje_uno=?,lavado_guarda_filtro_uno=?,lavado_traje_dos=?,lavado_guarda_filtro_dos=?,lavado_traje_tres=?,lavado_guarda_filtro_tres=?,excedentes=?,lavado_triple=?," + "jefe_huerto =?,jefe_dosificador =?,jefe_aplicador =?,jefe_aplicador_dos =?,jefe_aplicador_tres =?,jefe_aplicador_cuatro =?,observaciones_app = ?" + ",id_clima_condicion_viento = " + (viento > 0 ? viento : 0) + ",id_clima_condicion = " + (clima > 0 ? clima : 0) + ",temperatura = " + temperatura + ",estado = 1 " + "  where id_interno =? ";
        // Values bind to the "?" placeholders by position, ending with idOrden for the WHERE
        // clause. Wind and climate are written inline with values of 0 or less turned into 0, so
        // the -1 prompt is stored as 0. Temperature is written inline as a double, for example
        // 21.5.
        Object[] valores = new Object[] {
                fecha1, hora1, fecha2, hora2,
                String.valueOf(pro.getTotal()), String.valueOf(pro.getSkipped()), String.valueOf(pro.getRetried()), String.valueOf(pro.getSucceeded()), String.valueOf(pro.getUploaded()), String.valueOf(pro.getFailed()), String.valueOf(pro.getPending()),
                String.valueOf(lav.getLeftBound()), String.valueOf(lav.getBottomBound()), String.valueOf(lav.getTopBound()), String.valueOf(lav.getCenterX()), String.valueOf(lav.getRightBound()), String.valueOf(lav.getCenterY()), String.valueOf(lav.getMargin()), String.valueOf(lav.getPadding()),
                responb.getResponsable(), responb.getDosificador(), responb.getAplicador1(), responb.getAplicador2(), responb.getAplicador3(), responb.getVerificador(), obsApp,
                idOrden
        };
        // The three writes run as separate statements. If execSQL throws, the child tables are not
        // rewritten and guardado is not posted.
        AppSofia.getSQLiteDatabase().execSQL(updateSQl, valores);
        guardarMaquinarias();
        guardarTrabajadores();
        guardado.setValue(true);
    }

    public final void guardarMaquinarias() {
        // The delete-then-insert rewrites the whole machine set. Every entry in the list except
        // the header row is inserted, whatever its platform.
        AppSofia.getSQLiteDatabase().delete("Orden_maquinaria", "id_orden=?", new String[] {idOrden});
        // Entries keep the orderId they carry. For loaded rows that is the id_orden read from the
        // table.
        List<MachineryOrder> actuales = this.maquinarias.getValue();
        List<MachineryOrder> maquinarias = actuales != null ? actuales : new ArrayList();
        for (Object element : maquinarias) {
            MachineryOrder item = (MachineryOrder)element;
            if (item == cabeceraMaquinaria) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("modelo", item.getName());
            values.put("tipo", item.getCode());
            values.put("inicio", item.getStartTime());
            values.put("final", item.getEndTime());
            values.put("hora", item.getHours());
            values.put("plataforma", item.getPlatform());
            values.put("id_maquinaria", item.getMachineryId());
            values.put("estado", item.getStatus());
            values.put("id_orden", item.getOrderId());
            AppSofia.getSQLiteDatabase().insert("Orden_maquinaria", null, values);
        }
        // Entries removed during the session are inserted again with estado 2 after the delete
        // above.
        for (MachineryOrder item : this.maquinariasEliminadas) {
            ContentValues values = new ContentValues();
            values.put("modelo", item.getName());
            values.put("tipo", item.getCode());
            values.put("inicio", item.getStartTime());
            values.put("final", item.getEndTime());
            values.put("hora", item.getHours());
            values.put("plataforma", item.getPlatform());
            values.put("id_maquinaria", item.getMachineryId());
            values.put("estado", 2);
            values.put("id_orden", item.getOrderId());
            AppSofia.getSQLiteDatabase().insert("Orden_maquinaria", null, values);
        }
    }

    public final void guardarTrabajadores() {
        // All rows for the order are deleted and every entry in the list is reinserted with its
        // own plataforma, so a row loaded with any plataforma value is kept on save.
        AppSofia.getSQLiteDatabase().delete("Orden_trabajador", "id_orden=?", new String[] {idOrden});
        List<WorkerRecord> actuales = trabajadores.getValue();
        List lista = actuales != null ? actuales : new ArrayList();
        for (Object element : lista) {
            WorkerRecord it = (WorkerRecord)element;
            ContentValues values = new ContentValues();
            values.put("id_orden", it.getOrderId());
            values.put("rut", it.getRut());
            values.put("nombre", it.getFirstName());
            values.put("apellido", it.getLastName());
            values.put("plataforma", it.getPlatform());
            values.put("estado", it.getStatus());
            values.put("jornada", it.getWorkday());
            values.put("horas_extras", it.getExtraHours());
            // Leaving codigo_gps out when it is null lets the column take its table default.
            if (it.getGpsCode() != null) {
                values.put("codigo_gps", it.getGpsCode());
            }
            AppSofia.getSQLiteDatabase().insert("Orden_trabajador", null, values);
        }
    }

    /**
     * Pads the day and month to two digits, giving year-MM-DD. Day 5 and month 3 give "05" and
     * "03", while 12 stays "12". The month is used exactly as passed, without adding one.
     */
    public final void setFecha(int a, int m, int d) {
        String dia = d + "";
        String mes = m + "";
        if (d < 10) {
            dia = "0" + dia;
        }
        if (m < 10) {
            mes = "0" + m;
        }
        if (tipoFecha == 1) {
            fecha.setValue(new CatalogItem(3, a + "-" + mes + "-" + dia));
        } else {
            fecha.setValue(new CatalogItem(4, a + "-" + mes + "-" + dia));
        }
    }

    public final void setTipoFecha(int fecha) {
        tipoFecha = fecha;
    }

    /**
     * Pads the hour and minute to two digits: 9 and 5 give "09:05". The text goes to the same
     * fecha LiveData, told apart by codes 1 and 2.
     */
    public final void setHora(int h, int m) {
        String hora = h + "";
        String minuto = m + "";
        if (h < 10) {
            hora = "0" + h;
        }
        if (m < 10) {
            minuto = "0" + m;
        }
        if (tipoHora == 1) {
            fecha.setValue(new CatalogItem(1, hora + ":" + minuto));
        } else {
            fecha.setValue(new CatalogItem(2, hora + ":" + minuto));
        }
    }

    public final void setTipoHora(int hora) {
        tipoHora = hora;
    }

    public final void setJornada(double opc) {
        jornada = opc;
    }

    public final void setHoraExtra(double extra) {
        horaExtra = extra;
    }

    /**
     * Needs seleccionarTrabajador to have set trabajadorConfig first. A workday above 1.0 is
     * allowed only when validador reports the RUT as a contractor.
     */
    public final void agregarTrabajadorSeleccionado() {
        if (getTrabajadorConfig() != null) {
            LaborEntry laborEntry = getTrabajadorConfig();
            Intrinsics.checkNotNull(laborEntry);
            boolean esContratista = validador.isContractor(laborEntry.getRut());
            // For example, jornada 1.5 for a non-contractor sets "Jornada incorrecta" and adds
            // nothing. jornada 1.0 passes for anyone and is sent as the text "1.0".
            if (jornada <= 1.0 || esContratista) {
                LaborEntry trabajadorConfig = getTrabajadorConfig();
                Intrinsics.checkNotNull(trabajadorConfig);
                agregarTrabajador(trabajadorConfig.getRut(), String.valueOf(jornada), String.valueOf(horaExtra), getCodigoGps());
                ocultarCargando();
            } else {
                mensajeError.setValue("Jornada incorrecta");
            }
        }
    }

    /**
     * Returns "" without querying when the id is empty or no row matches; otherwise it returns the
     * first name found.
     */
    public final String obtenerUnidadMedida(String id) {
        String unidad = "";
        if (id.length() > 0) {
            SQLiteDatabase bd = AppSofia.getSQLiteDatabase();
            String sql = "select nombre from unidad_medida where id_unidad_medida =?";
            Cursor c = bd.rawQuery(sql, new String[] {id});
            if (c.moveToNext()) {
                unidad = c.getString(0);
            }
            c.close();
        }
        return unidad;
    }

    /**
     * Returns "" when no cuartel matches. String.valueOf turns a null id into the text null before
     * binding.
     */
    public final String obtenerNombreCuartel(String id) {
        String nombre = "";
        String query = "select nombre_cuartel FROM cuarteles  WHERE  id_cuartel =?";
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery(query, new String[] {String.valueOf(id)});
        if (c.moveToFirst()) {
            nombre = c.getString(0);
        }
        c.close();
        return nombre;
    }

    public final String obtenerNombreVariedad(String id) {
        String query = "select nombre FROM variedades  WHERE  id_variedad =?";
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery(query, new String[] {String.valueOf(id)});
        if (c.moveToFirst()) {
            String nombre = c.getString(0);
            c.close();
            return nombre;
        }
        c.close();
        return "";
    }

    public final String obtenerNombreCultivo(String id) {
        String nombre = "";
        String query = "select cultivo FROM cultivos  WHERE  id_cultivo =?";
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery(query, new String[] {String.valueOf(id)});
        if (c.moveToFirst()) {
            nombre = c.getString(0);
        }
        c.close();
        return nombre;
    }

    /**
     * The double difference goes through String.valueOf so BigDecimal works on its shortest
     * decimal form, then it is rounded to three places. For example, 10.5 to 12.25 gives "1.750",
     * and 0.1 to 0.3 gives 0.19999999999999998, which becomes "0.200". Unparseable input counts as
     * 0.0.
     */
    public final String calcularDiferencia(String inicio, String fin) {
        BigDecimal decimal = new BigDecimal(String.valueOf((NumberParsingKt.parseDoubleOrDefault(fin, 0.0) - NumberParsingKt.parseDoubleOrDefault(inicio, 0.0))));
        String diferencia = decimal.setScale(3, RoundingMode.HALF_DOWN).toString();
        return diferencia;
    }

    /**
     * Sets the Compose loading flag. ocultarCargando clears it, and isCargando unboxes it.
     */
    public final void setBandera(boolean bandera) {
        cargando.setValue(bandera);
    }

    public final void ocultarCargando() {
        setBandera(false);
    }

    public final boolean isCargando() {
        return (Boolean)cargando.getValue();
    }

    /**
     * Raises the loading flag and stores the looked-up worker, which may be null. The GPS vehicle
     * list is loaded only when a worker was found. agregarTrabajadorSeleccionado clears the flag
     * only when it adds the worker.
     */
    public final void seleccionarTrabajador(String rut) {
        setBandera(true);
        setConfigTrabajador(new WorkerRepository().findByRutAndField(rut, AppSofia.getSession().getFieldId()));
        if (getTrabajadorConfig() != null) {
            cargarVehiculosGps();
        }
    }

    public final MutableState<Map<String, Object>> getClimas() {
        return climas;
    }

    @Nullable
    public final LaborEntry getTrabajadorConfig() {
        return (LaborEntry)trabajadorConfig.getValue();
    }

    public final void setCodigoGps(String codigoGps) {
        this.codigoGps.setValue(codigoGps);
    }

    public final String getCodigoGps() {
        return (String)codigoGps.getValue();
    }

    /**
     * Builds a choice map that starts with "Sin GPS" mapped to 0, then each objectno mapped to its
     * internal id. A repeated objectno keeps its first position but takes the later id.
     */
    public final void cargarVehiculosGps() {
        Map lista = new LinkedHashMap();
        lista.put("Sin GPS", 0);
        Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery("SELECT objectno, id_interno FROM webfleet_vehiculo_trabajador", null);
        if (cursor.moveToFirst()) {
            do {
                String objectFleet = cursor.getString(0);
                int idInterno = cursor.getInt(1);
                lista.put(objectFleet, idInterno);
            } while (cursor.moveToNext());
        }
        cursor.close();
        gpsVehiculos = new DropdownItems(lista);
    }

    public final DropdownItems getGpsVehiculos() {
        return gpsVehiculos;
    }

    /**
     * Replaces null RUTs with "" in place, so placeholder slots are written as empty columns. It
     * then reads positions 0 to 5 in the order set by cargarResponsables.
     */
    public final ResponsablesGroup buildResponsables() {
        List list = this.responsables.getValue();
        Intrinsics.checkNotNull(list);
        for (Object element : list) {
            WorkerRecord it = (WorkerRecord)element;
            if (it.getRut() != null) continue;
            it.setRut("");
        }
        String responsable = ((WorkerRecord)list.get(0)).getRut();
        String dosificador = ((WorkerRecord)list.get(1)).getRut();
        String verificador = ((WorkerRecord)list.get(2)).getRut();
        String aplicador1 = ((WorkerRecord)list.get(3)).getRut();
        String aplicador2 = ((WorkerRecord)list.get(4)).getRut();
        String aplicador3 = ((WorkerRecord)list.get(5)).getRut();
        return new ResponsablesGroup(responsable, dosificador, verificador, aplicador1, aplicador2, aplicador3);
    }

    /**
     * Immutable holder of the six RUTs read by guardarOrden. Equality and hash cover all six
     * fields.
     */
    public static final class ResponsablesGroup {
        private final String aplicador1;
        private final String aplicador2;
        private final String aplicador3;
        private final String dosificador;
        private final String responsable;
        private final String verificador;

        public ResponsablesGroup(String responsable, String dosificador, String verificador, String aplicador1, String aplicador2, String aplicador3) {
            this.responsable = responsable;
            this.dosificador = dosificador;
            this.verificador = verificador;
            this.aplicador1 = aplicador1;
            this.aplicador2 = aplicador2;
            this.aplicador3 = aplicador3;
        }

        public final String getResponsable() {
            return this.responsable;
        }

        public final String getDosificador() {
            return this.dosificador;
        }

        public final String getVerificador() {
            return this.verificador;
        }

        public final String getAplicador1() {
            return this.aplicador1;
        }

        public final String getAplicador2() {
            return this.aplicador2;
        }

        public final String getAplicador3() {
            return this.aplicador3;
        }

        @Override
        public String toString() {
            return "ClassResponsableMap(responsable=" + this.responsable + ", dosificador=" + this.dosificador + ", verificador=" + this.verificador + ", aplicador1=" + this.aplicador1 + ", aplicador2=" + this.aplicador2 + ", aplicador3=" + this.aplicador3 + ')';
        }

        @Override
        public int hashCode() {
            // Calls hashCode on each field directly, so every field must be non-null.
            // buildResponsables ensures this by replacing nulls with "".
            int result = this.responsable.hashCode();
            result = result * 31 + this.dosificador.hashCode();
            result = result * 31 + this.verificador.hashCode();
            result = result * 31 + this.aplicador1.hashCode();
            result = result * 31 + this.aplicador2.hashCode();
            result = result * 31 + this.aplicador3.hashCode();
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ResponsablesGroup)) {
                return false;
            }
            ResponsablesGroup otro = (ResponsablesGroup)other;
            if (!Intrinsics.areEqual(this.responsable, otro.responsable)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.dosificador, otro.dosificador)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.verificador, otro.verificador)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.aplicador1, otro.aplicador1)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.aplicador2, otro.aplicador2)) {
                return false;
            }
            return Intrinsics.areEqual(this.aplicador3, otro.aplicador3);
        }
    }
}
